/*
 * Tokenises and formats command lines made of a header, option tokens, then a path. parse reads
 * the header with readToken and checks it in verifyHeader, then collects options through
 * addOptions until the first non-option token. That token and the rest of the line become the path
 * through readTail. format joins the option values and fills a decoded template with them and the
 * path. Every helper reads CodecBase's shared cache, and their null-cache branches carry the
 * parsing rules.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

public class CommandLineFormat {

    private static final String[] formatStrings;

    static {
        // Seven entries come from two source blocks: the first is read with mask 96 up to a limit
        // of 64, then the loop switches once to a second block with mask 57 and limit 51.
        String[] decoded = new String[7];
        String source = "";
        int limit = 64;
        int stringLength = 29;
        int mask = 96;
        int ni = -1, fi = 0;
        do {
            String resString = source.substring(++ni, ni += stringLength);
            char[] resChars = resString.toCharArray();

            for (int i = 0, n = resChars.length; i < n; i++) {
                resChars[i] ^= (i % 7 == 0 ? 36 :
                        (i % 7 == 1 ? 32 :
                                (i % 7 == 2 ? 31 :
                                        (i % 7 == 3 ? 76 :
                                                (i % 7 == 4 ? 123 :
                                                        (i % 7 == 5 ? 22 : 90)))))) ^ mask;
            }

            decoded[fi++] = new String(resChars).intern();
            if (ni < limit) {
                stringLength = source.charAt(ni);
            } else if (mask == 96) {
                // the remaining strings come from a second block with its own mask
                source = "";
                limit = 51;
                stringLength = 20;
                mask = 57;
                ni = -1;
            } else {
                break;
            }
        } while (0 < 1);
        formatStrings = decoded;
    }

    private CommandLineFormat() {
    }

    private static IOException passThrough(IOException ex) {
        return ex;
    }

    private static String readToken(StringReader in) throws IOException {

        Preconditions[] cache = CodecBase.getCache();
        StringBuilder sb = new StringBuilder();
        int ch;
        boolean eof;

        // skip leading whitespace
        do {
            // Whitespace is skipped first, so runs of spaces between tokens never yield empty
            // tokens.
            ch = in.read();
            eof = isEndOfStream(ch);
        } while (!eof && cache == null && Character.isWhitespace((char) ch));

        // Null means no more tokens; parse uses it to end its loop.
        if (cache == null) {
            if (eof) {
                return null;
            }
        }

        // A token runs until whitespace or end of stream; the delimiter is consumed, so the next
        // read starts after it.
        while (!eof && !Character.isWhitespace((char) ch)) {
            sb.append((char) ch);
            ch = in.read();
            eof = isEndOfStream(ch);
        }

        if (cache == null) {
            if (sb.length() <= 0) {
                return null;
            }
        }

        return sb.toString();
    }

    private static String readTail(String token, StringReader in) throws IOException {
        // Rebuilds the path from the first path token plus one space, because readToken already
        // consumed that separator. The rest of the line is then appended, so tokens "my" and
        // "file.txt" give "my file.txt".
        StringBuilder sb = new StringBuilder(token);
        Preconditions[] cache = CodecBase.getCache();

        sb.append(' ');
        do {
            int ch = in.read();

            if (isEndOfStream(ch)) {
                break;
            }

            sb.append((char) ch);

            if (cache != null) {
                break;
            }
        } while (true);

        String result = sb.toString().trim();

        return ProviderValidator.stripEnclosing(result, "", "");
    }

    private static String joinOptions(List<CommandOption> options, boolean prefix) {
        StringBuilder result = new StringBuilder("");
        int count = 0;
        Preconditions[] cache = CodecBase.getCache();
        for (CommandOption option : options) {
            if (cache == null) {
                // The separator goes before every option but the first, and only when prefix is
                // true.
                if (count > 0 && prefix) {
                    result.append(formatStrings[3]);
                }

                result.append(option.value);
                count++;
            }

            if (cache != null) {
                break;
            }
        }

        return result.toString();

    }

    private static void addOptions(String value, List<CommandOption> options) {
        Preconditions[] cache = CodecBase.getCache();

        // Starts at index 1 to pass over the token's leading marker character; each later
        // character is looked up as one option, so a bundled token adds one option per character.
        for (int i = 1; i < value.length(); i++) {
            char c = value.charAt(i);

            try {
                // Any exception from optionFor is swallowed, so an unrecognised flag does not
                // abort parsing.
                options.add(CommandOption.optionFor(c));
            } catch (Exception ignored) {
            }

            if (cache != null)
                break;
        }
    }

    private static void requireNonEmpty(List<CommandOption> options) throws IOException {
        // A line must carry at least one option; otherwise parse fails with the first decoded
        // message.
        boolean empty = options.isEmpty();

        try {
            if (!empty) {
                return;
            }

            throw new IOException(formatStrings[0]);
        } catch (IOException ex) {
            throw passThrough(ex);
        }
    }

    private static boolean isEndOfStream(int ch) {
        // without a cache, -1 marks the end of the stream
        if (CodecBase.getCache() == null) {
            // Same rule as CodecBase.eof: with no cache, only -1 ends input.
            ch = ch == -1 ? 1 : 0;
        }
        return (ch & 1) != 0;
    }

    private static boolean isOptionToken(String token) {
        return token.startsWith("");
    }

    private static void verifyHeader(String headerToken) throws IOException {
        // The header match ignores case; any other first token, including null from an empty line,
        // is rejected with its text appended to the message.
        boolean identical = formatStrings[4].equalsIgnoreCase(headerToken);

        try {
            if (identical) {
                return;
            }

            throw new IOException(formatStrings[5] + headerToken);
        } catch (IOException ex) {
            throw passThrough(ex);
        }
    }

    private static void requireArgument(String token) throws IOException {
        boolean tokenValid = token != null;
        try {
            if (tokenValid) {
                return;
            }

            throw new IOException(formatStrings[1]);
        } catch (IOException ex) {
            throw passThrough(ex);
        }
    }

    private static boolean isNull(String token) {
        return token == null;
    }

    private static String quoteIfSpaced(String path) {
        // Wraps the path only when it contains a space and the cache is null; other paths pass
        // unchanged.
        String result = CodecBase.getCache() == null && path.contains(" ") ? "" + path + "" : path;

        return result;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------------------------------------------
    public static String format(CommandLine cmd, boolean prefix) {

        String opts = joinOptions(cmd.options, prefix);
        String path = quoteIfSpaced(cmd.path);

        // The template receives the joined options first, then the path.
        return String.format(formatStrings[2], opts, path);
    }

    public static CommandLine parse(String line) throws IOException {

        StringReader in = new StringReader(line);
        Preconditions[] cache = CodecBase.getCache();
        String headerToken = readToken(in);
        verifyHeader(headerToken);
        LinkedList<CommandOption> opts = new LinkedList<>();
        String argToken = null;
        String tail;

        while (true) {
            tail = readToken(in);

            if (!isNull(tail)) {
                if (cache != null) {
                    break;
                }

                if (isOptionToken(tail)) {
                    addOptions(tail, opts);
                    continue;
                }

                if (argToken != null) {
                    throw new IOException(formatStrings[6] + tail);
                }

                // the first non-option token starts the path, which runs to the end of the line
                argToken = readTail(tail, in);
                continue;
            }

            // Reached at end of input: options are required, and tail takes the path gathered so
            // far, or null when none was seen.
            requireNonEmpty(opts);
            tail = argToken;
            break;
        }

        if (cache == null) {
            if (tail == null) {
                // A line with options but no path yields an empty path rather than null.
                argToken = "";
            }
        } else {
            argToken = tail;
        }

        return new CommandLine(argToken, opts);
    }
}
