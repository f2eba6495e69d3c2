package com.ixtefen.gamecenter.ui.control.list;

import android.view.View;

/**
 * A touch listener of the refreshable chat list.
 */
public interface TouchListener extends View.OnTouchListener {
}
