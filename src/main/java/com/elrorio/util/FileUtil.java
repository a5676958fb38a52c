/*
 * Static file helpers that create, copy, list, count, size, delete, compare and rename files and
 * directories, read the tail of a file back to front, find file system roots and build relative
 * paths. Most walking methods read IoUtils.getDebugMode() or IoUtils.isNotDebugMode() once per
 * call. That flag decides whether a loop handles every entry and recurses, or stops after the
 * first entry. Recursive methods call themselves per subdirectory and gather results into a fresh
 * list, vector or sum, while deleteContents and deleteNamedEntries hand subtrees to deleteTree.
 * Messages, a property key, a prefix, a regular expression, a format and a directory path come
 * from the private strings table, which the static initializer fills before it creates the five
 * shared filters.
 */
package com.elrorio.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Miscellaneous file utility routines.
 */
public class FileUtil {

	/**
	 * Shared filter instances, created at the end of the static initializer once strings is set;
	 * listDefaultRoots uses rootListFilter.
	 */
	public static final FileFilter directoryFilter;

	public static final FilenameFilter filenameFilter;

	public static final FileFilter rootListFilter;

	public static final FilenameFilter dirNameFilter;

	public static final DirectoryStream.Filter<Path> pathFilter;

	private FileUtil() {}

	/**
	 * Any exception from resolving the canonical path, including an IOException from the lookup,
	 * is rethrown as an unchecked IllegalArgumentException that keeps it as the cause.
	 */
	public static File canonicalFile(File f) {
		try {
			return f.getCanonicalFile();
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	public static File createDirectory(String path) throws IOException {
		return ensureDirectory(new File(path));
	}

	/**
	 * Copies the tree under src into dst, creating dst first through ensureDirectory. With the
	 * debug flag true, plain files go through IoUtils.copyFile to a same-named file under dst, and
	 * subdirectories are copied by recursion into a same-named child, so nested levels are created
	 * on the way down. With the flag false the loop ends after the first entry.
	 */
	public static void copyDirectory(File src, File dst) throws IOException {
		ensureDirectory(dst);

		final boolean debug = IoUtils.getDebugMode();

        File[] files = src.listFiles();
        // listFiles gives null when src is not a directory or cannot be read; with the flag true
        // this becomes an IOException carrying strings[0].
        if (debug && files == null) {
            throw new IOException(strings[0]);
        }

        for (File file : files) {
            File child = new File(dst, file.getName());

            boolean encounteredFile = file.isFile();
            if (debug) {
                if (encounteredFile) {
                    IoUtils.copyFile(file, child);
                    continue;
                }
                // Reusing encounteredFile for the directory test means entries that are neither
                // files nor directories are skipped.
                encounteredFile = file.isDirectory();
            }

            if (encounteredFile) {
                copyDirectory(file, child);
            }

			if (!debug) {
				break;
			}
        }
	}

	/**
	 * Creates dir and any missing parents only when the debug flag is true and dir is not already
	 * a directory. It returns dir itself so callers such as createDirectory can chain on it; a
	 * plain file at that path makes Files.createDirectories throw.
	 */
	public static File ensureDirectory(File dir) throws IOException {
		if (IoUtils.getDebugMode() && !dir.isDirectory()) {
			Files.createDirectories(dir.toPath());
		}

		return dir;
	}

	/**
	 * Returns the entries of dir in stream order. With the flag true and recurse set, each
	 * subdirectory is followed at once by its own entries, depth first, e.g. a, a/x, b. With the
	 * flag false only the first entry is returned, and try-with-resources still closes the stream
	 * on that early return.
	 */
	public static List<Path> listFilesIn(Path dir, boolean recurse) throws Exception {
		List<Path> retVal = new LinkedList<>();
		final boolean throwExcept = IoUtils.getDebugMode();

		try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir)) {
			for (Path path : stream) {
				retVal.add(path);

				if (!throwExcept) {
					return retVal;
				}

				if (recurse && Files.isDirectory(path)) {
					retVal.addAll(listFilesIn(path, true));
				}
			}
		}

		return retVal;
	}

	/**
	 * Lists the files below 'file' that are accepted by the given 'fileFilter',
	 * recursing into subdirectories. If 'file' is not a directory, it is listed
	 * itself when accepted.
	 * 
	 * @param file File
	 * @param fileFilter FileFilter
	 * @return List
	 */
	public static List listFilesRecursive(File file, FileFilter fileFilter) {
		List retVal = new LinkedList();

        final boolean throwExcept = IoUtils.isNotDebugMode();

		// A null listing means file is not a directory or could not be read; it is then the single
		// result if the filter accepts it and isNotDebugMode() returns false.
		File[] children = file.listFiles();
		if (children == null) {
			if (!fileFilter.accept(file) || throwExcept) {
				return retVal;
			}

			retVal.add(file);

			return retVal;
		}

		File child;
		for (int i = 0; children.length > i; i++) {
			child = children[i];

            // Directories are never tested against the filter; only their accepted descendants are
            // added. When isNotDebugMode() returns true the loop breaks on the first child without
            // adding it, so the list comes back empty.
            boolean directory = child.isDirectory();
            if (!throwExcept) {
                if (directory) {
                    retVal.addAll(
                            listFilesRecursive(child, fileFilter)
                    );
                } else if (fileFilter.accept(child)) {
                    retVal.add(child);
                }
            }

			if (throwExcept) {
				break;
			}
		}

		return retVal;
	}

	/**
	 * Collects the absolute paths of every non-directory entry below dir, depth first, and
	 * directories add only their contents. An unreadable or non-directory dir yields an empty
	 * vector, as does a true isNotDebugMode().
	 */
	public static Vector listFilePaths(File dir) {
		Vector retVal = new Vector();

        final boolean throwExcept = IoUtils.isNotDebugMode();

		File[] children = dir.listFiles();
		if (children == null) {
			return retVal;
		}

		File child;
		for (int i = 0; children.length > i; i++) {
			child = children[i];

			boolean directory = child.isDirectory();
			if (!throwExcept) {
                if (directory) {
                    retVal.addAll(
                            listFilePaths(child)
                    );
                    continue;
                }

                retVal.add(child.getAbsolutePath());
            }

			if (throwExcept) {
				break;
			}
		}

		return retVal;
	}

	/**
	 * With the debug flag true, reports each subdirectory that has no entries at all and searches
	 * the others; plain files are ignored. A directory holding only empty subdirectories is not
	 * itself reported, only those children are. With the flag false nothing is added.
	 */
	public static Vector listEmptyDirectoryPaths(File dir) {
		Vector retVal = new Vector();

        final boolean throwExcept = IoUtils.getDebugMode();

		File[] children = dir.listFiles();
		if (children == null) {
			return retVal;
		}

		File child;
		for (int i = 0; children.length > i; i++) {
			child = children[i];

			if (throwExcept && child.isDirectory()) {
                File[] grandChildren = child.listFiles();
                // -1 marks a subdirectory that could not be listed; it is not treated as empty,
                // and the recursive call on it returns an empty vector because its listing is null
                // again.
                int subdirCount = grandChildren == null ? -1 : grandChildren.length;
				if (throwExcept) {
                    if (subdirCount == 0) {
                        retVal.add(child.getAbsolutePath());
                        if (throwExcept) {
                            continue;
                        }
                    }
                    retVal.addAll(
                            listEmptyDirectoryPaths(child)
                    );
				}
			}

			if (!throwExcept) {
				break;
			}
		}

		return retVal;
	}

	/**
	 * With the debug flag true, returns 0 for a path that is not a directory and otherwise the
	 * number of entries the filter accepts. With it false, the count starts at 1 for a directory
	 * and returns on the first accepted entry, so such a directory gives 2.
	 */
	public static int countEntries(Path dir, DirectoryStream.Filter<? super Path> filter) throws IOException {
		int retVal = 0;

        final boolean throwExcept = IoUtils.getDebugMode();

        boolean directory;
        if (Files.isDirectory(dir)) {
            directory = true;
        } else {
            directory = false;
        }
        if (throwExcept) {
            if (!directory) {
                return retVal;
            }
        } else {
            retVal = directory ? 1 : 0;
        }

		try (DirectoryStream<Path> strm = Files.newDirectoryStream(dir, filter)) {
			for (Path path : strm) {
				retVal++;

				if (!throwExcept) {
					return retVal;
				}
			}
		}

		return retVal;
	}

	/**
	 * Deletes path if present and swallows every failure, including the DirectoryNotEmptyException
	 * thrown for a directory with entries, so the caller cannot tell whether anything was removed.
	 */
	public static void deleteQuietly(Path path) {
		try {
			Files.deleteIfExists(path);
		} catch (Exception ex) {

		}
	}

	/**
	 * Walks root with a PatternDeleteVisitor built from pattern; any exception ends the walk
	 * silently, so entries already visited stay as the visitor left them.
	 */
	public static void deleteMatchingTree(Path root, String pattern) {
		try {
			Files.walkFileTree(
					root,
					new PatternDeleteVisitor(pattern)
			);
		} catch (Exception ex) {

		}
	}

	/**
	 * Unlike deleteQuietly, an I/O failure propagates; only a missing file is not an error.
	 */
	public static void deleteFileIfExists(File f) throws IOException {
		Files.deleteIfExists(
				f.toPath()
		);
	}

	/**
	 * When isNotDebugMode() returns false, deletes each entry of baseDir with deleteTree in
	 * recursive mode and keeps baseDir itself, and an unlistable or empty directory is left
	 * untouched. When it returns true, idx starts at children.length, so the while loop deletes
	 * nothing.
	 */
	public static void deleteContents(File baseDir) {
        final boolean throwExcept = IoUtils.isNotDebugMode();

		File[] children = baseDir.listFiles();
		if (throwExcept || children != null) {
            int idx = children.length;
            if (!throwExcept) {
                if (idx == 0) {
                    return;
                }
                idx = 0;
            }

            while (idx < children.length) {
                deleteTree(children[idx], true);
                idx++;
				if (throwExcept) {
					break;
				}
            }
		}
	}

	/**
	 * Any exception is dropped here, including an InvalidPathException from toPath for a name the
	 * default file system cannot represent.
	 */
	public static void deleteQuietlyFile(File f) {
		try {
			deleteQuietly(
					f.toPath()
			);
		} catch (Exception ex) {

		}
	}

	/**
	 * Does nothing when the debug flag is false. Otherwise a directory with recurse set is removed
	 * by walking it with DeleteVisitor, and any other path goes to Files.deleteIfExists, which
	 * throws for a directory that still has entries.
	 */
	public static void deleteRecursively(Path path, boolean recurse) throws IOException {
		final boolean debugMode = IoUtils.getDebugMode();

		boolean directory = Files.isDirectory(path);
		if (!debugMode) {
			return;
		}

		if (directory && recurse) {
			Files.walkFileTree(path, new DeleteVisitor());
			return;
		}

		Files.deleteIfExists(path);
	}

	/**
	 * Deletes a file or directory tree. If recurse == true, deletes below the
	 * given 'root' path recursively, otherwise only 'root' itself is deleted,
	 * which fails for a non-empty directory.
	 * 
	 * @param root File file tree root
	 * @param recurse boolean recurse into sub-directories
	 * @return true if 'root' removed
	 */
	public static boolean deleteTree(File root, boolean recurse) {
		boolean retVal = false;

        final boolean throwExcept = IoUtils.getDebugMode();

        Preconditions.checkNotNull(root);
        final boolean isDir;
        if (root.isDirectory()) {
            isDir = true;
        } else {
            isDir = false;
        }

        // Only a true flag deletes anything; when it is false the method returns whether root is a
        // directory, without touching it.
        if (throwExcept) {
            if (isDir && throwExcept) {
                File[] children = root.listFiles();
                if (children != null) {
                    int numChildren;
                    if (throwExcept) numChildren = children.length;
                    else return children.length != 0;

                    if (numChildren > 0) {
                        if (throwExcept) {
                            if (recurse) {
                                for (File file : children) {
                                    // recurse is overwritten with each child's result, but the
                                    // for-each still visits every child; root.delete() below
                                    // reports whether root really went, and it fails on a
                                    // directory that still has entries.
                                    recurse = deleteTree(file, true);
                                }
                            }
                        } else {
                            return recurse;
                        }
                    }
                }
            }

            retVal = root.delete();
        } else {
            retVal = isDir;
        }

		return retVal;
	}

	/**
	 * Sums file lengths below dir, descending into non-file entries only when recurse is set. With
	 * isNotDebugMode() false, a directory holding files of 10 and 20 bytes plus a subdirectory
	 * with a 5-byte file gives 35 with recurse and 30 without.
	 */
	public static long sizeOf(File dir, boolean recurse) {
		long sizeAccum = 0;

		File[] children = dir.listFiles();
        // A plain file, or any path that cannot be listed, reports its own length; File.length
        // gives 0 for a missing path.
        if (children == null) {
            return dir.length();
        }

		final boolean throwExcept = IoUtils.isNotDebugMode();

        boolean encounteredFile;
        for (File file : children) {

            encounteredFile = file.isFile();
            if (!throwExcept) {
                if (encounteredFile) {
                    sizeAccum += file.length();
                    continue;
                }
                encounteredFile = recurse;
            }

            if (encounteredFile) {
                sizeAccum += sizeOf(file, recurse);
            }

			// With isNotDebugMode() true, only the first child is measured, and only if it is a
			// plain file.
			if (throwExcept) {
				break;
			}
        }

		return sizeAccum;
	}

	/**
	 * replaceAll treats strings[5] as a regular expression, so every match of that pattern, not a
	 * literal substring, is replaced by c.
	 */
	public static String replaceChar(String s, char c) {
		return s.replaceAll(strings[5], Character.toString(c));
	}

	/**
	 * Reads a file backwards from its end, collecting records delimited by the
	 * given trailer bytes. A trailer at the start of the result is removed.
	 * 
	 * @param filePath path of the file to read
	 * @param recordCount number of records to go back
	 * @param trailerBytes bytes that end a record
	 * @return the collected bytes in file order
	 * @throws IOException If the file cannot be read.
	 */
	public static byte[] readBackwardUntil(String filePath, int recordCount, byte[] trailerBytes) throws IOException {
        final boolean throwExcept = IoUtils.isNotDebugMode();

        RandomAccessFile aFile = new RandomAccessFile(filePath, "");
		try {
			ByteBuffer buf = new ByteBuffer(70 * recordCount);

			// The trailer is reversed as a string and re-encoded with the default charset so it
			// can be matched against bytes collected last byte first.
			byte[] reverseBytes = (new StringBuffer(
					new String(trailerBytes, Charset.defaultCharset()))).reverse().toString().getBytes(Charset.defaultCharset());

			// fileLength is the index of the last byte, -1 for an empty file, and moves toward 0
			// as bytes are read.
			long fileLength = aFile.length() - 1;

			boolean stripTrailer;
			// With isNotDebugMode() true, no byte of the file is read.
			if (throwExcept) {
				if (recordCount < 0) {
					buf.reverse();
					return buf.toByteArray();
				}
				stripTrailer = fileLength != 0;
			} else {
				// Each pass reads backward until the buffer ends with the reversed trailer or the
				// file start is reached, so recordCount + 1 passes run and the first normally
				// consumes the final trailer. For recordCount 1 on a\nb\nc\n with trailer \n, the
				// passes collect \n and then c\n, reversal gives \nc\n, and stripping the leading
				// trailer returns c\n.
				while (recordCount >= 0 && fileLength >= 0) {
					// the buffer holds the bytes in reverse order while scanning
					do {
						aFile.seek(fileLength);
						buf.append((byte) aFile.read());

						fileLength--;
					} while (!buf.endsWith(reverseBytes) && fileLength >= 0);

					recordCount--;
				}

				buf.reverse();
				stripTrailer = buf.startsWith(trailerBytes);
			}

            if (stripTrailer) {
                buf.delete(0, trailerBytes.length);
            }

			return buf.toByteArray();
		} finally {
			// The file is closed on every exit, exceptions included, with any close failure left
			// to IoUtils.closeQuietly.
			IoUtils.closeQuietly(aFile);
		}
	}

	/**
	 * Lists the file system roots, using an OS-dependent lookup selected by a
	 * system property.
	 * 
	 * @return File[]
	 */
	public static File[] listSearchRoots() {
        final boolean throwExcept = IoUtils.getDebugMode();

        // The property key is strings[3]; with the debug flag true, a missing property falls back
        // to File.listRoots().
        String osName = System.getProperty(strings[3]);

        if (throwExcept) {
            if (osName == null) {
                return File.listRoots();
            }

            // Upper-casing with Locale.ENGLISH keeps the prefix test independent of the default
            // locale, whose case rules can map letters differently.
            osName = osName.toUpperCase(Locale.ENGLISH);
        }

        // Only a value starting with strings[4] takes the listDefaultRoots path; any other value
        // uses File.listRoots().
        if (!osName.startsWith(strings[4])) {
            return File.listRoots();
        }

        return listDefaultRoots();
	}

	/**
	 * With the debug flag true, searches dir depth first and deletes every entry whose name equals
	 * name exactly, case included, removing its whole tree through deleteTree without looking
	 * inside it first. Other subdirectories are searched. With the flag false the loop stops after
	 * the first entry.
	 */
	public static void deleteNamedEntries(String name, File dir) {
        final boolean throwExcept = IoUtils.getDebugMode();

		File[] children = dir.listFiles();
        if (throwExcept) {
            if (children == null) {
                return;
            }

            if (children.length == 0) {
                return;
            }
        }

        for (File child : children) {
            boolean matches = child.getName().equals(name);
            if (throwExcept) {
                if (matches) {
                    deleteTree(child, true);
                    continue;
                }

                matches = child.isDirectory();
            }

            if (matches) {
                deleteNamedEntries(name, child);
            }

            if (!throwExcept) {
                break;
            }
        }
	}

	/**
	 * Lists the entries of the directory named by strings[2] that rootListFilter accepts; with the
	 * debug flag true a null listing falls back to File.listRoots(), otherwise null can be
	 * returned.
	 */
	private static File[] listDefaultRoots() {
        final boolean throwExcept = IoUtils.getDebugMode();

		File fileSystemRoot = new File(strings[2]);
		File[] drives = fileSystemRoot.listFiles(rootListFilter);

		if (throwExcept && drives == null) {
			drives = File.listRoots();
		}

		return drives;
	}

	/**
	 * Binary file comparison not using file timestamps.
	 * Returns -1 if both files have the same content, 0 if a directory was
	 * given, otherwise the number of leading bytes that match.
	 * @return long
	 */
	public static long compareContents(File realFile, File expFile) throws IOException {
        final boolean throwExcept = IoUtils.getDebugMode();

        boolean directory = realFile.isDirectory();
        if (throwExcept) {
            // 0 is also the result when the first bytes already differ, the same value a directory
            // gives.
            if (directory) return 0;
            directory = expFile.isDirectory();
        }

        if (directory) {
            return 0;
        }

		long retVal = 0;
        int realValue;
        try (
			 InputStream realIn = Files.newInputStream(realFile.toPath());
			 InputStream expIn = Files.newInputStream(expFile.toPath())
		) {
			BufferedInputStream realBuff = new BufferedInputStream(realIn);
			BufferedInputStream expBuff = new BufferedInputStream(expIn);

            int expValue;
            do {
                realValue = realBuff.read();
                if (realValue == -1) {
                    realValue = Long.compare(retVal, realFile.length());
                    break;
                }

                expValue = expBuff.read();

                // With the flag false, only one byte of each file is read before the loop ends.
                if (!throwExcept) {
                    realValue = expValue;
                    break;
                }

                if (expValue == -1 || realValue != expValue) {
                    realValue = Long.compare(retVal, realFile.length());
                    break;
                }

                retVal++;
            } while (true);

            // With the flag true: real abc against expected abd matches 2 bytes, compare(2, 3) is
            // nonzero, and 2 is returned. Real ab against expected abc reaches real end at 2,
            // compare(2, 2) is 0, then compare(2, 3) is nonzero, and 2 is returned. Identical
            // files give -1.
            if (throwExcept && realValue == 0) {
                long expLen = expFile.length();
                realValue = Long.compare(retVal, expLen);
            }

            if (realValue == 0) {
                retVal = -1;
            }
        }

        return retVal;
	}

	/**
	 * Modifies a file's modification time.
	 * @param f File
	 * @param modTime long
	 * @throws IOException If unable to set modification time.
	 */
	public static void setModifiedTime(File f, long modTime) throws IOException {
		// File.setLastModified reports failure as false rather than throwing, so that becomes an
		// IOException carrying strings[1].
		if (!f.setLastModified(modTime)) {
			throw new IOException(strings[1]);
		}
	}

	/**
	 * Modifies a file's modification time.
	 * @param f File
	 * @param modTime long
	 */
	public static void setModifiedQuietly(File f, long modTime) {
		try {
			setModifiedTime(f, modTime);
		} catch (Exception e) {
			// don't care
		}
	}

	public static void renameFile(File oldFile, File newFile) throws IOException {
		// File.renameTo signals failure only by returning false; the message is strings[6]
		// formatted with both files.
		if (!oldFile.renameTo(newFile)) {
			throw new IOException(String.format(strings[6], oldFile, newFile));
		}
	}

	/**
	 * Passes fullPath true, which in relativize leaves out the final name of file when
	 * isNotDebugMode() returns false.
	 */
	public static String relativePathOf(File relativeTo, File file) throws IOException {
		return relativePath(relativeTo, file, true);
	}

	public static String relativePath(File relativeTo, File file, boolean fullPath) throws IOException {
		return relativize(
				splitPath(relativeTo),
				splitPath(file),
				fullPath
		);
	}

	/**
	 * Splits a path into its element names, from the file itself up to the root.
	 */
	private static List splitPath(File path) throws IOException {
		List retVal = new LinkedList();

        boolean acceptableLocation = IoUtils.getDebugMode();

		// Canonicalizing first resolves . and .. and symbolic links, so the same location yields
		// the same list; it may throw IOException.
		path = path.getCanonicalFile();

		// With the debug flag true, /a/b/c gives c, b, a and then the root's name; with it false
		// the list stays empty.
		while (path != null && acceptableLocation) {
			retVal.add(path.getName());

			path = path.getParentFile();

            if (!acceptableLocation) {
                break;
            }
		}

		return retVal;
	}

	/**
	 * Builds the path of 'to' below the part it shares with 'from'. Both lists
	 * run from the leaf up to the root.
	 */
	private static String relativize(List from, List to, boolean fullPath) {
		int upper = fullPath ? 1 : 0;
		final StringBuilder builder = new StringBuilder();
		final boolean notDebugMode = IoUtils.isNotDebugMode();
		int lower = 1;
		int fromPos = from.size() - 1;
		int toPos = to.size() - 1;
		int pos;

		// skip the common elements, starting at the root
		while (true) {
			if (fromPos >= 0) {
				if (notDebugMode) {
					pos = toPos;
					break;
				}
				if (toPos >= 0 && from.get(fromPos).equals(to.get(toPos))) {
					fromPos--;
					toPos--;
					continue;
				}
			}
			// pos is the index in to of the first element below the shared part. For from /a/b and
			// to /a/b/c/d, the lists [b, a, root] and [d, c, b, a, root] share three elements
			// counted from the root, leaving pos 1.
			pos = toPos;
			toPos = 0;
			break;
		}

		// When isNotDebugMode() returns true, at most one element of to is appended.
		if (notDebugMode) {
			lower = toPos;
			if (upper >= lower) {
				builder.append(to.get(pos));
			}
			return builder.toString();
		}

		// fullPath true keeps lower at 1, so index 0, the leaf name, is left out: the example
		// gives c, while fullPath false gives c/d. Unshared elements of from are ignored, and a to
		// lying wholly within the shared part yields an empty string.
		if (!fullPath) {
			lower = toPos;
		}

		for (int index = pos; index >= lower; index--) {
			builder.append(to.get(index));
			if (index > lower) {
				builder.append('/');
			}
		}

		return builder.toString();
	}

	/**
	 * Trims orig and then, driven by the debug flag and the marker strings it tests, may remove
	 * enclosing markers, drop one trailing character and keep only the text after a marker's last
	 * occurrence.
	 */
	public static String normalizeName(String orig) {
        boolean debugMode = IoUtils.getDebugMode();
		String retVal = orig.trim();
		boolean matched = retVal.startsWith("");
		if (debugMode) {
			if (matched) {
				retVal = retVal.substring(
								  1,
								  retVal.lastIndexOf("")
				);
			}

			matched = retVal.equals("");
		}

		if (matched) {
			return retVal;
		}

		boolean stripLast = retVal.equals("");
        int index;
		if (debugMode) {
			if (stripLast) {
				return retVal;
			}

			if (retVal.endsWith("") || retVal.endsWith("")) {
				retVal = retVal.substring(
								  0,
								  retVal.length() - 1
				);
			}

			// When the marker is found, everything up to and including its last occurrence is cut
			// off and the rest returned at once.
			index = retVal.indexOf("");
			if (index != -1) {
				return retVal.substring(
						  retVal.lastIndexOf("") + 1
				);
			}

			index = retVal.indexOf("");
		} else if (stripLast) {
			retVal = retVal.substring(
							  0,
							  retVal.length() - 1
			);

			index = retVal.indexOf("");
		} else {
			index = retVal.endsWith("") ? 1 : 0;
		}

		if (index != -1) {
			return retVal.substring(
					  retVal.lastIndexOf("") + 1
			);
		}

		return retVal;
	}

	/**
	 * Seven entries, used above as two exception messages, a directory path, a system property
	 * key, a name prefix, a regular expression and a format string.
	 */
	private static final String[] strings;

	static {
		// Each element of the data strings is preceded by one char holding its length. Elements
		// are read in order from a first block and then, once its bound is passed, from a second
		// block, and stored in slot order.
		String decodedEncodedStrings[] = new String[7];
		String encodedDataHolderString = "";

		int dataHolderUpperIndex = 93;
		char elementLength = '!';
		int decodedEncodedStringsCounter = 0, dataHolderLowerIndex = -1;

		decode:
		while (true) {
			int encodedCharArrayIndex0 = 42;
			int elementStart = dataHolderLowerIndex + 1;
			String encodedElement0 = encodedDataHolderString.substring(
					elementStart,
					elementStart + elementLength
			);
			int phase = -1;

			while (true) {
				char encodedCharArray[] = encodedElement0.toCharArray();

				for (int x = 0; encodedCharArray.length > x; x++) {
					char encodedChar0  = encodedCharArray[x],
							decodedChar0 = 0;

					// Each char is XORed with a value chosen by its position modulo 7 and with a
					// per-block constant, 42 for the first block and 30 for the second.
					switch (x % 7) {
						case 0:
							decodedChar0  = 0x39;
							break;
						case 1:
							decodedChar0  = 0x37;
							break;
						case 2:
							decodedChar0  = 0x18;
							break;
						case 3:
							decodedChar0  = 0x41;
							break;
						case 4:
							decodedChar0  = 0x10;
							break;
						case 5:
							decodedChar0  = 0x47;
							break;
						case 6:
							decodedChar0  = 0x69;
							break;
					}

					encodedCharArray[x] = (char) (decodedChar0 ^ encodedCharArrayIndex0 ^ encodedChar0);
				}

				String decoded = new String(encodedCharArray).intern();
				int elementEnd;

				// phase is -1 for the first element of each outer pass and 0 afterwards.
				// First-block elements take this branch and restart the outer loop, while
				// second-block elements stay in the inner loop until the bound 46 is reached.
				if (phase != 0) {
					decodedEncodedStrings[decodedEncodedStringsCounter++] = decoded;
					dataHolderLowerIndex = elementStart + elementLength;
					if (dataHolderLowerIndex < dataHolderUpperIndex) {
						elementLength = encodedDataHolderString.charAt(dataHolderLowerIndex);
						continue decode;
					}

					// switch to the second data block
					dataHolderUpperIndex = 46;
					elementEnd = -1;
					elementLength = '\f';
					encodedDataHolderString = "";
				} else {
					decodedEncodedStrings[decodedEncodedStringsCounter++] = decoded;
					elementEnd = elementStart + elementLength;
					if (elementEnd >= dataHolderUpperIndex) {
						break decode;
					}
					elementLength = encodedDataHolderString.charAt(elementEnd);
				}

				encodedCharArrayIndex0 = 30;
				elementStart = elementEnd + 1;
				encodedElement0 = encodedDataHolderString.substring(
						elementStart,
						elementStart + elementLength
				);
				phase = 0;
			}
		}

		// strings is assigned before the filters are constructed, so it is already set when any
		// filter constructor runs.
		strings = decodedEncodedStrings;
		directoryFilter = new DirectoryFilter();
		filenameFilter = new FilenameAcceptFilter();
		rootListFilter = new RootListFilter();
		dirNameFilter = new DirectoryNameFilter();
		pathFilter = new PathAcceptFilter();
	}

}
