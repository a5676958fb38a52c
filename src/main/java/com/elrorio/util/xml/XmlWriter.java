/*
 * Serializes one object to a stream with java.beans.XMLEncoder, first applying persistence
 * delegates from a static class-to-delegate map that callers change through addDelegate and
 * removeDelegate. write creates the encoder, registers delegates, writes and flushes, then closes
 * the encoder in a finally block, where a close failure is logged rather than thrown. The class
 * also holds a static holder array, cleared at class load, that XmlReader reads and may set.
 */
package com.elrorio.util.xml;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.StreamWriter;

import java.beans.PersistenceDelegate;
import java.beans.XMLEncoder;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @see StreamWriter
 */
public class XmlWriter<T> implements StreamWriter<T> {

    /**
     * Shared with XmlReader through getHolders and setHolders; nothing synchronizes access to it.
     */
    private static Preconditions[] holders;

    /**
     * Registers the known persistence delegates on the given encoder.
     */
    private void applyDelegates(XMLEncoder encoder) {
        Preconditions[] preconditions = getHolders();
        // Copies map entries onto this encoder only, so a delegate added later affects only writes
        // that start afterward.
        for (Map.Entry<Class, PersistenceDelegate> entry : delegates.entrySet()) {
            Class key = entry.getKey();
            PersistenceDelegate delegate = entry.getValue();
            encoder.setPersistenceDelegate(key, delegate);
            if (preconditions != null) {
                break;
            }
        }
    }

    /**
     * Logs at WARNING under the logger named by messages[1], with messages[0] as the message text.
     */
    private void logError(Exception e) {
        String[] strings = messages;
        Logger logger = Logger.getLogger(strings[1]);
        logger.log(Level.WARNING, strings[0], e);
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    public static void setHolders(Preconditions[] holders) {
        XmlWriter.holders = holders;
    }

    public static Preconditions[] getHolders() {
        return XmlWriter.holders;
    }

    /**
     * Writes the given value to the given out stream using XMLEncoder with
     * the registered delegates.
     */
    public void write(T value, OutputStream out) throws IOException {
        Preconditions[] preconditions = getHolders();
        // The encoder wraps out, and closing the encoder in the finally block also closes the
        // caller's stream.
        XMLEncoder encoder = new XMLEncoder(out);
        try {

            applyDelegates(encoder);
            encoder.writeObject(value);
            encoder.flush();

        } finally {
            closeQuietly(encoder);
        }
        if (preconditions != null) {
            Preconditions.initSlots(new int[2]);
        }
    }

    /**
     * Logs instead of rethrowing, so an exception from writeObject is not replaced by one from
     * close.
     */
    private void closeQuietly(XMLEncoder encoder) {
        Preconditions[] preconditions = getHolders();
        if (preconditions == null) {
            if (encoder == null) {
                return;
            }
        }
        try {
            encoder.close();
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Registers a PersistenceDelegate used by all writers. This method is thread-safe.
     *
     * @param clazz The class this delegate will be used for
     * @param delegate The delegate to use
     */
    public static synchronized void addDelegate(Class clazz, PersistenceDelegate delegate) {
        // HashMap keyed by Class, so registering a class again replaces its earlier delegate.
        delegates.put(clazz, delegate);
    }

    /**
     * Remove the PersistenceDelegate for the given class. This method is
     * thread-safe.
     *
     * @param clazz The class whose delegate is to be removed
     */
    public static synchronized void removeDelegate(Class clazz) {
        // Removing a class that has no delegate leaves the map unchanged.
        delegates.remove(clazz);
    }

    private static final String[] messages;
    static {
        // Clears the shared holder array before the rest of the class initializes.
        setHolders(null);
        String[] arguments = new String[2];
        String parameter = "";
        int range;
        int offset = -1;
        char length = '\u0019';
        int index = 0;
        do {
            range = offset + 1;
            offset = length + range;
            char[] chars = parameter.substring(range, offset).toCharArray();
            int iterations = chars.length;
            // XORs every char of the slice with 0x51 combined with a key by index mod 7; the next
            // slice's length is read from the char just past this one until offset reaches 59.
            for (int i = 0; iterations > i; i++) {
                char character = chars[i];
                int value;
                switch (i % 7) {
                    case 0:
                        value = 98;
                        break;
                    case 2:
                        value = 87;
                        break;
                    case 3:
                        value = 117;
                        break;
                    case 5:
                        value = 115;
                        break;
                    case 6:
                        value = 37;
                        break;
                    default:
                        value = 43;
                }
                chars[i] = (char) (character ^ (0x51 ^ value));
            }
            String string = new String(chars).intern();
            int current = index++;
            arguments[current] = string;
            if (offset < 59) {
                length = parameter.charAt(offset);
            } else {
                break;
            }
        } while (true);
        messages = arguments;
    }
    /**
     * Declared after the static block but assigned during class initialization, before any method
     * can run.
     */
    private static final Map<Class, PersistenceDelegate> delegates = new HashMap<Class, PersistenceDelegate>();
}
