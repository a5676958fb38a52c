package com.elrorio.util;

import java.util.Date;
import java.util.StringTokenizer;

public class ExpiryChecker {

	private static final String[] messages;

    // decodes the log messages
    static {
        String[] decoded = new String[10];
        String data = "";
        int limit = 182;
        char length = '\u0005';
        int end = -1;
        int index = 0;
        outer:
        while (true) {
            int salt = 9;
            int start = end + 1;
            String part = data.substring(start, start + length);
            boolean firstBlock = true;
            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0: key = 23; break;
                        case 1: key = 48; break;
                        case 2: key = 64; break;
                        case 3: key = 102; break;
                        case 4: key = 40; break;
                        case 5: key = 78; break;
                        default: key = 43; break;
                    }
                    chars[i] = (char) (key ^ salt ^ chars[i]);
                }
                decoded[index++] = new String(chars).intern();
                int next;
                if (firstBlock) {
                    end = start + length;
                    if (end < limit) {
                        length = data.charAt(end);
                        continue outer;
                    }
                    limit = 86;
                    length = 'A';
                    data = "";
                    next = -1;
                } else {
                    next = start + length;
                    if (next >= limit) {
                        break outer;
                    }
                    length = data.charAt(next);
                }
                salt = 97;
                start = next + 1;
                part = data.substring(start, start + length);
                firstBlock = false;
            }
        }
        messages = decoded;
    }

    private String expiry = "";

    private char key = 'j';

    private StringBuffer log = new StringBuffer();

    public String xorDecode(String payload, char key) {
        char[] chars = payload.toCharArray();
        boolean notDebugMode = IoUtils.isNotDebugMode();
        for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key;
			if (notDebugMode) break;
		}
        return new String(chars);
    }

    public boolean checkExpiry() {
        boolean isDebug = IoUtils.getDebugMode();
        boolean expired = false;
        boolean valid = false;
        String encodedContent = null;
        Date endDate = null;

        try
        {
            String content = expiry;
            if (isDebug) {
                if (content.length() == 9 && content.endsWith(messages[5])) {
                    return true;
                }
                content = xorEncode(expiry, key);
            }

            StringTokenizer stringtokenizer = new StringTokenizer(content, "");

			int tokenCount = stringtokenizer.countTokens();
            
			if (isDebug) {
                if (5 - 1 == tokenCount) {
                    encodedContent = stringtokenizer.nextToken();
                    String mode = stringtokenizer.nextToken();
                    Date startDate = new Date(Long.parseLong(stringtokenizer.nextToken()));
                    endDate = new Date(Long.parseLong(stringtokenizer.nextToken()));
                    Date today = new Date();

                    valid = true;
                    if (endDate.before(startDate)) {
                        log.append(messages[2] + endDate.toString() + messages[6]);
                        valid = false;
                    }

                    if (mode.equals("")) {
                        if (today.after(endDate)) {
                            expired = true;
                        } else if (endDate.getTime() - today.getTime() > 5184000000L) {
                            // end date lies more than 60 days ahead
                            valid = false;
                            log.append(messages[3] + today.toString() + messages[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            valid = false;
        }

        if (isDebug) {
            if (expired) {
                log.append(messages[4] + encodedContent + messages[9]);
                log.append(endDate.toString());
                log.append(messages[8]);
                return false;
            }

            if (!valid) {
                log.append(messages[0] + encodedContent + messages[7]);

                return false;
            }
        }

        return valid;

    }

	public String getLog() {
        return log.toString();
    }

	public String xorEncode(String s, char key) {
        char[] chars = s.toCharArray();
        boolean debugMode = IoUtils.getDebugMode();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key;
            if (!debugMode) break;
        }
        return new String(chars);
    }
}
