/*
 * Hashes a file's whole content with the Digest the caller passes, reading it 8 KB at a time.
 */
package com.elrorio.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checksums of files.
 */
public final class Checksums {
    private Checksums() {
    }

    /** Returns the digest of the file's content. */
    public static byte[] compute(File file, Digest digest) throws IOException {
        byte[] buffer = new byte[8192];
        // Reset first so bytes left in a reused digest do not mix into this file's hash; digest()
        // at the end resets it again.
        digest.reset();
        try (InputStream in = new FileInputStream(file)) {
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        }
        return digest.digest();
    }
}
