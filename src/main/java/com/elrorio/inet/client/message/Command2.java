/*
 * Abstract base for commands that dispatch to a visitor of type H through accept, sharing a static
 * level that getLimit reads.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public abstract class Command2<H extends Visitor> extends Settings2 {
    private static int level;

    static {
        // At class load, level is still 0, so getLimit returns 105 and level becomes 15.
        // Afterwards getLimit returns 0 until setLevel(0) is called.
        if (getLimit() != 0) {
            setLevel(15);
        }
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        Command2.level = level;
    }

    public static int getLimit() {
        if (getLevel() == 0) {
            return 105;
        }
        return 0;
    }

    public abstract void accept(H visitor, MessageTransport<Settings2> conn);
}
