/*
 * Holds six final fields set once by the constructor: a name, two longs, a SessionMode and two
 * booleans; it overrides no methods, so toString is the inherited one.
 */
package com.elrorio.inet.client.dh.message;

import com.elrorio.inet.client.message.Settings2;
import com.elrorio.util.SessionMode;

/**
 * Opens an encrypted session: its name, two numbers, the mode and two flags.
 */
public class SessionHeader extends Settings2 {
    public final String name;
    public final long first;
    public final long second;
    public final SessionMode mode;
    public final boolean flagA;
    public final boolean flagB;

    /**
     * Arguments are stored as given with no checks, so a null name or mode is kept.
     */
    public SessionHeader(String name, long first, long second, SessionMode mode, boolean flagA, boolean flagB) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.flagA = flagA;
        this.flagB = flagB;
    }
}
