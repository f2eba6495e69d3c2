/*
 * Subclass with a null parent state that backs ClassLoaderSavedState.EMPTY_STATE.
 */
package com.ixtefen.gamecenter.ui.staggeredgrid;

final class EmptySavedState extends ClassLoaderSavedState {

    EmptySavedState() {
        super((byte) 0);
    }
}
