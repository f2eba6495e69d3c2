package com.ixtefen.gamecenter.ui.portal;

/** The grid of the game's portal gallery: a gallery's banners and entries. */
final class GalleryAdapter extends com.ixtefen.gamecenter.game.ui.discover.view.GalleryAdapter {
}
