/*
 * Holds one named, typed value read from the argument tokens, where a null value means the rule is
 * inactive. PropertySetHandler calls setFromString when it finds the property's name followed by a
 * value token, and the PropertyType parses the text. deactivate clears the value again. The static
 * guards array is read through getGuards by every handler and the dispatcher, and the static
 * initializer makes it non-null before any of them can read it. copy and the copy constructor
 * produce a separate Property with the same name, type, required flag and current value reference.
 */
package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

public class Property<T> implements Rule {

    private final String name;
    private final PropertyType type;
    private final boolean required;
    /**
     * This field is not final: setFromString and deactivate change it after construction, so a
     * Property carries state from one processing run into the next.
     */
    private T value;

    public Property(String name, PropertyType type, boolean required) {
        this(name, type, required, null);
    }

    public Property(String name, PropertyType type, boolean required, T value) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        Preconditions.checkNotNull(type);
        this.type = type;
        this.required = required;
        this.value = value;
    }

    public Property(Property<T> other) {
        this(other.name, other.type, other.required, other.value);
    }

    @Override
    public boolean isActive() {
        return value != null;
    }

    /**
     * The unchecked cast relies on the factory pairing a matching PropertyType, for example ofInt
     * with PropertyType.INTEGER. Any exception from parse goes to the caller, and
     * PropertySetHandler turns it into a RuleException.
     */
    public void setFromString(String s) {
        value = (T) type.parse(s);
    }

    public static Property<String> ofString(String name, boolean required) {
        return new Property<String>(name, PropertyType.STRING, required);
    }

    public static Property<Integer> ofInt(String name, boolean required) {
        return new Property<Integer>(name, PropertyType.INTEGER, required);
    }

    public static Property<Long> ofLong(String name, boolean required) {
        return new Property<Long>(name, PropertyType.LONG, required);
    }

    public static Property<Boolean> ofBoolean(String name, boolean required) {
        return new Property<Boolean>(name, PropertyType.BOOLEAN, required);
    }

    /**
     * While guards is non-null, this returns the parsed value if one is set and otherwise the
     * given default. For example, resolve(8080) on an unset ofInt property yields 8080.
     */
    public T resolve(T defaultValue) {
        Preconditions[] guards = getGuards();
        T resolvedValue = defaultValue;
        if (guards != null) {
            if (isActive()) {
                return getValue();
            }
            return resolvedValue;
        }
        return (T) this;
    }

    @Override
    public void deactivate() {
        value = null;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        Preconditions[] guards = getGuards();
        String s = messages[2] + name + "" + messages[1] + type + messages[3] + required + messages[0] + value + "";
        if (guards == null) {
            Preconditions.setMarkers(new int[4]);
        }
        return s;
    }

    public Property<T> copy() {
        return new Property<T>(this);
    }

    public static void setGuards(Preconditions[] guards) {
        Property.guards = guards;
    }

    public static Preconditions[] getGuards() {
        return guards;
    }

    /**
     * Every class in this package reads this through getGuards. The handlers and RequestDispatcher
     * take their full scanning paths only while it is non-null.
     */
    private static Preconditions[] guards;
    private static final String[] messages;

    // decodes the message table, which is stored in two parts
    static {
        // This runs before anything else in the initializer, so guards is non-null before any
        // handler or the dispatcher can read it.
        setGuards(new Preconditions[3]);
        // Decoding runs in two phases. The first walks data in length-prefixed chunks with mask
        // 0x1d until a chunk ends at or past 16. The else-if branch then swaps in the second data
        // string, mask 0x1 and limit 30, and keeps filling ss. When the limit is reached a second
        // time, mask is no longer 0x1d and the loop ends.
        String[] ss = new String[4];
        String data = "";
        int length = '\b';
        int limit = 16;
        int mask = 0x1d;
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + length;
            char ac[] = data.substring(start, end).toCharArray();
            for (int k = 0; k < ac.length; k++) {
                char c = ac[k];
                switch (k % 7) {
                    case 0:
                        c = (char) (c ^ mask ^ 0x6b);
                        break;

                    case 1:
                        c = (char) (c ^ mask ^ 0x41);
                        break;

                    case 2:
                        c = (char) (c ^ mask ^ 0x72);
                        break;

                    case 3:
                        c = (char) (c ^ mask ^ 0x5e);
                        break;

                    case 4:
                        c = (char) (c ^ mask ^ 0x37);
                        break;

                    case 5:
                        c = (char) (c ^ mask ^ 0x25);
                        break;

                    default:
                        c = (char) (c ^ mask ^ 0x27);
                        break;
                }
                ac[k] = c;
            }
            ss[index++] = (new String(ac)).intern();
            if (end < limit) {
                length = data.charAt(end);
                start = end + 1;
            } else if (mask == 0x1d) {
                data = "";
                length = '\u0012';
                limit = 30;
                mask = 0x1;
                start = 0;
            } else {
                break;
            }
        }
        messages = ss;
    }
}
