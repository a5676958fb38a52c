/*
 * Endpoint variant registered under tag 1 in Registry. The port, address and security code are
 * stored by Endpoint through the constructor. toString joins those fields with three fragments
 * prepared in the static block, reading the shared ArrayHolder array before it builds the text.
 */
package com.elrorio.inet.registry.entry;

import com.elrorio.util.Preconditions;

import java.net.Inet4Address;

public class PeerEndpoint extends Endpoint {

    /**
     * All three values are handed unchanged to the Endpoint constructor.
     */
    public PeerEndpoint(int port, Inet4Address address, String securityCode) {
        super(port, address, securityCode);
    }

    /**
     * Three separator fragments for toString, filled once by the static block below.
     */
    private static final String[] labels;

    // decodes the label table; each label's length is taken from the packed length string
    static {
        String[] rawLabels = new String[3];

        char i5 = '\n';
        int end = -1;
        int currentIndex = 0;
        while (true)
        {
            int start = end + 1;
            end = i5 + start;
            char[] charArray = ""
                    .substring(start, end).toCharArray();

            int length = charArray.length;
            for (int j = 0; length > j; j++)
            {
                char charAt  = charArray[j];
                int shiftVal;
                switch (j % 7)
                {
                    case 0:
                        shiftVal = 82;
                        break;

                    case 1:
                        shiftVal = 120;
                        break;

                    case 2:
                        shiftVal = 60;
                        break;

                    case 3:
                        shiftVal = 78;
                        break;

                    case 4:
                        shiftVal = 92;
                        break;

                    case 5:
                        shiftVal = 77;
                        break;

                    default :
                        shiftVal = 68;
                        break;
                }

                charArray[j] = ((char) (charAt ^ (shiftVal ^ 0x29)));
            }

            String label2 = new String(charArray).intern();
            rawLabels[currentIndex++]  = label2;
            if (end >= 38)
            {
                break;
            }

            i5 = ""
                    .charAt(end);
        }
        labels = rawLabels;
    }

    @Override
    public String toString()
    {
        // The shared array is read before the text is built, so the branch after it depends on the
        // holder state at the moment of the call.
        Preconditions[] holders = ArrayHolder.getHolder();

        StringBuilder holder = new StringBuilder();
        // The fragment order differs from the index order: index 1 comes before the port, index 2
        // before the address, and index 0 before the security code. The address is appended
        // through InetAddress.toString, which gives the form name/literal, or /literal when there
        // is no name.
        holder.append(labels[1])
            .append(port)
            .append(labels[2])
            .append(address)
            .append(labels[0])
            .append(securityCode);

        if (holders != null) {
            Preconditions.setCurrentHolder(new int[2]);
        }
        return holder.toString();
    }
}
