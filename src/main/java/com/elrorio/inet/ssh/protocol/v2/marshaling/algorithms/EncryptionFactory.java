/*
 * Builds an Encryption for a negotiated name from a KeyFactory and a mode, one method per
 * direction, and lists the names it supports.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.util.List;

public interface EncryptionFactory {

    Encryption clientToServerEncryptionFor(String encryption, KeyFactory keyFactory, EncryptionFactory$Mode mode) throws EncryptionFactory$OperationException;
    List<String> encryptions();
    Encryption serverToClientEncryptionFor(String encryption, KeyFactory keyFactory, EncryptionFactory$Mode mode) throws EncryptionFactory$OperationException;

}
