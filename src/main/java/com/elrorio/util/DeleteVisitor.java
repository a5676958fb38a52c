/*
 * Deletes a whole tree when passed to Files.walkFileTree: each file is deleted on its visit, and
 * each directory after its entries.
 */
package com.elrorio.util;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/** Deletes a file tree: files first, then each directory once it is empty. */
class DeleteVisitor extends SimpleFileVisitor<Path> {
    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) throws IOException {
        Files.delete(file);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult postVisitDirectory(Path dir, IOException failure) throws IOException {
        // A failure while listing the directory is rethrown, so the directory is not deleted and
        // the walk stops.
        if (failure != null) {
            throw failure;
        }
        Files.delete(dir);
        return FileVisitResult.CONTINUE;
    }
}
