/*
 * The concrete builder for a plain GMAdminRequest; getThis returns itself, so the inherited
 * setters return this type.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public final class GMAdminRequest$Builder extends GMAdminRequest$BaseBuilder<GMAdminRequest$Builder> {
    @Override
    protected final GMAdminRequest$Builder getThis() {
        return this;
    }
}
