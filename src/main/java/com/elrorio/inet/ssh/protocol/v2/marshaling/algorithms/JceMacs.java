/*
 * Registers the SSH MAC algorithms on a JceMacFactory, and each entry pairs its wire name with the
 * JCA Mac algorithm that computes it. initAll hands all six entries to the factory in one set
 * call. initAllClient runs initAll and then sets Entry.NONE on the factory that call returns.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

/**
 * The MACs of the SSH transport, by their names on the wire.
 */
public class JceMacs {
    public static final JceMacFactory.Entry HMAC_SHA2_256 = new JceMacFactory.Entry("hmac-sha2-256", "HmacSHA256", null, 32, 32);
    public static final JceMacFactory.Entry HMAC_SHA2_512 = new JceMacFactory.Entry("hmac-sha2-512", "HmacSHA512", null, 64, 64);
    public static final JceMacFactory.Entry HMAC_SHA1 = new JceMacFactory.Entry("hmac-sha1", "HmacSHA1", null, 20, 20);
    /**
     * The -96 entries reuse the JCA algorithm of their full-length sibling and differ from it only
     * in the last argument: 12 instead of 20 for SHA1, or 12 instead of 16 for MD5.
     */
    public static final JceMacFactory.Entry HMAC_SHA1_96 = new JceMacFactory.Entry("hmac-sha1-96", "HmacSHA1", null, 20, 12);
    public static final JceMacFactory.Entry HMAC_MD5 = new JceMacFactory.Entry("hmac-md5", "HmacMD5", null, 16, 16);
    public static final JceMacFactory.Entry HMAC_MD5_96 = new JceMacFactory.Entry("hmac-md5-96", "HmacMD5", null, 16, 12);

    private JceMacs() {
    }

    public static JceMacFactory initAll(JceMacFactory factory) {
        return factory.set(HMAC_SHA2_256, HMAC_SHA2_512, HMAC_SHA1, HMAC_SHA1_96, HMAC_MD5, HMAC_MD5_96);
    }

    public static JceMacFactory initAllClient(JceMacFactory factory) {
        return initAll(factory).set(JceMacFactory.Entry.NONE);
    }
}
