/*
 * Enumerates the files under a starting directory whose name or full path matches a '|'-separated
 * wildcard pattern, optionally recursing into subdirectories and optionally yielding the
 * directories themselves. The walker keeps a depth-indexed stack of child positions together with
 * the current directory path and its listing, and advance() moves this state forward one result at
 * a time. hasMoreElements() runs advance() lazily and caches the result, and nextElement() returns
 * that result and marks it consumed, so the two calls are meant to alternate.
 */
package com.elrorio.util;

import java.io.File;
import java.util.Enumeration;

public class FileWalker implements Enumeration {

    public final static boolean DEBUG = false;
    public final static int MAX_DEPTH = 100;
    public final static int MAX_LIMIT = 1000;
    private static final String[] errorMessages;
    String canonicalPath;
    String currentPath;
    int depth;
    /**
     * Per-depth position of the next entry to visit in that level's listing; depth indexes it, so
     * nesting deeper than MAX_DEPTH levels does not fit.
     */
    int[] childIndexes;
    /**
     * True while current holds an unconsumed result; false once the walk is exhausted.
     */
    boolean matched;
    File current;
    /**
     * True when there is no pending result yet or the last one has been handed out, meaning
     * advance() must run before the next result is known.
     */
    boolean needsAdvance;
    /**
     * Listing of currentPath; null when that path cannot be listed, which advance() treats as a
     * directory already finished.
     */
    String[] entries;
    String pattern;
    boolean recursive;
    boolean includeDirectories;
    boolean matchPath;

    public FileWalker(String path, String pattern, boolean recursive, boolean includeDirectories, boolean matchPath) {
        canonicalPath = null;
        currentPath = null;
        depth = 0;
        childIndexes = new int[MAX_DEPTH];
        matched = false;
        current = null;
        needsAdvance = true;
        entries = null;
        File file = new File(path);
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            System.err.println(errorMessages[1]);
            canonicalPath = file.getAbsolutePath();
        }
        currentPath = canonicalPath;
        for (int i = 0; i < MAX_DEPTH; i++) {
            childIndexes[i] = 0;
        }

        this.pattern = pattern;
        this.recursive = recursive;
        this.includeDirectories = includeDirectories;
        this.matchPath = matchPath;
        // A start path that is not a directory lists as null, so the first advance() climbs to
        // depth -1 and the walker yields nothing.
        entries = (new File(canonicalPath)).list();
    }

    // Moves to the next matching entry, descending into and leaving directories as needed.
    private void advance() {
        while (depth != -1) {
            if (!needsAdvance) {
                return;
            }
            if (entries == null || childIndexes[depth] == entries.length) {
                // all entries of this directory are visited (or it cannot be listed), go back to the parent
                depth--;
                if (depth < 0) {
                    break;
                }
                // A trailing separator is trimmed first so that the cut below removes the last
                // name rather than nothing, e.g. /a/b/c becomes /a/b; the parent is then listed
                // again and resumes at its saved childIndexes position.
                if (currentPath.endsWith(File.separator)) {
                    currentPath = currentPath.substring(0, currentPath.length() - File.separator.length());
                }
                currentPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator));
                entries = new File(currentPath).list();
                continue;
            }
            String name = entries[childIndexes[depth]];
            File file = new File(currentPath + File.separator + name);
            // Directories are never tested against the pattern; the two flags decide whether each
            // one is skipped, entered silently, returned, or returned and entered.
            if (file.isDirectory()) {
                if (!recursive && !includeDirectories) {
                    childIndexes[depth]++;
                    continue;
                }
                if (recursive && !includeDirectories) {
                    currentPath = file.getAbsolutePath();
                    childIndexes[depth]++;
                    childIndexes[++depth] = 0;
                    entries = new File(currentPath).list();
                    continue;
                }
                if (!recursive) {
                    childIndexes[depth]++;
                    current = file;
                    needsAdvance = false;
                    matched = true;
                    return;
                }
                // Recursive and including directories: the directory is returned now and depth is
                // already pushed, so the next advance() starts on its first child.
                currentPath = file.getAbsolutePath();
                childIndexes[depth]++;
                current = file;
                needsAdvance = false;
                matched = true;
                childIndexes[++depth] = 0;
                entries = new File(currentPath).list();
                return;
            }
            boolean fileMatches;
            // With matchPath the full path built from currentPath is tested, otherwise only the
            // name; pattern a?c matches a file abc by name but not as /x/abc.
            if (matchPath) {
                fileMatches = matches(pattern, file.getPath());
            } else {
                fileMatches = matches(pattern, file.getName());
            }
            if (fileMatches) {
                childIndexes[depth]++;
                current = file;
                needsAdvance = false;
                matched = true;
                return;
            }
            childIndexes[depth]++;
        }
        // Reached only once depth falls below 0, when every level is exhausted, so the enumeration
        // reports no more elements.
        current = null;
        matched = false;
        needsAdvance = false;
    }

    // Matches the candidate against '|'-separated alternatives that may use the '?' and '*' wildcards.
    public boolean matches(String pattern, String candidate) {
        // pos walks the pattern across alternatives, while candidatePos restarts at 0 for each
        // one.
        int pos = 0;
        while (true) {
            int candidatePos = 0;
            while (true) {
                boolean candidateDone = candidatePos >= candidate.length();
                boolean alternativeDone = pos >= pattern.length() || pattern.charAt(pos) == '|';
                // An alternative succeeds only when it and the candidate end together, so a?c
                // matches abc but not abcd.
                if (candidateDone && alternativeDone) {
                    return true;
                }
                if (!candidateDone && !alternativeDone) {
                    char patternChar = pattern.charAt(pos);
                    if (patternChar == '?') {
                        pos++;
                        candidatePos++;
                        continue;
                    }
                    if (patternChar == '*') {
                        pos++;
                        // A star tries every suffix of the remaining candidate, shortest first
                        // (start equal to the length gives the empty suffix), against the rest of
                        // the pattern; if none fits, this alternative fails.
                        for (int start = candidate.length(); start >= candidatePos; start--) {
                            if (matches(pattern.substring(pos), candidate.substring(start))) {
                                return true;
                            }
                        }
                    } else if (patternChar == candidate.charAt(candidatePos)) {
                        pos++;
                        candidatePos++;
                        continue;
                    }
                }
                break;
            }
            // try the next alternative
            pos = pattern.indexOf('|', pos);
            // No further '|' means every alternative failed; for example x|y against z fails both
            // alternatives and returns false.
            if (pos == -1) {
                return false;
            }
            pos++;
        }
    }

    @Override
    public boolean hasMoreElements() {
        // When IoUtils.isNotDebugMode() is false, the pending step runs only if the last result
        // was consumed, so repeated calls do not skip entries; otherwise needsAdvance is returned
        // as is.
        boolean debugMode = IoUtils.isNotDebugMode();
        boolean result = needsAdvance;
        if (!debugMode) {
            if (result) {
                advance();
            }
            result = matched;
        }
        return result;
    }

    @Override
    public Object nextElement() {
        // In that same mode, a call without a preceding hasMoreElements() advances first, then
        // marks the returned entry consumed; after the walk ends, current is null.
        if (!IoUtils.isNotDebugMode()) {
            if (needsAdvance) {
                advance();
            }
            needsAdvance = true;
        }
        return current;
    }

    // decodes the message table
    static {
        String[] decoded = new String[2];
        char chunkLength = '>';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char ch = chars[pos];
                int keyIndex = pos % 7;
                chars[pos] = (char) (ch ^ ((keyIndex != 0
                        ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 58 : 59 : 48 : 17 : 114 : 91 : 100) ^ 0xa));
            }
            String s = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = s;
            if (end >= 125) {
                errorMessages = decoded;
                break;
            }
            chunkLength = ""
                    .charAt(end);
            index = nextIndex;
        }
    }
}
