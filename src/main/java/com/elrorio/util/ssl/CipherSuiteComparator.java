package com.elrorio.util.ssl;

import java.util.Comparator;

public class CipherSuiteComparator implements Comparator<String> {

    private final static String[] keywords;
    private final static String[] order;
    static {
        String[] decoded = new String[11];
        String source = "";
        int limit = 66;
        char chunkLength = '\u0005';
        int index = 0;
        int end = -1;
        decode: while (true) {
            int start = end + 1;
            String chunk = source.substring(start, start + chunkLength);
            int phase = -1;
            int key = 104;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                while (true) {
                    int mask = 7;
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        int next;
                        if (phase != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            end = start + chunkLength;
                            if (end < limit) {
                                chunkLength = source.charAt(end);
                                index = nextIndex;
                                continue decode;
                            }
                            limit = 17;
                            source = "";
                            index = nextIndex;
                            next = -1;
                            chunkLength = '\u000b';
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= limit) {
                                keywords = decoded;
                                order = new String[] {
                                        keywords[1],
                                        keywords[5],
                                        keywords[0],
                                        keywords[8],
                                        keywords[7],
                                        keywords[10],
                                        keywords[6],
                                        keywords[3],
                                        keywords[2],
                                        keywords[4]
                                };
                                break decode;
                            }
                            chunkLength = source.charAt(next);
                            index = nextIndex;
                        }
                        key = 69;
                        start = next + 1;
                        chunk = source.substring(start, start + chunkLength);
                        phase = 0;
                        break;
                    }
                    char ch = chars[pos];
                    int slot = pos % 7;
                    if (slot != 0) {
                        if (slot != 1) {
                            mask = slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 104 : 33 : 70 : 77 : 97;
                        }
                    } else {
                        mask = 120;
                    }
                    chars[pos] = (char) (ch ^ (key ^ mask));
                    pos++;
                }
            }
        }
    }

    @Override
    public int compare(String left, String right) {
        for ( String firstName : order ) {

            int check = compareContains(left, right, keywords[9]);
            if ( check != 0 )
                return -check;
            check = compareContains(left, right, firstName);

            if ( check != 0 )
                return check;
        }
        return 0;
    }

    private int compareContains(String left, String right, String firstName) {

        int i = left.contains(firstName) ? 1 : 0;
        int j = right.contains(firstName) ? 1 : 0;

        if ( i == 1 ) {
            if(j==0){
                return -1;
            }
            return 0;
        }
        if(j==1){
            return 1;
        }
        return 0;
    }
}
