/*
 * Holds an extension's name and raw data; toString shows only the name.
 */
package com.elrorio.inet.client.dh.message;

import com.elrorio.inet.client.message.Settings2;

/**
 * A named extension and its data.
 */
public class ExtensionMessage extends Settings2 {
    public final String name;
    public final byte[] data;

    public ExtensionMessage(String name, byte[] data) {
        this.name = name;
        // The array is kept by reference, so later changes by the caller show through.
        this.data = data;
    }

    @Override
    public String toString() {
        return name;
    }
}
