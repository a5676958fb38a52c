package com.elrorio.util;

import java.io.File;
import java.io.FileFilter;

/** Accepts the entries of the volumes folder that can serve as roots: readable directories. */
class RootListFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory() && file.canRead();
    }
}
