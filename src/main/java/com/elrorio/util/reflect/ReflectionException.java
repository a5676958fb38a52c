/*
 * Checked exception for the reflection helpers. The cause-only constructor takes the cause's
 * message and falls back to the cause's toString when that message is null.
 */
package com.elrorio.util.reflect;

@SuppressWarnings("UnusedDeclaration")
public class ReflectionException extends Exception {

    public ReflectionException() {}

    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectionException(Throwable cause) {
        super((cause.getMessage() != null) ? cause.getMessage() : cause.toString(), cause);
    }
    /**
     * Static array read by the finders and readers, which take their normal lookup path only while
     * it is null; setFlags replaces it for every caller.
     */
    private static int[] flags;
    static { if (
getFlags() != null) { setFlags(new int[4]); } }
    public static void setFlags(int[] flags ) { ReflectionException.flags = flags; }
    public static int[] getFlags(){return flags;}
}
