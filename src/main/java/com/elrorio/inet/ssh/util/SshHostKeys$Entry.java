package com.elrorio.inet.ssh.util;

import com.elrorio.util.Preconditions;

import java.net.InetAddress;
import java.security.PublicKey;

/**
 * Public key of SSH host
 */
public class SshHostKeys$Entry
{
	private static boolean relaxed;

	private static final String[] strings;

	public final InetAddress host;
	public final PublicKey key;
	public final String fingerprint;

	public SshHostKeys$Entry(InetAddress host, PublicKey key, String fingerprint) {
		Preconditions.checkNotNull(host);
		this.host = host;
		this.key = key;
		Preconditions.checkNotNull((Object) fingerprint);
		this.fingerprint = fingerprint;
	}

	public static void setRelaxed(boolean relaxedVal){relaxed = relaxedVal;}
	public static boolean isRelaxed(){return relaxed;}
	public static boolean isStrict(){return !isRelaxed();}

	public static SshHostKeys$Entry entryFor(InetAddress host, PublicKey key) {
		return new SshHostKeys$Entry(host, key, KeyFingerprintFormat.format(key));
	}

	/**
	 * Creates an entry with a SHA-256 fingerprint of the key.
	 */
	public static SshHostKeys$Entry entrySha256For(InetAddress host, PublicKey key) {
		return new SshHostKeys$Entry(host, key, KeyFingerprintFormat.formatSha256(key));
	}

	@Override
	public String toString(){return strings[1] + key + strings[0] + fingerprint + "";}

	// Decodes the string table.
	static {
		String[] decoded = new String[2];

		setRelaxed(true);

		char length = '\u000f';
		int end = -1;
		int index = 0;
		while (true) {
			int start = end + 1;
			end = length + start;
			char[] chars = "".substring(start, end).toCharArray();
			int count = chars.length;
			for (int j = 0; count > j; j++) {
				char ch = chars[j];
				int position = j % 7;
				chars[j] = (char) (ch ^ ((position != 0
						? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 94 : 116 : 53 : 28 : 110 : 120 : 7) ^ 0x10));
			}
			String value = new String(chars).intern();
			int next = index + 1;
			decoded[index] = value;
			if (end >= 27) {
				strings = decoded;
				break;
			}
			length = "".charAt(end);
			index = next;
		}
	}

}
