/*
 * Callback given the result code and data of an activity result for its registered request code.
 */
package com.ixtefen.gamecenter.ui.base;

import android.content.Intent;

/**
 * Handles the result of a screen started for a request code registered with registerCommand.
 */
public interface ChatActivityListener {
    void handleResult(int resultCode, Intent data);
}
