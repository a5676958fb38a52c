/*
 * Adapts a RandomAccessFile to an InputStream: reads go straight to the file at its current
 * pointer, and close closes the file. open places the pointer at the offset before the stream is
 * built.
 */
package com.elrorio.util.io;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Throwables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads a file from a given offset on (the reading half of RandomAccessFileOutputStream).
 */
public class RandomAccessFileInputStream
  extends InputStream {

    protected final RandomAccessFile file;

    public RandomAccessFileInputStream(RandomAccessFile file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    public static RandomAccessFileInputStream open(File file,
                                                   long offset) throws IOException {
        // Opened read-only; a missing file throws FileNotFoundException here, before the try.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");

        // If seeking or construction fails, the file opened here is closed before the error goes
        // back to the caller.
        try {
            // Seeking past the end is allowed; reads then return -1 at once.
            randomAccessFile.seek(offset);
            return new RandomAccessFileInputStream(randomAccessFile);
        } catch (Exception t) {
            IoUtils.closeQuietly(randomAccessFile);
            throw Throwables.toIOException(t);
        }
    }

    @Override
    public void close() {
        IoUtils.closeQuietly(this.file);

    }

    @Override
    public int read() throws IOException {
        return this.file.read();

    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // May return fewer bytes than asked for, and -1 at end of file.
        return this.file.read(buffer, offset, length);

    }
}
