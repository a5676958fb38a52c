package com.elrorio.util.file;

/**
 * Permissions as a numeric mode and in the symbolic form of ls -l ("rwxr-x---").
 */
public final class PermissionCodec {
    private static final char[] LETTERS = {'r', 'w', 'x'};

    private PermissionCodec() {
    }

    public static int toMode(PosixFilePermissions permissions) {
        return permissions.mode;
    }

    public static String toSymbolicString(PosixFilePermissions permissions) {
        StringBuilder result = new StringBuilder(9);
        for (int bit = 8; bit >= 0; bit--) {
            result.append((permissions.mode & (1 << bit)) != 0 ? LETTERS[(8 - bit) % 3] : '-');
        }
        return result.toString();
    }
}
