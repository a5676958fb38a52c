/*
 * Decides whether a host's public key matches a stored SshHostKeys$Entry. sameAsIn reads the
 * static strict/relaxed mode: strict mode accepts only an equal key object, while relaxed mode
 * also accepts a fingerprint that equals the key's standard format or decodes to the same SHA-256
 * hash.
 */
package com.elrorio.inet.ssh.util;

import java.security.PublicKey;
import java.util.Arrays;

public class SshHostKeys$Fingerprint {
	private final PublicKey publicKey;

	public SshHostKeys$Fingerprint(PublicKey publicKey) {
		this.publicKey = publicKey;
	}

	private boolean matchesFingerprint(String fp) {
		String actualFingerprint;
		if (fp == null) {
			return false;
		}
		try {
			// Any failure while formatting the key counts as no match rather than propagating to
			// the caller.
			actualFingerprint = KeyFingerprintFormat.format(publicKey);
		} catch (Exception e) {
			return false;
		}

		try {
			return actualFingerprint.equals(fp);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Compares the SHA-256 hash of the key with the given fingerprint;
	 * a null fingerprint never matches.
	 */
	private boolean matchesSha256Fingerprint(String sha256FingerprintOpenSsh) {
		if (sha256FingerprintOpenSsh == null) {
			return false;
		}

		try {
			byte[] actualHash = KeyFingerprintFormat.sha256HashOf(publicKey);
			byte[] expectedHash = KeyFingerprintFormat.parseSha256(sha256FingerprintOpenSsh);
			return Arrays.equals(actualHash, expectedHash);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean sameAsIn(SshHostKeys$Entry e) {
		boolean strict = SshHostKeys$Entry.isStrict();
		// The key comparison runs in both modes; relaxed mode only widens what counts as a match,
		// never narrows it.
		boolean quickMatch = publicKey.equals(e.key);

		if (!strict) {
			if (!quickMatch && !matchesFingerprint(e.fingerprint) && !matchesSha256Fingerprint(e.fingerprint)) {
				return false;
			}
			quickMatch = true;
		}
		return quickMatch;
	}
}
