/*
 * Orders labels alphabetically by constant name, ignoring their numeric codes.
 */
package com.ixtefen.wire;

import java.util.Comparator;

final class LabelNameComparator implements Comparator<Label> {

	@Override
	public final int compare(Label o1, Label o2) {
		return o1.name().compareTo(o2.name());
	}
}
