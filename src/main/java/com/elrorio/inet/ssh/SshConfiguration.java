package com.elrorio.inet.ssh;

import com.elrorio.inet.ssh.protocol.messages.IdentificationString;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.ComponentCompressionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.CompressionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Compressions;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.EncryptionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.JceEncryptionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.JceEncryptions;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.JceMacFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.JceMacs;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.MacFactory;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.ClientKeyExchangeFactory;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.ClientKeyExchanges;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.ComponentClientKeyExchangeFactory;
import com.elrorio.util.Preconditions;

public class SshConfiguration {
	public final IdentificationString identificationString;
	public final ClientKeyExchangeFactory keyExchangeFactory;
	public final EncryptionFactory encryptionFactory;
	public final MacFactory macFactory;
	public final CompressionFactory compressionFactory;
	public final int initialWindowSize;
	public final int maxPacketSize;

	public static final int DEFAULT_WINDOW_SIZE = 2097152;
	public static final int DEFAULT_PACKET_SIZE = 32768;

	public SshConfiguration(String softwareVersion,
			String subVersion,
			ClientKeyExchangeFactory keyExchangeFactory,
			EncryptionFactory encryptionFactory,
			MacFactory macFactory,
			CompressionFactory compressionFactory,
			int initialWindowSize,
			int maxPacketSize) {
		this.identificationString = new IdentificationString(null, labels[8], softwareVersion, subVersion);

		Preconditions.checkNotNull(keyExchangeFactory);
		this.keyExchangeFactory = keyExchangeFactory;

		Preconditions.checkNotNull(encryptionFactory);
		this.encryptionFactory = encryptionFactory;

		Preconditions.checkNotNull(macFactory);
		this.macFactory = macFactory;

		boolean init__ = isNotInitialized();
		Preconditions.checkNotNull(compressionFactory);
		this.compressionFactory = compressionFactory;

		Preconditions.checkNotNull(Integer.valueOf(initialWindowSize));
		this.initialWindowSize = initialWindowSize;

		Preconditions.checkNotNull(Integer.valueOf(maxPacketSize));
		this.maxPacketSize = maxPacketSize;
		if (init__) {
			int[] tmp = new int[3];
			Preconditions.setFlags(tmp);
		}
	}

	public static void setInitialized(boolean initialized) {
		SshConfiguration.initialized = initialized;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isNotInitialized() {
		return !isInitialized();
	}

	public static SshConfiguration configurationFor(ClientKeyExchangeFactory keyExchangeFactory,
			EncryptionFactory encryptionFactory,
			MacFactory macFactory,
			CompressionFactory compressionFactory) {
		return new SshConfiguration(
				labels[1],
				null,
				keyExchangeFactory,
				encryptionFactory,
				macFactory,
				compressionFactory,
				DEFAULT_WINDOW_SIZE,
				DEFAULT_PACKET_SIZE);
	}

	public static SshConfiguration defaultClientConfiguration() {
		return defaultClientConfiguration(labels[2]);
	}

	public static SshConfiguration defaultClientConfiguration(String softwareVersion) {
		return new SshConfiguration(
				softwareVersion,
				null,
				ClientKeyExchanges.initAllClient(new ComponentClientKeyExchangeFactory()),
				JceEncryptions.initAllClient(new JceEncryptionFactory()), JceMacs.initAllClient(new JceMacFactory()),
				Compressions.initAllClient(new ComponentCompressionFactory()),
				DEFAULT_WINDOW_SIZE,
				DEFAULT_PACKET_SIZE);
	}

	public static SshConfiguration defaultServerConfiguration() {
		return defaultServerConfiguration(labels[9]);
	}

	public static SshConfiguration defaultServerConfiguration(String softwareVersion) {
		return new SshConfiguration(
				softwareVersion,
				null,
				ClientKeyExchanges.initAll(new ComponentClientKeyExchangeFactory()),
				JceEncryptions.initAll(new JceEncryptionFactory()),
				JceMacs.initAll(new JceMacFactory()),
				Compressions.initAll(new ComponentCompressionFactory()),
				DEFAULT_WINDOW_SIZE,
				DEFAULT_PACKET_SIZE);
	}

	@Override
	public String toString() {
		boolean init__ = isNotInitialized();
		String[] labels = SshConfiguration.labels;
		String tmp = labels[3] + identificationString + labels[7] + keyExchangeFactory + labels[6] + encryptionFactory
				+ labels[0] + macFactory + labels[10] + compressionFactory + labels[4] + initialWindowSize + labels[5]
				+ maxPacketSize + "";
		if (Preconditions.getFlags() == null) {
			setInitialized(!init__);
		}
		return tmp;
	}

	private static boolean initialized;
	private static final String[] labels;

	// Decodes the label strings used by this class.
	static {
		String[] decoded = new String[11];
		setInitialized(true);
		String source = "";
		int limit = 156;
		char chunkLength = '\r';
		int count = 0;
		int end = -1;
		l1:
		while (true) {
			int key = 48;
			int start = end + 1;
			String chunk = source.substring(start, start + chunkLength);
			int phase = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int length = chars.length;
				for (int pos = 0; length > pos; pos++) {
					char ch = chars[pos];
					int slot = pos % 7;
					int mask = 6;
					if (slot != 0) {
						mask = slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 109 : 50 : 56 : 105 : 54 : 83;
					}
					chars[pos] = (char) (key ^ mask ^ ch);
				}
				String value = new String(chars).intern();
				int next = count + 1;
				int nextEnd;
				if (phase != 0) {
					decoded[count] = value;
					end = start + chunkLength;
					if (end < limit) {
						chunkLength = source.charAt(end);
						count = next;
						continue l1;
					}
					limit = 28;
					source = "";
					count = next;
					chunkLength = '\u0006';
					nextEnd = -1;
				} else {
					decoded[count] = value;
					nextEnd = start + chunkLength;
					if (nextEnd >= limit) {
						labels = decoded;
						break l1;
					}
					chunkLength = source.charAt(nextEnd);
					count = next;
				}
				key = 122;
				start = nextEnd + 1;
				chunk = source.substring(start, start + chunkLength);
				phase = 0;
			}
		}
	}
}
