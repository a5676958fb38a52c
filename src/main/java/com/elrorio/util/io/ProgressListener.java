package com.elrorio.util.io;

import java.io.InputStream;

/**
 * Told how many bytes a counting input stream has read.
 */
public interface ProgressListener {
    ProgressListener NONE = new ProgressListener() {
        @Override
        public void onProgress(InputStream stream, long count) {
        }

        @Override
        public void onClose(InputStream stream, long count) {
        }
    };

    void onProgress(InputStream stream, long count);

    void onClose(InputStream stream, long count);
}
