/*
 * Declares a generic Message subclass with a no-argument constructor and a nested Builder type.
 */
package com.ixtefen.wire;

public class WrappedHashMap<T, M> extends Message {

	public WrappedHashMap() {
		super();
		
	}

	public static final class Builder extends Message.Builder<WrappedHashMap> {

		@Override
		public final WrappedHashMap build() {
			return null;
		}

	}

}
