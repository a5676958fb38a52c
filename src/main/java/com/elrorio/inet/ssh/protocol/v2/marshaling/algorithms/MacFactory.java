package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.util.List;

/**
 * Makes the MAC of each direction by the name agreed in the key exchange.
 */
public interface MacFactory {
    Mac clientToServerMacFor(String mac, KeyFactory keyFactory) throws EncryptionFactory$OperationException;

    Mac serverToClientMacFor(String mac, KeyFactory keyFactory) throws EncryptionFactory$OperationException;

    List<String> macs();
}
