/*
 * Runs the source side of a copy between two Ftps connections on its own thread: run sends the
 * command prefix plus the file name on the source connection, then reads a further response from
 * it. Exceptions are not rethrown but passed to the owning Fxps as a failure event naming both
 * connections and the file.
 */
package com.elrorio.inet.ftps;

public class FxpsRetr extends Thread {

    private static final String commandPrefix;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    c ^= 110;
                    break;
                case 1:
                    c ^= 28;
                    break;
                case 2:
                    c ^= 12;
                    break;
                case 3:
                    c ^= 11;
                    break;
                case 4:
                    c ^= 54;
                    break;
                case 5:
                    c ^= 55;
                    break;
                default:
                    c ^= 24;
                    break;
            }
            // The prefix is built once at class load: each character is XORed with a key chosen by
            // its position modulo 7, then with one shared key.
            chars[i] = (char) (c ^ 0x6f);
        }

        commandPrefix = new String(chars).intern();
    }

    private Fxps owner;

    private Ftps src,
    trg;

    private String filename;

    public FxpsRetr(Fxps fxps1, Ftps ftps, Ftps ftps1, String s) {
        owner = fxps1;
        src = ftps;
        trg = ftps1;
        filename = s;
    }

    @Override
    public void run() {
        try {
            src.issueCommand(commandPrefix + filename);
            src.readResponse();
        }
        catch(Exception exception) {
            owner.fireFxpFailed(src, trg, filename, exception);
        }
    }
}
