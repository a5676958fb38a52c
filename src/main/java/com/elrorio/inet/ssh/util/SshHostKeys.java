/*
 * Maps each host address to the public keys accepted for it. put adds a key only if that host's
 * list lacks it, contains answers false for an unknown host, and all three methods synchronize on
 * the same object.
 */
package com.elrorio.inet.ssh.util;

import com.elrorio.util.Preconditions;

import java.net.InetAddress;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host keys known for each host.
 */
public class SshHostKeys {
    private final Map<InetAddress, List<PublicKey>> keys = new LinkedHashMap<>();

    public synchronized void put(InetAddress host, PublicKey key) {
        Preconditions.checkNotNull(host);
        Preconditions.checkNotNull(key);
        List<PublicKey> hostKeys = keys.computeIfAbsent(host, h -> new ArrayList<>());
        // Duplicates are judged by PublicKey.equals, so putting the same key twice leaves one
        // entry.
        if (!hostKeys.contains(key)) {
            hostKeys.add(key);
        }
    }

    public synchronized boolean contains(InetAddress host, PublicKey key) {
        List<PublicKey> hostKeys = keys.get(host);
        return hostKeys != null && hostKeys.contains(key);
    }

    @Override
    public synchronized String toString() {
        return String.valueOf(keys);
    }
}
