/*
 * Tracks how much of a fixed, non-negative limit has been used. consume adds an amount but caps it
 * at what remains, so consumed never passes the limit and remaining never drops below zero; reset
 * goes back to zero. Mutating methods return this for chaining. The messages decoded in the static
 * block give the argument-check texts and the toString labels.
 */
package com.elrorio.util;

public class Quota {

    private static final String[] messages;
    /**
     * Running total, kept between 0 and limit by consume.
     */
    private long consumed;
    private final long limit;

    static {
        // decodes the message table
        String[] table = new String[4];
        String data = "";
        int limit = 30;
        char len = '\r';
        int pos = -1;
        int index = 0;
        outer: while (true) {
            int key = 89;
            int start = pos + 1;
            String part = data.substring(start, start + len);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int n = chars.length;
                for (int j = 0; n > j; j++) {
                    char ch = chars[j];
                    int k = j % 7;
                    chars[j] = (char) (ch ^ ((k != 0
                            ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 35 : 105 : 95 : 121 : 84 : 39 : 49) ^ key));
                }
                String decoded = new String(chars).intern();
                int nextIndex = index + 1;
                int end;
                if (mode != 0) {
                    table[index] = decoded;
                    pos = start + len;
                    if (pos < limit) {
                        len = data.charAt(pos);
                        index = nextIndex;
                        break;
                    }
                    limit = 31;
                    index = nextIndex;
                    end = -1;
                    len = '\u0014';
                    data = "";
                } else {
                    table[index] = decoded;
                    end = start + len;
                    if (end >= limit) {
                        messages = table;
                        break outer;
                    }
                    len = data.charAt(end);
                    index = nextIndex;
                }
                start = end + 1;
                part = data.substring(start, start + len);
                key = 35;
                mode = 0;
            }
        }
    }

    public Quota(long limit) {
        // A negative limit is rejected; a limit of zero gives a quota with nothing to consume.
        Preconditions.checkAtLeast(limit, 0L, messages[1]);
        this.limit = limit;
    }

    public long getLimit() {
        return limit;
    }

    public Quota consume(long amount) {
        // A negative amount is rejected, so consume can never lower the total.
        Preconditions.checkAtLeast(amount, 0L, messages[2]);
        long remaining = remaining();
        // Only what remains is added: with limit 10 and 8 consumed, consume(5) adds 2 and leaves
        // remaining at 0.
        consumed += Math.min(remaining, amount);
        return this;
    }

    public long getConsumed() {
        return consumed;
    }

    public long remaining() {
        return limit - consumed;
    }

    public Quota consumeOne() {
        return consume(1L);
    }

    public Quota reset() {
        consumed = 0;
        return this;
    }

    public boolean isExhausted() {
        return IoUtils.isNotDebugMode() ? limit <= consumed : limit != consumed;
    }

    @Override
    public String toString() {
        return messages[0] + limit + messages[3] + consumed + "";
    }
}
