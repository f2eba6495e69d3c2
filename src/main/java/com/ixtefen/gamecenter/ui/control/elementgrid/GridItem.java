/*
 * Each cell builds its own view from a context and enters and leaves edit mode along with the
 * grid.
 */
package com.ixtefen.gamecenter.ui.control.elementgrid;

import android.content.Context;
import android.view.View;

/**
 * One cell of BTElementGridView: makes its view and follows the grid's edit mode.
 */
public interface GridItem {
    View createView(Context context);

    void enterEditMode();

    void exitEditMode();
}
