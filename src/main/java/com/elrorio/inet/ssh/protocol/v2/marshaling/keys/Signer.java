/*
 * Signing contract. sign produces a Signature for data under a private key. assertSignatureValid
 * checks a Signature against the expected bytes and reports failure by throwing.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.Signature;

import java.security.PrivateKey;
import java.security.PublicKey;

public interface Signer {

    public Signature sign(byte[] data, PrivateKey privateKey) throws Exception;

    public void assertSignatureValid(byte[] expected, PublicKey publicKey, Signature signature) throws Exception;

}
