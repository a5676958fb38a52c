/*
 * Holds method codes as an int array and prints them, for example as "methods [0, 2]".
 */
package com.elrorio.inet.codec2.message;

import com.elrorio.inet.proxy.protocol.socks.v5.messages.Versions;

import java.util.Arrays;

/**
 * The SOCKS v5 greeting: the authentication methods the client offers.
 */
public class IntArrayMessage extends Message2 {
    public final int[] values;

    public IntArrayMessage(int[] values) {
        this.values = values;
    }

    /**
     * Copies each constant's value into a fresh array; a call with no arguments resolves here and
     * gives an empty array.
     */
    public IntArrayMessage(Versions... versions) {
        this.values = new int[versions.length];
        for (int i = 0; i < versions.length; i++) {
            values[i] = versions[i].value;
        }
    }

    @Override
    public String toString() {
        return "methods " + Arrays.toString(values);
    }
}
