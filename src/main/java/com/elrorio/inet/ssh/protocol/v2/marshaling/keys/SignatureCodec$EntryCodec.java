/*
 * Contract for one signature type's body. read is given the identifier that SignatureCodec has
 * already consumed, and write emits only the bytes that follow it.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.Signature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface SignatureCodec$EntryCodec {

    public Signature read(String identifier, InputStream inputStream) throws IOException;

    public void write(Signature signature, OutputStream outputStream) throws IOException;

}
