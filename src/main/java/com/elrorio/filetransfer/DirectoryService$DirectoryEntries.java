/*
 * Carries the listing of one directory, split into subdirectories and files, so DirectoryService
 * can build a tree node and recurse into the subdirectories. toString formats both collections
 * between two label segments unpacked once at class load.
 */
package com.elrorio.filetransfer;

import java.util.Collection;

    class DirectoryService$DirectoryEntries<T> {

        private static final String[] labels;
        /**
         * Children reported as directories; DirectoryService recurses into each one.
         */
        public final Collection<T> directories;
        /**
         * Children that are not directories; in local listings, only entries whose isFile() is
         * true.
         */
        public final Collection<T> files;

        // The packed string holds length-prefixed segments, each unscrambled with a key repeating every seven characters.
        static {
            String packed = "";
            String[] segments = new String[2];
            int start = 0;
            int length = 8;
            int index = 0;
            while (true) {
                int end = start + length;
                char[] chars = packed.substring(start, end).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    // The key for position i is keyAt(i % 7) XORed with 0x69, and it restarts at
                    // each segment.
                    chars[i] = (char) (chars[i] ^ (0x69 ^ keyAt(i % 7)));
                }
                segments[index++] = new String(chars).intern();
                // Unpacking ends once a segment reaches position 39 of the packed string.
                if (end >= 39) {
                    break;
                }
                length = packed.charAt(end);
                start = end + 1;
            }
            labels = segments;
        }

        DirectoryService$DirectoryEntries(Collection<T> directories, Collection<T> files) {
            this.directories = directories;
            this.files = files;
        }

        private static int keyAt(int position) {
            switch (position) {
                case 0:
                    return 19;
                case 1:
                    return 45;
                case 2:
                    return 24;
                case 3:
                    return 99;
                case 4:
                    return 4;
                case 5:
                    return 113;
                default:
                    return 35;
            }
        }

        @Override
        public String toString() {
            // labels[1] comes before directories and labels[0] before files, the reverse of array
            // order.
            return labels[1] + directories + labels[0] + files + "";
        }

    }
