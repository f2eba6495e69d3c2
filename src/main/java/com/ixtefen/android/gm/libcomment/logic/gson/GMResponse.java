/*
 * Base for the response classes; error holds the reply's error text and stays null when it is
 * absent.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMResponse {
    public String error;
}
