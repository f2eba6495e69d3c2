package com.ixtefen.android.gm.libcomment.logic.gson;

/**
 * Reply of the per-game unread count call; the counts themselves are not read by the app.
 */
public class GMNotiUnreadCountGamesResponse extends GMResponse {
}
