package com.ixtefen.gamecenter.fo3.ui;

/**
 * What a detail profile card's host is told of; the detail screen sets none.
 */
interface ProfileActionListener {
}
