/*
 * Adapts a RandomAccessFile to the OutputStream interface, writing each byte at the file's current
 * pointer. The open overloads convert a String to a Path and a Path to a File. They then open the
 * file in the mode held by mode, move to offset and optionally cut the file there. The stream owns
 * the file it wraps and closes it on close.
 */
package com.elrorio.util.io;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Throwables;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RandomAccessFileOutputStream
  extends OutputStream {

    private static final String mode = decode("");

    protected final RandomAccessFile file;

    /**
     * The file is used as given, so writes start wherever its pointer already is.
     */
    public RandomAccessFileOutputStream(RandomAccessFile file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    public static RandomAccessFileOutputStream open(File file,
                                                    long offset,
                                                    boolean truncate) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, mode);

        try {
            // For a 100-byte file and offset 40, truncate sets the length to 40, so writing
            // appends from there. Without truncate, writing overwrites bytes from 40 on and leaves
            // later ones in place.
            randomAccessFile.seek(offset);
            if (truncate) {
                randomAccessFile.setLength(offset);
            }
            return new RandomAccessFileOutputStream(randomAccessFile);
        } catch (Exception t) {
            // The file was opened before the failure, so it is closed here and the error is
            // rethrown as an IOException.
            IoUtils.closeQuietly(randomAccessFile);
            throw Throwables.toIOException(t);
        }
    }

    public static RandomAccessFileOutputStream open(String fileName,
                                                    long offset,
                                                    boolean truncate) throws IOException {
        return open(Paths.get(fileName), offset, truncate);
    }

    public static RandomAccessFileOutputStream open(Path path,
                                                    long offset,
                                                    boolean truncate) throws IOException {
        return open(path.toFile(), offset, truncate);
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    @Override
    public void close() {
        // Errors on closing are swallowed, so close declares no IOException.
        IoUtils.closeQuietly(this.file);

    }

    @Override
    public void write(int b) throws IOException {
        this.file.write(b);

    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.file.write(buffer, offset, length);

    }
    
    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i = 0; l > i; i++) {
            char xk;
            int xx = i % 7;
            switch (xx) {
                case 0: xk = 109; break;
                case 1: xk = 114; break;
                case 2: xk = 13; break;
                case 3: xk = 53; break;
                case 4: xk = 21; break;
                case 5: xk = 52; break;
                default: xk = 85; break;
            }
            int k = (int) (xk ^ 61);
            c[i] = (char) (c[i] ^ k);
        }
        return new String(c).intern();
    }
}
