package com.elrorio.inet.registry.entry;

import com.elrorio.util.Preconditions;

import java.net.Inet4Address;

@SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration"})
public class HostAddress extends ArrayHolder {

    private static final String[] labels;

    // decodes the label table; each label's length is taken from the packed length string
    static {
        String[] rawLabels = new String[3];

        char   i7     = '\u0007';
        int    end    = -1;
        int    v5     = 0;
        while (true)
        {
            int start = end + 1;
            end = i7 + start;
            char[] charArray = "".substring(start, end)
                    .toCharArray();

            int length = charArray.length;
            for (int k = 0; length > k; k++)
            {
                char decodedChar   = charArray[k];
                int  selectedQuery;
                switch (k % 7)
                {
                    case 0:
                        selectedQuery = 47;
                        break;

                    case 1:
                        selectedQuery = 105;
                        break;

                    case 2:
                        selectedQuery = 41;
                        break;

                    case 3:
                        selectedQuery = 90;
                        break;

                    case 4:
                        selectedQuery = 26;
                        break;

                    default :
                        selectedQuery = 32;
                        break;
                }
                charArray[k] = (char) (decodedChar ^ (0x24 ^ selectedQuery));
            }
            rawLabels[v5++] = new String(charArray).intern();
            if (end >= 38)
            {
                break;
            }
            i7 = "".charAt(end);
        }
        labels = rawLabels;
    }


    public final int port;
    public final int ttl;
    public final Inet4Address address;

    public HostAddress(int port, int ttl, Inet4Address address) {
        this.port = port;
        this.ttl = ttl;
        Preconditions.checkNotNull(address);
        this.address = address;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String label1 = labels[1];
        String label2 = labels[0];
        String label3 = labels[2];
        builder.append(label1)
                .append(port)
                .append(label2)
                .append(ttl)
                .append(label3)
                .append(address);
        return builder.toString();
    }
}
