/*
 * Converts between a byte stream and a string map stored as key, separator, value lines. read
 * decodes the stream with the charset and takes one property at a time through a state machine of
 * DefaultPropertyState, EscapeState and NewlineState. This codec holds the shared escape and
 * newline instances and hands them out through the static getters. write emits one line per entry.
 */
package com.elrorio.util.h.codec;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class PropertiesCodec implements Codec<Map<String, String>> {

	private final Charset charset;
	private final String separator;
	private final DefaultPropertyState defaultState;
	private final EscapeState escapeState;
	private final NewlineState newlineState;

	public PropertiesCodec(Charset charset, String separator) {
		Preconditions.checkNotNull(charset);
		this.charset = charset;
		Preconditions.checkNotNull((Object) separator);
		this.separator = separator;
		defaultState = new DefaultPropertyState(this);
		escapeState = new EscapeState(this);
		newlineState = new NewlineState();
	}

	@Override
	public Map<String, String> read(InputStream src) throws IOException {
		InputStreamReader reader = new InputStreamReader(src, charset);
		Map<String, String> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();

		String property;
		while ((property = readProperty(reader, sb)) != null) {
			if (property.length() == 0) {
				continue;
			}

			int idx = property.indexOf(separator);
			// A property with no separator, or with one at the very end, gets an empty value:
			// "flag" and "flag=" both map "flag" to "".
			if (idx == -1 || idx == property.length() - separator.length()) {
				map.put(idx == -1 ? property : property.substring(0, idx), "");
				continue;
			}

			if (idx == 0) {
				map.put("", property.substring(separator.length()).trim());
				continue;
			}

			// Only the value is trimmed, and put keeps the last value of a repeated key. With
			// separator "=", "name = Bob=2" gives key "name " and value "Bob=2".
			String key = property.substring(0, idx);
			String value = property.substring(idx + separator.length());
			map.put(key, value.trim());
		}

		return map;
	}

	@Override
	public void write(Map<String, String> data, OutputStream dst) throws IOException {
		Writer writer = new OutputStreamWriter(dst, charset);
		for (Map.Entry<String, String> entry : data.entrySet()) {
			writer.write(entry.getKey());
			writer.write(separator);

			String value;
			if (entry.getValue() == null) {
				value = "";
			} else {
				value = entry.getValue();
			}

			writer.write(value);
			writer.write('\n');
		}

		// Flushes so that everything reaches dst, but does not close the writer, which leaves dst
		// open for the caller.
		writer.flush();
	}

	/**
	 * Feeds characters to a fresh default state until a state stops or the stream ends. It returns
	 * null when the stream ended with nothing buffered, and it clears sb for the next call.
	 */
	private String readProperty(Reader reader, StringBuffer sb) throws IOException {
		PropertyCharState state = new DefaultPropertyState(this);
		int c;

		do {
			c = reader.read();
			if (c == -1) {
				break;
			}
			state = state.accept(((char) c), sb);
		} while (state.shouldContinue());

		if (c == -1 && sb.length() == 0) {
			return null;
		} else {
			String property = sb.toString();
			sb.setLength(0);
			return property;
		}
	}

	static EscapeState getEscapeState(PropertiesCodec codec) {
		return codec.escapeState;
	}

	static NewlineState getNewlineState(PropertiesCodec codec) {
		return codec.newlineState;
	}

	static DefaultPropertyState getDefaultState(PropertiesCodec codec) {
		return codec.defaultState;
	}

}
