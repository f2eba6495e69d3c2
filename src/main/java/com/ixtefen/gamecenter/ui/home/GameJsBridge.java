/*
 * Holds no state, and the constructor ignores both of its arguments.
 */
package com.ixtefen.gamecenter.ui.home;

/**
 * The games tab's script bridge ("gasjsbridge") on its hidden page; the page it is given offers
 * no calls to it.
 */
final class GameJsBridge {
    GameJsBridge(GGGamesTabFragment fragment, byte unused) {
    }
}
