/*
 * Decodes key-pair bytes by wrapping them as a resource and handing them to CompositeCodec
 * together with a PEM format and a second key-pair format, both on default providers.
 */
package com.elrorio.inet.ssh.util.keyreader;

import com.elrorio.util.io.ByteArrayResource;
import com.elrorio.util.io.CompositeCodec;
import com.elrorio.util.keys.KeyPairFormat2;
import com.elrorio.util.keys.PemKeyPairFormat;

import java.security.KeyPair;

public class Pkcs8KeyPairFormat implements KeyPairFormat {

    public Pkcs8KeyPairFormat() {
    }

    @Override
    public KeyPair restoreKeyPair(byte[] data, String s)
            throws FormatException {
        try {
            ByteArrayResource bytearrayresource = new ByteArrayResource(data);
            return CompositeCodec.decode(bytearrayresource, PemKeyPairFormat.withDefaultProvider(), KeyPairFormat2.withDefaultProvider());
        }
        catch(Exception exception) {
            throw new FormatException(exception);
        }
    }
}
