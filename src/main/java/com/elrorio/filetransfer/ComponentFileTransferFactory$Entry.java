/*
 * Pairs one Protocol with the FileTransferFactory that serves it, and the constructor rejects a
 * null for either through Preconditions. toString joins the protocol and factory with two label
 * segments, which the static initializer unpacks once at class load.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.Preconditions;

    public class ComponentFileTransferFactory$Entry {

        /**
         * Holds two segments filled once by the static initializer; toString puts index 1 before
         * the protocol and index 0 before the factory.
         */
        private static final String[] labels;
        public final Protocol protocol;
        public final FileTransferFactory factory;

        // The packed string holds length-prefixed segments, each unscrambled with a key repeating every seven characters.
        static {
            String packed = "";
            String[] segments = new String[2];
            int start = 0;
            int length = 10;
            int index = 0;
            // Each pass takes one segment, and the char just past it gives the next segment's
            // length. Example: the first segment covers chars 0 to 9, its successor's length is
            // read at 10, and that segment starts at 11. The loop ends once a segment reaches
            // position 27.
            while (true) {
                int end = start + length;
                char[] chars = packed.substring(start, end).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    // Because i counts from 0 within each segment, the key mixed with 0x50
                    // restarts at every segment.
                    chars[i] = (char) (chars[i] ^ (keyAt(i % 7) ^ 0x50));
                }
                segments[index++] = new String(chars).intern();
                if (end >= 27) {
                    break;
                }
                length = packed.charAt(end);
                start = end + 1;
            }
            labels = segments;
        }

        public ComponentFileTransferFactory$Entry(Protocol protocol, FileTransferFactory factory) {
            Preconditions.checkNotNull(protocol);
            this.protocol = protocol;
            Preconditions.checkNotNull(factory);
            this.factory = factory;
        }

        /**
         * Gives the seven-position key for the static initializer; position 6 falls to the default
         * of 48.
         */
        private static int keyAt(int position) {
            switch (position) {
                case 0:
                    return 11;
                case 1:
                    return 45;
                case 2:
                    return 15;
                case 3:
                    return 112;
                case 4:
                    return 120;
                case 5:
                    return 12;
                default:
                    return 48;
            }
        }

        @Override
        public String toString() {
            return labels[1] + protocol + labels[0] + factory + "";
        }

    }
