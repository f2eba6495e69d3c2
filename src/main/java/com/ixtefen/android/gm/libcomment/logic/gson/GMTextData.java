/*
 * Text extra data: passes 1 to GMExtraData and keeps the string in the inherited content field.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMTextData extends GMExtraData {
    public GMTextData(String content) {
        super(1);
        this.content = content;
    }
}
