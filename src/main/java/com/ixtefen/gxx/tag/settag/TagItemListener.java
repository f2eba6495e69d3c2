/*
 * Combines click callbacks for selectable tags with the tag list callbacks, such as onAddTag.
 */
package com.ixtefen.gxx.tag.settag;

import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.tag.taglist.TagListListener;

public abstract class TagItemListener extends ClickableItemAdapter<SelectableTag>
        implements TagListListener {
}
