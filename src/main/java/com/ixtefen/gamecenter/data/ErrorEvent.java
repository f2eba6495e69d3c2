package com.ixtefen.gamecenter.data;

/**
 * The outcome of a request: SUCCESS, NETWORK_ERROR, or the error code that the server answered.
 */
public final class ErrorEvent {
    public static final ErrorEvent SUCCESS = new ErrorEvent(0);
    public static final ErrorEvent NETWORK_ERROR = new ErrorEvent(-1);
    public final int code;

    public ErrorEvent(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorEvent && ((ErrorEvent) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ErrorEvent(" + code + ")";
    }
}
