/*
 * Wraps a request outcome as an int code with value equality, so a new ErrorEvent(0) equals
 * SUCCESS. kind maps the code to the categories that screens switch on.
 */
package com.ixtefen.gamecenter.data;

/**
 * The outcome of a request: SUCCESS, NETWORK_ERROR, or the error code that the server answered.
 */
public final class ErrorEvent {
    public static final ErrorEvent SUCCESS = new ErrorEvent(0);
    public static final ErrorEvent NETWORK_ERROR = new ErrorEvent(-1);
    /** The server did not answer in time. */
    public static final ErrorEvent NETWORK_TIMEOUT = new ErrorEvent(-2);
    public final int code;

    /** The kinds of outcome that screens tell apart (switch (error.kind())). */
    public enum Kind {
        SUCCESS, SERVER_ERROR, NO_CONNECTION, NETWORK_TIMEOUT
    }

    public Kind kind() {
        // 0, -1 and -2 are the three constants. Any other code, such as 404 or -3, counts as a
        // server error.
        switch (code) {
            case 0:
                return Kind.SUCCESS;
            case -1:
                return Kind.NO_CONNECTION;
            case -2:
                return Kind.NETWORK_TIMEOUT;
            default:
                return Kind.SERVER_ERROR;
        }
    }

    public ErrorEvent(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        // Compares codes only, matching hashCode, so events work as map keys and in equality
        // checks.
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
