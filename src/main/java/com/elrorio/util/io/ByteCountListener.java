package com.elrorio.util.io;

import java.io.OutputStream;

/**
 * Told how many bytes a counting output stream has written.
 */
public interface ByteCountListener {
    ByteCountListener NO_OP = new ByteCountListener() {
        @Override
        public void onWrite(OutputStream stream, long count) {
        }

        @Override
        public void onClose(OutputStream stream, long count) {
        }
    };

    void onWrite(OutputStream stream, long count);

    void onClose(OutputStream stream, long count);
}
