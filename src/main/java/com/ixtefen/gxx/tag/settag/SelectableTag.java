package com.ixtefen.gxx.tag.settag;

import com.ixtefen.gxx.tag.taglist.model.TagItem;

/**
 * A tag item with a selection state
 */
public class SelectableTag extends TagItem {

    /**
     * whether current tag is selected
     */
    public boolean selected;

    /**
     * Starts unselected. The adapter keeps this flag in step with its selected-id set.
     */
    public SelectableTag(long id) {
        super(id);
    }

}
