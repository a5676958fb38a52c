/*
 * Reads one object from an XML stream with java.beans.XMLDecoder and returns it cast to the
 * caller's type. The reader registers itself as the decoder's exception listener, so problems the
 * decoder recovers from are logged rather than thrown, while failures around readObject become
 * IOException. It shares the static holder array kept in XmlWriter, reading it before decoding and
 * possibly setting it afterward.
 */
package com.elrorio.util.xml;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.StreamReader;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XmlReader<T> implements StreamReader<T>, ExceptionListener {

	/**
	 * Called by the decoder for problems it recovers from; logs under the logger named by
	 * messages[1], skipping the call when WARNING is not loggable and no holder array is set.
	 */
	public void exceptionThrown(Exception e) {
		Preconditions[] preconditions = XmlWriter.getHolders();
		Level level = Level.WARNING;
		Logger logger = Logger.getLogger(messages[1]);
		if (preconditions == null) {
			boolean loggable = logger.isLoggable(level);
            if (!loggable) {
                return;
            }
		}
		logger.log(level, messages[0], e);
	}
	

	@Override
	public T read(InputStream in) throws IOException {
		Preconditions[] preconditions = XmlWriter.getHolders();
		XMLDecoder decoder = null;
		Object object = null;
		try {
			decoder = new XMLDecoder(in);
			decoder.setExceptionListener(this);
			object = decoder.readObject();
			if (preconditions == null) {
            if (object == null) {
                throw passThrough( new IOException(messages[2]));
            }
        }
		} catch (Exception e) {
			// Exceptions from creating the decoder or from readObject, including the one raised
			// for a null result, all leave as IOException.
			throw IoUtils.toIOException(e);
		}

		if (Preconditions.currentHolders() == null) {
            XmlWriter.setHolders(new Preconditions[1]);
    }

		// Unchecked cast, so a type mismatch only shows up where the caller uses the result.
		return (T) object;
	}

	private static final String[] messages;
	static {
		String[] arguments = new String[3];
		String parameter = "";
		int range;
		int offset = -1;
		char length = ' ';
		int index = 0;
		// Each pass cuts a slice whose length came from the char just past the previous slice,
		// XORs it with 0x59 combined with a key by index mod 7, and fills the next slot until
		// offset reaches 86.
		do {
			range = offset + 1;
			offset = length + range;
			char[] chars = parameter.substring(range, offset).toCharArray();
			int iterations = chars.length;
			for (int i = 0; iterations > i; i++) {
				char character = chars[i];
				int value;
				switch (i % 7) {
					case 1:
						value = 104;
						break;
					case 2:
						value = 80;
						break;
					case 3:
						value = 25;
						break;
					case 5:
						value = 68;
						break;
					case 6:
						value = 96;
						break;
					default:
						value = 125;
				}
				chars[i] = (char) (character ^ (0x59 ^ value));
			}
			String string = new String(chars).intern();
			int current = index++;
			arguments[current] = string;
			if (offset < 86) {
	            length = parameter.charAt(offset);
	        } else {
	            break;
	        }
		} while (true);
		messages = arguments;
	}
	private static Exception passThrough (Exception e) {
		return e;
	}


}
