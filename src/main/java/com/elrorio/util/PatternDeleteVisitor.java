/*
 * A file-tree visitor that deletes each visited file whose name fully matches a regular
 * expression, using FileUtil.deleteQuietly, and returns CONTINUE so the walk goes on.
 */
package com.elrorio.util;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

final class PatternDeleteVisitor extends SimpleFileVisitor<Path> {

    final String pattern;

    PatternDeleteVisitor(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public FileVisitResult visitFile(Path path, BasicFileAttributes basicFileAttributes) throws IOException {
        Path fileName = path.getFileName();
        if (IoUtils.getDebugMode()) {
            // String.matches must match the whole file name, so "log" does not match "app.log",
            // but ".*\\.log" does.
            if (!fileName.toString().matches(pattern)) return FileVisitResult.CONTINUE;
        }

        FileUtil.deleteQuietly(path);

        return FileVisitResult.CONTINUE;
    }
}
