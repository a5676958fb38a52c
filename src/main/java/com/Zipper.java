/*
 * Streams files into one zip archive that is opened once, in the constructor. Each addZipFile call
 * writes one entry, named by the file's bare name. closeZip must come last to finish the archive.
 */
package com;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes files into one zip archive; errors are logged and the file skipped. */
public class Zipper {
    /**
     * Stays null when the output file could not be opened; every method then returns at once.
     */
    private ZipOutputStream zip;

    public Zipper(String zipPath) {
        try {
            zip = new ZipOutputStream(new FileOutputStream(zipPath));
        } catch (IOException e) {
            android.util.Log.e("Zipper", "cannot create " + zipPath, e);
        }
    }

    public void addZipFile(File file) {
        if (zip == null) return;
        try (FileInputStream in = new FileInputStream(file)) {
            // Only the file name is used, so two files with the same name in different folders
            // clash; ZipOutputStream then throws a ZipException, which is logged like any other
            // IOException.
            zip.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) zip.write(buffer, 0, n);
            zip.closeEntry();
        } catch (IOException e) {
            android.util.Log.e("Zipper", "cannot add " + file, e);
        }
    }

    public void closeZip() {
        if (zip == null) return;
        try {
            zip.close();
        } catch (IOException e) {
            android.util.Log.e("Zipper", "cannot close", e);
        }
    }
}
