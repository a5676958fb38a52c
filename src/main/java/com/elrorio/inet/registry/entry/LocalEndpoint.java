package com.elrorio.inet.registry.entry;

import com.elrorio.util.Preconditions;

import java.net.Inet4Address;

public class LocalEndpoint extends Endpoint {

    public LocalEndpoint(int port, Inet4Address address, String securityCode) {
        super(port, address, securityCode);
    }

    private static final String[] labels;

    // decodes the label table; each label's length is taken from the packed length string
    static {
        String[] rawLabels = new String[3];

        int    end          = -1;
        char   resolved     = '\u0005';
        int    messageIndex = 0;
        while (true)
        {
            int start = end + 1;
            end = resolved + start;
            char[] charArray = ""
                    .substring(start, end).toCharArray();

            int length = charArray.length;
            for (int i = 0; length > i; i++)
            {
                char character = charArray[i];
                int  shiftVal;
                switch (i % 7)
                {
                    case 0:
                        shiftVal = 67;
                        break;

                    case 1:
                        shiftVal = 55;
                        break;

                    case 2:
                        shiftVal = 122;
                        break;

                    case 3:
                        shiftVal = 92;
                        break;

                    case 4:
                        shiftVal = 94;
                        break;

                    case 5:
                        shiftVal = 22;
                        break;

                    default :
                        shiftVal = 57;
                }
                charArray[i] = ((char) (character ^ (shiftVal ^ 0x72)));
            }

            String currentLabel = new String(charArray).intern();
            rawLabels[messageIndex++] = currentLabel;
            if (end >= 35) break;
            resolved = "".charAt(end);
        }

        labels = rawLabels;
    }

    @Override
    public String toString()
    {
        ArrayHolder.getHolder();

        StringBuilder holder = new StringBuilder();

        holder.append(labels[2])
            .append(port)
            .append(labels[0])
            .append(address)
            .append(labels[1])
            .append(securityCode);

        if (Preconditions.currentHolder() != null) {
            ArrayHolder.setHolder(new Preconditions[3]);
        }

        return holder.toString();
    }
}
