/*
 * Holds an SFTP version message, made of a protocol version number and a map from extension names
 * to values, and passes it to a SshFxpVersion$Handler through accept. toString builds its text
 * from labels that the static block decodes once, when the class loads.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.LinkedHashMap;
import java.util.Map;

public class SshFxpVersion extends Message<SshFxpVersion$Handler> {

	public final int version;
	public final Map<String, String> extensionData;

	public SshFxpVersion(int version) {
		// This form supplies an empty LinkedHashMap, so extensionData is never null and keeps
		// entries in the order they are added.
		this(version, new LinkedHashMap<String, String>());
	}

	public SshFxpVersion(int version, Map<String, String> extensionData) {
		this.version = version;
		Preconditions.checkNotNull(extensionData);
		// The caller's map is stored by reference without a copy, so changes the caller makes
		// later show through this message.
		this.extensionData = extensionData;
	}

	@Override
	public void accept(SshFxpVersion$Handler handler, MessageTransport<Message> connection) {
		// Double dispatch: because this is typed as SshFxpVersion, the handler's matching handle
		// overload is chosen here.
		handler.handle(this, connection);
	}

	@Override
	public String toString() {
		String[] labels = SshFxpVersion.labels;
		return labels[1] + version + labels[0] + extensionData + "";
	}

	private static final String[] labels;

	// Decodes the label strings used by toString().
	static {
		String[] decoded = new String[2];
		char chunkLength = '\u0010';
		int end = -1;
		int count = 0;
		while (true) {
			int start = end + 1;
			end = chunkLength + start;
			char[] chars = "".substring(start, end)
					.toCharArray();
			int length = chars.length;
			for (int pos = 0; length > pos; pos++) {
				char ch = chars[pos];
				int slot = pos % 7;
				// Each char is XORed with a key picked by its position modulo 7; the next chunk's
				// length comes from the char just past the current chunk.
				chars[pos] = (char) (ch ^ ((slot != 0
						? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 46 : 37 : 73 : 89 : 70 : 20 : 39) ^ 0xa));
			}
			String value = new String(chars).intern();
			int next = count + 1;
			decoded[count] = value;
			if (end >= 40) {
				labels = decoded;
				break;
			}
			chunkLength = "".charAt(end);
			count = next;
		}
	}
}
