package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpSymLink extends Message<SshFxpSymLink$Handler> {

	public final int id;
	public final String linkPath;
	public final String targetPath;

	public SshFxpSymLink(int id, String linkPath, String targetPath) {
		this.id = id;
		Preconditions.checkNotNull((Object) linkPath);
		this.linkPath = linkPath;
		Preconditions.checkNotNull((Object) targetPath);
		this.targetPath = targetPath;
	}

	@Override
	public void accept(SshFxpSymLink$Handler handler, MessageTransport<Message> connection) {
		handler.handle(this, connection);
	}

	@Override
	public String toString() {
		String[] labels = SshFxpSymLink.labels;
		return labels[2] + id + labels[1] + linkPath + "" + labels[0] + targetPath + "";
	}

	private static final String[] labels;

	// Decodes the label strings used by toString().
	static {
		String[] decoded = new String[3];
		char chunkLength = '\u000e';
		int end = -1;
		int count = 0;
		while (true) {
			int start = end + 1;
			end = chunkLength + start;
			char[] chars = ""
					.substring(start, end).toCharArray();
			int length = chars.length;
			for (int pos = 0; length > pos; pos++) {
				char ch = chars[pos];
				int slot = pos % 7;
				int mask = 126;
				if (slot != 0) {
					if (slot != 1) {
						if (slot != 2) {
							if (slot != 3) {
								mask = slot != 4 ? slot != 5 ? 112 : 36 : 104;
							}
						} else {
							mask = 117;
						}
					}
				} else {
					mask = 84;
				}
				chars[pos] = (char) (ch ^ (0x58 ^ mask));
			}
			String value = new String(chars).intern();
			int next = count + 1;
			decoded[count] = value;
			if (end >= 46) {
				labels = decoded;
				break;
			}
			chunkLength = ""
					.charAt(end);
			count = next;
		}
	}
}
