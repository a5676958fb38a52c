/*
 * Holds one node of a directory tree: the directory itself and the plain files directly inside it,
 * for either local File or remote FileTransferRemoteFile values. DirectoryService builds trees of
 * these nodes, and subdirectories live in the tree structure rather than in files. toString wraps
 * both values in two label segments unpacked once at class load.
 */
package com.elrorio.filetransfer;

import java.util.Collection;

    public class DirectoryService$Directory<T> {

        private static final String[] labels;
        /**
         * The directory this node describes; for a remote tree's root, DirectoryService builds
         * this entry from the requested path.
         */
        public final T path;
        /**
         * Non-directory children only, as split by DirectoryService; the constructor stores the
         * reference it was given.
         */
        public final Collection<T> files;

        // The packed string holds length-prefixed segments, each unscrambled with a key repeating every seven characters.
        static {
            String packed = "";
            String[] segments = new String[2];
            int start = 0;
            int length = 16;
            int index = 0;
            while (true) {
                int end = start + length;
                char[] chars = packed.substring(start, end).toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = (char) (chars[i] ^ (keyAt(i % 7) ^ 0x2a));
                }
                segments[index++] = new String(chars).intern();
                // The loop ends after a segment reaching position 25; each later segment's length
                // is the char just past the previous one.
                if (end >= 25) {
                    break;
                }
                length = packed.charAt(end);
                start = end + 1;
            }
            labels = segments;
        }

        public DirectoryService$Directory(T path, Collection<T> files) {
            this.path = path;
            this.files = files;
        }

        private static int keyAt(int position) {
            switch (position) {
                case 0:
                    return 27;
                case 1:
                    return 57;
                case 2:
                    return 101;
                case 3:
                    return 31;
                case 4:
                    return 78;
                case 5:
                    return 71;
                default:
                    return 37;
            }
        }

        @Override
        public String toString() {
            // Output order is labels[0], path, labels[1], files.
            return labels[0] + path + labels[1] + files + "";
        }
    }
