/*
 * Holds an SFTP write request: a request id, an opaque file handle, a file offset, and a slice of
 * a byte array given by dataOffset and dataLength. accept passes it to a SshFxpWrite$Handler, and
 * toString uses labels decoded once by the static block.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.Arrays;

public class SshFxpWrite extends Message<SshFxpWrite$Handler> {

	public final int id;
	public final byte[] handle;
	public final long offset;
	public final byte[] data;
	public final int dataOffset;
	public final int dataLength;

	public SshFxpWrite(int id, byte[] handle, long offset, byte[] data) {
		// Covers the whole array with dataOffset 0 and dataLength data.length; a null data throws
		// on reading length, before the null check runs.
		this(id, handle, offset, data, 0, data.length);
	}

	public SshFxpWrite(int id, byte[] handle, long offset, byte[] data, int dataOffset, int dataLength) {
		this.id = id;
		Preconditions.checkNotNull(handle);
		this.handle = handle;
		this.offset = offset;
		Preconditions.checkNotNull(data);
		this.data = data;
		// Callers must keep dataOffset plus dataLength within data, because the constructor does
		// not check this range.
		this.dataOffset = dataOffset;
		this.dataLength = dataLength;
	}

	@Override
	public void accept(SshFxpWrite$Handler handler, MessageTransport<Message> connection) {
		handler.handle(this, connection);
	}

	@Override
	public String toString() {
		String[] labels = SshFxpWrite.labels;
		return labels[3] + id + labels[2] + Arrays.toString(handle) + labels[1] + offset + labels[0] + dataLength + "";
	}

	private static final String[] labels;

	// Decodes the label strings used by toString().
	static {
		String[] decoded = new String[4];
		String source = "";
		int limit = 23;
		char chunkLength = '\r';
		int end = -1;
		int count = 0;
		l1:
		while (true) {
			int key = 84;
			int start = end + 1;
			String chunk = source.substring(start, start + chunkLength);
			int phase = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int length = chars.length;
				for (int pos = 0; length > pos; pos++) {
					char ch = chars[pos];
					int slot = pos % 7;
					chars[pos] = (char) ((slot != 0
							? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 58 : 75 : 93 : 24 : 41 : 76 : 103) ^ key
							^ ch);
				}
				String value = new String(chars).intern();
				int next = count + 1;
				int nextEnd;
				// On the first pass over a source (phase -1), each chunk is stored and decoding
				// moves to the next chunk. Once limit is reached, it switches to a second source
				// with key 127 and limit 26.
				if (phase != 0) {
					decoded[count] = value;
					end = start + chunkLength;
					if (end < limit) {
						chunkLength = source.charAt(end);
						count = next;
						break;
					}
					limit = 26;
					count = next;
					nextEnd = -1;
					chunkLength = '\t';
					source = "";
				} else {
					decoded[count] = value;
					nextEnd = start + chunkLength;
					// In the second phase, reaching limit ends decoding and publishes the filled
					// array as labels.
					if (nextEnd >= limit) {
						labels = decoded;
						break l1;
					}
					chunkLength = source.charAt(nextEnd);
					count = next;
				}
				key = 127;
				start = nextEnd + 1;
				chunk = source.substring(start, start + chunkLength);
				phase = 0;
			}
		}
	}
}
