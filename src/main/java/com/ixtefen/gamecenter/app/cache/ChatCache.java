package com.ixtefen.gamecenter.app.cache;

/**
 * Made by the create-chat screen when it first asks the server for a new discussion; it holds
 * nothing the screen reads back.
 */
public class ChatCache {
}
