/*
 * Builds a Compression for one direction from a negotiated name and a mode, and lists the names it
 * supports.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.util.List;

public interface CompressionFactory {

    Compression clientToServerCompressionFor(String compression, CompressionFactory$Mode mode) throws CompressionFactory$OperationException;
    List<String> compressions();
    Compression serverToClientCompressionFor(String compression, CompressionFactory$Mode mode) throws CompressionFactory$OperationException;

}
