/*
 * Contract for creating a DH key pair and deriving a secret of a requested byte length from a
 * peer's public value.
 */
package com.elrorio.inet.dh;

@SuppressWarnings({ "StandardVariableNames", "UnusedDeclaration" })
public interface DhExchange {

    DhKeyPair generateKeyPair() throws DhException;

    byte[] deriveSecret(DhKeyPair keyPair, byte[] publicValue, int length) throws DhException;

}
