package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

/**
 * Whether a compression is made for the sending (compressing) or the receiving (decompressing)
 * side.
 */
public enum CompressionFactory$Mode {
    COMPRESSION,
    DECOMPRESSION
}
