/*
 * Supplies key material for cipher setup: an IV sized by block length, and a key chosen by
 * algorithm name and size.
 */
package com.elrorio.inet.ssh.util.keyreader;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

public interface IKeyFactory {
    byte[] createIv(int i);

    Key createKey(String s, int i)
            throws NoSuchAlgorithmException;
}
