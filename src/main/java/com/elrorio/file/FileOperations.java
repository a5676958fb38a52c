package com.elrorio.file;

import com.elrorio.util.IoUtils;
import com.elrorio.util.filter.NameFilter;
import com.elrorio.util.filter.RegexFilterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * File System Operations.
 */
public class FileOperations {

    private static final String[] messages;
    private Set<FileListener> listeners = new CopyOnWriteArraySet<>();

    private volatile boolean pruneOld = false;
    private volatile int maxAgeDays = 0;

    /**
     * Returns the given exception unchanged so that it can be rethrown.
     */
    private static IOException propagate(IOException throwable) {
        return throwable;
    }

    /**
     * Determines if the file was last modified the given number of days ago or earlier.
     */
    private boolean isOlderThan(File file, int days) {
        long lastModified = file.lastModified();

        Calendar fileDate = Calendar.getInstance();
        fileDate.setTime(new Date(lastModified));

        Calendar thresholdDate = Calendar.getInstance();
        thresholdDate.add(Calendar.DAY_OF_YEAR, -days);

        return !thresholdDate.before(fileDate);
    }

    private static String fillEmptyTokens(String string) {
        String targetString = string;
        StringTokenizer stringTokenizer = new StringTokenizer(targetString, "", true);
        boolean moreElements = stringTokenizer.hasMoreElements();

        while (moreElements) {
            StringBuilder stringBuilder = new StringBuilder();
            while (stringTokenizer.hasMoreTokens()) {
                String token = stringTokenizer.nextToken();
                if (!token.equals("")) {
                    stringBuilder.append(token);
                } else {
                    stringBuilder.append(messages[9]);
                }
            }

            return stringBuilder.toString();
        }
        return string;
    }

    private static String fillBlankTokens(String string) {
        String targetString = string;
        StringTokenizer stringTokenizer = new StringTokenizer(targetString, "", true);
        boolean moreElements = stringTokenizer.hasMoreElements();

        while (moreElements) {
            StringBuilder stringBuilder = new StringBuilder();
            while (stringTokenizer.hasMoreTokens()) {
                String token = stringTokenizer.nextToken();
                if (!token.equals("")) {
                    stringBuilder.append(token);
                } else {
                    stringBuilder.append(messages[12]);
                }
            }

            return stringBuilder.toString();
        }
        return string;
    }

    private static String fillAllTokens(String pattern) {
        return fillEmptyTokens(fillBlankTokens(pattern));
    }

    /**
     * Determines if the given path is an existing directory.
     */
    private boolean isExistingPath(File fileOrDir) {
        boolean exists = fileOrDir.exists();

        if (!exists) {
            return false;
        }
        boolean dir = fileOrDir.isDirectory();

        if (!dir) {
            return false;
        }

        return true;
    }

    /**
     * Copies the file or directory into the target directory.
     */
    private void copyIntoDir(File fileOrDir, File targetDir) throws IOException {
        copyTree(fileOrDir, targetDir, true);
    }

    private void preserveTimestamp(File source, File target) throws IOException {
        if (!target.setLastModified(source.lastModified())) {
            throw new IOException(messages[13]);
        }
    }

    /**
     * Copies the file to the target directory using the source file's name.
     */
    private void copyFileToDir(File file, File targetDir) throws IOException {
        File target = new File(targetDir, file.getName());
        copyFile(file, target);
    }

    /**
     * Copies the source to the target file.
     */
    private void copyFile(File source, File target) throws IOException {
        try {
            if (target.exists()) {
                if (!target.canWrite()) {
                    throw new IOException(messages[7] + target.getAbsolutePath());
                }
            }
            IoUtils.copyFile(source, target);
            preserveTimestamp(source, target);
            notifyFileCopied(source, target);
        } catch (IOException error) {
            throw propagate(error);
        }
    }

    public void setMaxAgeDays(int amount) {
        maxAgeDays = amount;
    }

    public void addListener(FileListener listener) {
        listeners.add(listener);
    }

    /**
     * Appends the contents of the source file to the target file.
     */
    public void copy(File source, File target) throws IOException {
        if (source == null) {
            return;
        }
        if (source.isFile()) {
            if (!target.isDirectory()) {
                IoUtils.copyToStream(source, new FileOutputStream(target, true));
                return;
            }
        }
        if (source.isDirectory()) {
            throw new IOException(messages[2] + source.getAbsolutePath());
        }
        if (target.isDirectory()) {
            throw new IOException(messages[16] + target.getAbsolutePath());
        }
    }

    /**
     * Copies the entire file tree into the target directory.
     * If the flag is true, a directory with the source's name is created in
     * the target directory and the tree is copied into it. If false, the
     * contents of the source are copied directly into the target directory
     * and merged with what already exists there.
     * <p/>
     * For example,
     * if file tree
     * a/b1/c1/file1.txt
     * a/b1/c1/file2.txt
     * a/b1/c2/file3.txt
     * then
     * copyTree(a, /tmp, true) results in:
     * /tmp/a/b1/c1/file1.txt
     * /tmp/a/b1/c1/file2.txt
     * /tmp/a/b1/c2/file3.txt
     * while copyTree(a, /tmp, false) results in:
     * /tmp/b1/c1/file1.txt
     * /tmp/b1/c1/file2.txt
     * /tmp/b1/c2/file3.txt
     */
    public void copyTree(File sourceDir, File targetDir, boolean createTree) throws IOException {
        if (sourceDir != null) {
            boolean doesExist = sourceDir.exists();

            if (!doesExist) {
                return;
            }
            boolean isDirectory = sourceDir.isDirectory();

            if (!isDirectory) {
                return;
            }

            File actualCopyTarget;
            if (createTree) {
                actualCopyTarget = new File(targetDir, sourceDir.getName());
            } else {
                actualCopyTarget = targetDir;
            }

            boolean foundPath = isExistingPath(actualCopyTarget);

            if (!foundPath) {
                boolean parentCreated = actualCopyTarget.mkdirs();

                if (!parentCreated) {
                    throw new IOException(messages[0]);
                }
                preserveTimestamp(sourceDir, actualCopyTarget);
            }

            File[] children = sourceDir.listFiles();

            if (children != null) {
                int i = 0;
                while (i < children.length) {
                    File child = children[i];
                    if (child.isFile()) {
                        if (actualCopyTarget.isDirectory()) {
                            copyFileToDir(child, actualCopyTarget);
                            i++;
                            continue;
                        }
                    }
                    if (!child.isDirectory() || !actualCopyTarget.isDirectory()) {
                        throw new IOException(messages[15] + sourceDir.getAbsolutePath() + messages[6] + targetDir.getAbsolutePath());
                    }
                    copyTree(child, actualCopyTarget, true);
                    i++;
                }
            }
        }
    }

    public void deleteFilesMatching(File dir, String pattern) throws Exception {
        if (dir == null) {
            dir = new File("");
        }
        pattern = fillAllTokens(pattern);

        File[] fileNames = dir.listFiles();
        NameFilter filter = new RegexFilterFactory().caseInsensitive().create(pattern);

        if (fileNames != null) {
            boolean deleteFailed = false;
            for (File fileName : fileNames) {
                if (!fileName.isFile()) continue;

                if (filter.accept(fileName.getName())) {
                    // attempt to delete file
                    try {
                        delete(fileName);
                    } catch (IOException e) {
                        deleteFailed = true;
                    }
                }
            }
            if (deleteFailed) {
                throw new IOException(messages[17] + dir.getAbsolutePath());
            }
        }
    }

    protected void notifyFileDeleted(String file) {
        FileDeletedEvent event = new FileDeletedEvent(this, file);
        for (FileListener listener : listeners) {
            listener.fileDeleted(event);
        }
    }

    protected void notifyFileTransferred(String sourcePath, String localName) {
        WatchEvent event = new WatchEvent(this, sourcePath, localName);
        for (FileListener listener : listeners) {
            listener.fileTransferred(event);
        }
    }

    public void copyAll(Enumeration sourceFileEnum, File targetDir) throws IOException {
        while (sourceFileEnum.hasMoreElements()) {
            File file = (File) sourceFileEnum.nextElement();
            copy(file, new File(targetDir, file.getName()));
        }
    }

    public void setPruneOld(boolean prune) {
        pruneOld = prune;
    }

    public void appendBytesRange(byte[] bytes, int offset, int length, File file) throws IOException {
        OutputStream os = new FileOutputStream(file, true);
        try {
            os.write(bytes, offset, length);
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    public void appendBytes(byte[] bytes, File file) throws IOException {
        IoUtils.writeBytes(bytes, new FileOutputStream(file, true));
    }

    public void deleteAll(File[] files) throws IOException {
        for (File file : files) {
            delete(file);
        }
    }

    public void copyAllToDir(File[] sourceFiles, File targetDir) throws IOException {
        for (File file : sourceFiles) {
            copy(file, new File(targetDir, file.getName()));
        }
    }

    public byte[] readBytes(File file) throws IOException {
        return IoUtils.readFileToBytes(file);
    }

    public void removeListener(FileListener listener) {
        listeners.remove(listener);
    }

    /**
     * Clears all the contents of the given directory (but not the directory itself).
     */
    public void clearDirectory(File directory) throws IOException {
        if (directory != null) {
            if (directory.exists()) {
                if (directory.isDirectory()) {
                    String path = directory.getAbsolutePath();
                    String[] fileNames = directory.list();

                    if (fileNames != null) {
                        for (String fileName : fileNames) {
                            File file = new File(directory, fileName);
                            delete(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the source to the target file or directory, replacing the
     * destination if it exists.
     * <p/>
     * If the source is a file and the target is a directory, the source is
     * copied to the target directory using the source's basename.
     * <p/>
     * If the source is a file and the target is not a directory, the source
     * is copied to the target file.
     * <p/>
     * If the source is a directory and the target is not a directory, an
     * IOException is thrown.
     * <p/>
     * If the source is a directory and the target is a directory, the source
     * and the entire content of the source directory tree is copied
     * into the target directory. For example,
     * if source directory is "src" and it contains "file.txt" and target
     * directory is "dest", then after the copy, "dest" will contain "src" and
     * "src" will contain "file.txt". To prevent this from happening
     * pass the source's contents as a file.
     * <p/>
     * If the source is null or does not exist, an IOException is thrown.
     *
     * @param source the source file or directory.
     * @param target the target file or directory.
     */
    public void copyReplacing(final File source, final File target) throws IOException {
        if (source != null) {
            if (source.exists()) {
                if (source.isFile()) {
                    if (!target.isDirectory()) {
                        copyFile(source, target);
                        return;
                    }
                }
                if (source.isFile()) {
                    if (target.isDirectory()) {
                        copyFileToDir(source, target);
                        return;
                    }
                }
                if (source.isDirectory()) {
                    if (target.isDirectory()) {
                        copyIntoDir(source, target);
                        return;
                    }
                }
                throw new IOException(messages[5] + source.getAbsolutePath() + messages[10] + target.getAbsolutePath());
            }
        }
        throw new IOException(messages[3] + (source != null ? source.getAbsolutePath() : messages[11]) + messages[4]);
    }

    public void copyAllReplacing(Enumeration sourceFileEnum, File targetDir) throws IOException {
        while (sourceFileEnum.hasMoreElements()) {
            copyReplacing((File) sourceFileEnum.nextElement(), targetDir);
        }
    }

    public void copyAllReplacingToDir(File[] sourceFiles, File targetDir) throws IOException {
        if (sourceFiles != null) {
            for (File file : sourceFiles) {
                copyReplacing(file, targetDir);
            }
        }
    }

    public void delete(File fileOrDir) throws IOException {
        if (fileOrDir != null) {
            if (!fileOrDir.exists()) {
                return;
            }
            String path = fileOrDir.getAbsolutePath();
            if (fileOrDir.isFile()) {
                if (!pruneOld || isOlderThan(fileOrDir, maxAgeDays)) {
                    if (fileOrDir.delete()) {
                        notifyFileDeleted(path);
                        return;
                    }
                    throw new IOException(messages[8] + path);
                }
                return;
            }
            File[] children = fileOrDir.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    delete(child);
                }
            }
            // when pruning, a directory that still has content is kept
            if (pruneOld && fileOrDir.listFiles().length != 0) {
                return;
            }
            boolean deleteDir = fileOrDir.delete();
            if (deleteDir) {
                notifyFileDeleted(path);
                return;
            }
            throw new IOException(messages[14] + path);
        }
    }

    public void moveFile(File sourceFile, File targetDir) throws IOException {
        moveFiles(new File[]{sourceFile}, targetDir);
    }

    public void moveAll(Enumeration filenameEnum, File targetDir) throws IOException {
        Vector<Object> sourceFiles = new Vector<>();

        while (filenameEnum.hasMoreElements()) {
            sourceFiles.add(filenameEnum.nextElement());
        }

        File[] files = new File[sourceFiles.size()];

        int index = 0;
        while (index < sourceFiles.size()) {
            files[index] = (File) sourceFiles.get(index);
            index++;
        }

        moveFiles(files, targetDir);
    }

    public void moveFiles(File[] sourceFiles, File targetDir) throws IOException {
        if (sourceFiles != null) {
            copyAllReplacingToDir(sourceFiles, targetDir);
            deleteAll(sourceFiles);
            return;
        }
        throw new IOException(
                messages[1]);
    }

    protected void notifyFileCopied(File sourceFile, File targetFile) {
        FileCopiedEvent event = new FileCopiedEvent(this, sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
        for (FileListener listener : listeners) {
            listener.fileCopied(event);
        }
    }

    static {
        String[] decoded = new String[18];
        String encoded = "";
        int limit = 335;
        char chunkLength = '\u0019';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int mask = 36;
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int key;
                    switch (k % 7) {
                        case 0:
                            key = 77;
                            break;
                        case 2:
                            key = 71;
                            break;
                        case 3:
                            key = 94;
                            break;
                        case 4:
                            key = 64;
                            break;
                        case 5:
                            key = 77;
                            break;
                        default:
                            key = 83;
                            break;
                    }
                    chars[k] = (char) (mask ^ key ^ chars[k]);
                }
                String value = new String(chars).intern();
                int next;
                decoded[index++] = value;
                if (pass != 0) {
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        break;
                    }
                    limit = 91;
                    next = -1;
                    chunkLength = '*';
                    encoded = "";
                } else {
                    next = start + chunkLength;
                    if (next >= limit) {
                        break outer;
                    }
                    chunkLength = encoded.charAt(next);
                }
                mask = 125;
                start = next + 1;
                chunk = encoded.substring(start, start + chunkLength);
                pass = 0;
            }
        }
        messages = decoded;
    }
}
