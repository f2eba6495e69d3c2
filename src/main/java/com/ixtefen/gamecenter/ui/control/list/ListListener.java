package com.ixtefen.gamecenter.ui.control.list;

/**
 * A chat list's listener: told when the list was pulled at its top.
 */
public interface ListListener extends RefreshListener {
}
