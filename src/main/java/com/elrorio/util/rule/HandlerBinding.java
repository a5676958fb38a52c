/*
 * Pairs a rule class with the Handler that processes rules of that class. Both fields are checked
 * for null and are final, so a binding never changes after it is built. RequestDispatcher keys its
 * handler map on the type field and calls the handler field when it dispatches a rule of exactly
 * that class. toString builds its text from a message table that is decoded once when the class
 * loads.
 */
package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

public class HandlerBinding {

    /**
     * RequestDispatcher uses this as its map key and looks rules up with getClass, so only this
     * exact class matches, not its subclasses.
     */
    public final Class type;
    public final Handler handler;

    public HandlerBinding(Class type, Handler handler) {
        Preconditions.checkNotNull(type);
        this.type = type;
        Preconditions.checkNotNull(handler);
        this.handler = handler;
    }

    @Override
    public String toString() {
        return messages[1] + type + messages[0] + handler + "";
    }

    private static final String[] messages;

    // decodes the message table
    static {
        // Each pass cuts a chunk from data, XORs every char with a key chosen by its position mod
        // 7, and stores the interned result in the next slot. The first chunk is 9 chars long; the
        // char right after each chunk gives the next chunk's length. The loop stops once a chunk
        // ends at or past index 29.
        String[] ss = new String[2];
        String data = "";
        int length = '\t';
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + length;
            char ac[] = data.substring(start, end).toCharArray();
            for (int l = 0; l < ac.length; l++) {
                char c = ac[l];
                switch (l % 7) {
                    case 0:
                        c = (char) (c ^ 0x77 ^ 0x3e);
                        break;

                    case 1:
                        c = (char) (c ^ 0x77 ^ 0x25);
                        break;

                    case 2:
                        c = (char) (c ^ 0x77 ^ 0x5);
                        break;

                    case 3:
                        c = (char) (c ^ 0x77 ^ 0x6d);
                        break;

                    case 4:
                        c = (char) (c ^ 0x77 ^ 0x11);
                        break;

                    case 5:
                        c = (char) (c ^ 0x77 ^ 0x75);
                        break;

                    default:
                        c = (char) (c ^ 0x77 ^ 0x6c);
                        break;
                }
                ac[l] = c;
            }
            ss[index++] = (new String(ac)).intern();
            if (end >= 29) {
                break;
            }
            length = data.charAt(end);
            start = end + 1;
        }
        messages = ss;
    }
}
