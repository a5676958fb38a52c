package com.elrorio.inet.ssh.util.keyreader;

import com.elrorio.util.io.ByteArrayResource;
import com.elrorio.util.io.KeyPairCodec;
import com.elrorio.util.keys.DerKeyPairFormat;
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
            return KeyPairCodec.readKeyPair(bytearrayresource, PemKeyPairFormat.withDefaultProvider(), DerKeyPairFormat.withDefaultProvider());
        }
        catch(Exception exception) {
            throw new FormatException(exception);
        }
    }
}
