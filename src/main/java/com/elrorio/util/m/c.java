/*
 * Filters files for a listing: by default only regular files whose name the delegate matcher f
 * accepts get through. The static options array kept in d changes this for every instance at once:
 * while it is non-null, any regular file passes and names are not checked. toString also writes to
 * that shared array, so calling it can change how accept() behaves.
 */
package com.elrorio.util.m;

import com.elrorio.util.Preconditions;

import java.io.File;
import java.io.FileFilter;

public class c implements FileFilter {

    private static final String b;
    /**
     * Name matcher; accept() consults it only while d's options are null.
     */
    private final f a;

    // Decodes the string constant used by toString()
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            // Key value cycles with period 7 over the character position and is XORed with 0x31
            // before being applied.
            int keyIndex = index % 7;
            chars[index] = (char) (ch ^ ((keyIndex != 0
                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 81 : 44 : 98 : 90 : 37 : 12 : 55) ^ 0x31));
        }
        b = new String(chars).intern();
    }

    public c(f delegate) {
        Preconditions.checkNotNull(delegate);
        this.a = delegate;
    }

    @Override
    public boolean accept(File file) {
        String[] options = d.b();
        boolean isFile = file.isFile();
        // Non-files are rejected before the matcher runs, so f never sees directory names.
        if (options == null) {
            if (!isFile) {
                return false;
            }
            isFile = a.a(file.getName());
        }

        if (options == null) {
            if (!isFile) {
                return false;
            }
            isFile = true;
        }
        return isFile;
    }

    @Override
    public String toString() {
        d.b();
        String returnString = b + a + "";

        if (Preconditions.getFlags() == null) {
            // When Preconditions reports no flags, this stores a non-null options array in d, and
            // from then on every accept() skips name matching.
            d.b(new String[3]);
        }
        return returnString;
    }
}
