/*
 * A typed callback that gets either a request's data or its error.
 */
package com.ixtefen.gamecenter.data;

/**
 * Receives the result of a request: its data, or the error.
 */
public interface BannerDataListener<T> {
    void setData(T data);

    void onError(ErrorEvent error);
}
