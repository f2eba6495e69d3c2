/*
 * TabStrip draws the border at the top only for TOP; any other value puts it at the bottom.
 */
package com.ixtefen.gamecenter.ui.control.tab;

/**
 * Which edge of the tab strip carries its border line.
 */
public enum BottomBorderAlignment {
    BOTTOM,
    TOP
}
