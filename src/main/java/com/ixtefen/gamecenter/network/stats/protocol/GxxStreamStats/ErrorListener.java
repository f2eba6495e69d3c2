/*
 * Wire adapter for Constant; all of its encoding work comes from FieldsAdapter.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

/**
 * The adapter of {@link Constant}.
 */
final class ErrorListener extends FieldsAdapter<Constant, Constant$Builder> {
    ErrorListener() {
        super(Constant.class);
    }
}
