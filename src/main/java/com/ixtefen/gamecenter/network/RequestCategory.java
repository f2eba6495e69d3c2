/*
 * Each constant is the tag that RequestManager.cancelAll matches on.
 */
package com.ixtefen.gamecenter.network;

/**
 * What a Volley request of RequestManager belongs to; the requests of a category are tagged with
 * it, so that they can be cancelled together.
 */
public enum RequestCategory {
    fifa,
    vetv
}
