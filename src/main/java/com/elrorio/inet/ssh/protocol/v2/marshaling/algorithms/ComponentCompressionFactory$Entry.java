/*
 * Names one compression choice and builds the Compression object for each direction, given whether
 * the caller compresses or decompresses. Subclasses supply the two factory methods. NONE is a
 * built-in instance whose two methods return Compression.NULL whatever the mode.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import com.elrorio.util.Preconditions;

public abstract class ComponentCompressionFactory$Entry {

    public static final ComponentCompressionFactory$Entry NONE;
    /**
     * ComponentCompressionFactory uses this as its map key, so a later entry with the same name
     * replaces an earlier one there.
     */
    public final String name;

    // Decodes the encoded entry name and creates the pass-through entry.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            int mod = i % 7;
            // The XOR key for each char comes from its index modulo 7, combined with the constant
            // 0x26.
            chars[i] = (char) (ch ^ ((mod != 0
                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 27 : 125 : 52 : 53 : 47 : 42 : 89) ^ 0x26));
        }
        String name = new String(chars).intern();
        NONE = new ComponentCompressionFactory$Entry(name) {
            @Override public Compression clientToServerCompressionFor(CompressionFactory$Mode mode) { return Compression.NULL; }
            @Override public Compression serverToClientCompressionFor(CompressionFactory$Mode mode) { return Compression.NULL; }
        };
    }

    protected ComponentCompressionFactory$Entry(String name) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
    }

    public abstract Compression clientToServerCompressionFor(CompressionFactory$Mode mode);
    public abstract Compression serverToClientCompressionFor(CompressionFactory$Mode mode);
}
