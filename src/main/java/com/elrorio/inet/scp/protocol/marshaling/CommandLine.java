/*
 * Pairs a path with the ordered options that were parsed from, or will be written to, a command
 * line. The varargs constructor routes through asList, which drops null entries so callers can
 * pass conditional options inline. contains is the lookup CommandFormat uses to pick command
 * types, and the static formatStrings feed only toString.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class CommandLine {

    private static final String[] formatStrings;

    static {
        String[] decoded = new String[2];
        int stringLength = 19;
        int ni = -1, fi = 0;
        do {
            String resString = "".substring(++ni, ni += stringLength);
            char[] resChars = resString.toCharArray();

            for (int i = 0, n = resChars.length; i < n; i++) {
                resChars[i] ^= (i % 7 == 0 ? 98 :
                        (i % 7 == 1 ? 44 :
                                (i % 7 == 2 ? 14 :
                                        (i % 7 == 3 ? 125 :
                                                (i % 7 == 4 ? 70 :
                                                        (i % 7 == 5 ? 107 : 1)))))) ^ 31;
            }

            decoded[fi++] = new String(resChars).intern();
            if (ni >= 30) {
                break;
            }

            stringLength = "".charAt(ni);
        } while (0 < 1);
        formatStrings = decoded;
    }

    // Fields
    public final String path;

    /**
     * Stored as the list constructor receives it, with no copy, so later changes to the caller's
     * list show up here too.
     */
    public final List<CommandOption> options;

    public CommandLine(String path, List<CommandOption> options) {
        this.path = path;
        this.options = options;
    }

    public CommandLine(String path, CommandOption... options) {
        this(path, asList(options));
    }

    public static List<CommandOption> asList(CommandOption... options) {
        // Sized to the input count, an upper bound since nulls are skipped: (READ, null) produces
        // [READ]. With the cache set, the loop stops on its first element and the list stays
        // empty.
        List<CommandOption> list = new ArrayList<>(options.length);
        Preconditions[] cache = CodecBase.getCache();
        
        for (CommandOption option : options) {
            if (cache == null) {
                if (option != null) {
                    list.add(option);
                }
            }
            if (cache != null) {
                break;
            }
        }


        return list;
    }

    public boolean contains(CommandOption option) {
        // Delegates to the list's own contains, so duplicate entries do not change the answer.
        return options.contains(option);
    }

    @Override
    public String toString() {
        // Builds a readable form from two decoded labels around the path and the option list's
        // toString; CommandFormat.parse puts it into its error message.
        return formatStrings[0] + path + "" + formatStrings[1] + options + "";
    }
}
