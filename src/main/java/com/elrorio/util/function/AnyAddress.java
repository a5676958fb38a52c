/*
 * Its accept returns true for any argument, null included.
 */
package com.elrorio.util.function;

import java.net.InetAddress;

/**
 * Accepts every address.
 */
public class AnyAddress extends Filter<InetAddress> {
    @Override
    public boolean accept(InetAddress value) {
        return true;
    }
}
