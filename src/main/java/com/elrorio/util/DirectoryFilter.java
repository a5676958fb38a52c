/*
 * Keeps File entries that are directories; paths that do not exist are rejected.
 */
package com.elrorio.util;

import java.io.File;
import java.io.FileFilter;

/** Accepts directories. */
class DirectoryFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
