/*
 * Factory g that builds i matchers around aw, turning any exception from constructing aw into b.
 */
package com.elrorio.util.m;

import com.elrorio.util.aw;

public class h implements g {

    @Override
    public f a(String pattern) throws b {
        try {
            return new i(new aw(pattern));
        } catch (Exception e) {
            throw new b(e);
        }
    }
}
