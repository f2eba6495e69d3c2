/*
 * Builder for SetSignature holding the new signature text and a set option.
 */
package com.ixtefen.gamecenter.protocol.user.C2S;

import com.ixtefen.wire.Message;

import java.io.UnsupportedEncodingException;

public class SetSignature$Builder extends Message.Builder<SetSignature> {

	public String newSignature;

	public Integer setOption;

	public SetSignature$Builder newSignature(String value) {
		// Encodes the text with the platform default charset and decodes those bytes as UTF-8; a
		// null value throws NullPointerException. Every Java runtime supports UTF-8, so the catch
		// branch is not expected to run, and if it did newSignature would keep its old value.
		try {
			newSignature = new String(value.getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return this;
	}

	public SetSignature$Builder setOption(Integer value) {
		setOption = value;
		return this;
	}

	public SetSignature build() {
		return new SetSignature(this);
	}
}
