package com.elrorio.util.io;

/**
 * Reads values of one type from a stream and writes them to a stream.
 */
public interface Codec<T> extends StreamReader<T>, StreamWriter<T> {
}
