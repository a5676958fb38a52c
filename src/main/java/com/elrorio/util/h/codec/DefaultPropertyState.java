/*
 * Default state of the property reader: appends ordinary characters, drops carriage returns, and
 * passes line feeds and backslashes to the owner codec's shared newline and escape states.
 */
package com.elrorio.util.h.codec;

public class DefaultPropertyState implements PropertyCharState {

	final PropertiesCodec owner;

	public DefaultPropertyState(PropertiesCodec owner) {
		this.owner = owner;
	}

	@Override
	public PropertyCharState accept(char c, StringBuffer sb) {
		switch (c) {
		case '\r':
			return this;

		case '\n':
			return PropertiesCodec.getNewlineState(owner);

		case '\\':
			return PropertiesCodec.getEscapeState(owner);

		default:
			sb.append(c);
			return this;
		}
	}

	@Override
	public boolean shouldContinue() {
		return true;
	}

}
