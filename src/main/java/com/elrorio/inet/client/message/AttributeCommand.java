/*
 * Carries a name and an Attribute as an immutable command, and accept hands it to an
 * AttributeVisitor along with the transport. This lets each handler receive the concrete type
 * without a cast. A static block builds two label strings once when the class loads, and toString
 * joins them with the name and the attribute.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class AttributeCommand extends Command2<AttributeVisitor> {
    private static final String[] labels;

    // decodes the obfuscated label texts, each prefixed by its length
    static {
        String packed = "";
        String[] decoded = new String[2];
        int count = 0;
        int end = -1;
        // The first entry's length is fixed here; each later length is read from the char just
        // past the previous entry.
        char length = '\u0017';
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                // The key cycles every seven chars, so index 9 uses the same key as index 2.
                switch (index % 7) {
                    case 0: key = 98; break;
                    case 1: key = 104; break;
                    case 2: key = 70; break;
                    case 3: key = 61; break;
                    case 4: key = 125; break;
                    case 5: key = 9; break;
                    default: key = 70; break;
                }
                chars[index] = (char) (chars[index] ^ (0x22 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            // Decoding stops once an entry ends at or past offset 35, and the entry count must fit
            // the two slots of decoded.
            if (end >= 35) {
                break;
            }
            length = packed.charAt(end);
        }
        labels = decoded;
    }

    public final String name;
    public final Attribute attribute;


    /**
     * Both arguments are null-checked before being stored, so neither field is ever null after
     * construction.
     */
    public AttributeCommand(String name, Attribute attribute) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;

        Preconditions.checkNotNull(attribute);
        this.attribute = attribute;
    }

    @Override
    public void accept(AttributeVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        return labels[0] + name + "" + labels[1] + attribute + "";
    }
}
