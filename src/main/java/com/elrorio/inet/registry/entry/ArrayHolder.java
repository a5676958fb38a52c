/*
 * Holds a static Preconditions array shared by the registry entry classes. The static initializer
 * installs a one-element array if none is set, and the toString methods of LocalEndpoint and
 * PeerEndpoint read it.
 */
package com.elrorio.inet.registry.entry;

import com.elrorio.util.Preconditions;

public abstract class ArrayHolder {

    private static Preconditions[] holder;

    public static void setHolder(Preconditions[] holderIn) {
        ArrayHolder.holder = holderIn;
    }

    public static Preconditions[] getHolder() {
        return ArrayHolder.holder;
    }

    static
    {
        if (getHolder() == null) {
            setHolder(new Preconditions[1]);
        }
    }
}
