/*
 * An untyped callback that gets loaded data and its outcome in one call.
 */
package com.ixtefen.gamecenter.data;

/**
 * Receives data that is loaded for it (a game's details, ...): the data, and ErrorEvent.SUCCESS or
 * the error.
 */
public interface DataListener {
    void onDataLoaded(Object data, ErrorEvent error);
}
