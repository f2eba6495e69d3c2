/*
 * Parses byte arrays into Message subclasses by wrapping them in a ByteInput and passing it to the
 * target class's MessageAdapter. Adapters are built on first request and cached per class, so
 * later parses reuse one adapter.
 */
package com.ixtefen.wire;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class WirePlus {
	private final Map<Class<? extends Message>, MessageAdapter<? extends Message>> messageAdapters = new LinkedHashMap<Class<? extends Message>, MessageAdapter<? extends Message>>();
	
	public <M extends Message> M parseFrom(byte[] data, int offset, int len, Class<M> msgClass) throws IOException {
		return parseFrom(ByteInput.newInstance(data, offset, len), msgClass);
	}
	
	public <M extends Message> M parseFrom(byte[] data, Class<M> msgClass) throws IOException {
		return parseFrom(ByteInput.newInstance(data, 0, data.length), msgClass);
	}
	
	private <M extends Message> M parseFrom(ByteInput input, Class<M> msgClass) throws IOException {
		return messageAdapter(msgClass).read(input);
	}
	
	@SuppressWarnings("unchecked")
	public <M extends Message> MessageAdapter<M> messageAdapter(Class<M> msgClass) {
		// The unchecked cast holds because each entry is put under the class its adapter was built
		// for.
		MessageAdapter<M> result = (MessageAdapter<M>) messageAdapters.get(msgClass);
		if (result == null) {
			result = new MessageAdapter<M>(this, msgClass);
			messageAdapters.put(msgClass, result);
		}
		
		return result;
	}

}
