/*
 * Base of the comment screens' views; the constructor turns on the action bar's up arrow, so every
 * subclass gets it.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

/**
 * A comment screen's content under its toolbar, whose up arrow leaves the screen.
 */
abstract class CommentScreenView extends BBBaseActionView {
    CommentScreenView(Context context) {
        super(context);
        getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
