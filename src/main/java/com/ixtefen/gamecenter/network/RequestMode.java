/*
 * The only mode; RequestManager.add takes it alongside the category.
 */
package com.ixtefen.gamecenter.network;

/**
 * How RequestManager runs a request: parallel requests go to the queue's network threads at once.
 */
public enum RequestMode {
    parallel
}
