/*
 * Root of the message classes, holding a static state. Class loading moves it from 0 to 42, so
 * getCode returns 0 unless setState(0) is called later, after which it returns 62.
 */
package com.elrorio.inet.client.message;

public abstract class Settings2 {
    private static int state;

    static {
        if (getState() == 0) {
            setState(42);
        }
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        Settings2.state = state;
    }

    public static int getCode() {
        if (getState() == 0) {
            return 62;
        }
        return 0;
    }
}
