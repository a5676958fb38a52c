package com.elrorio.util.file;

/**
 * Converts permissions to and from the permission bits of a file mode; other bits are ignored.
 */
public final class PosixFilePermissionsFormat {

    private PosixFilePermissionsFormat() {
    }

    public static PosixFilePermissions parse(int mode) {
        return new PosixFilePermissions(mode);
    }

    public static int format(PosixFilePermissions permissions) {
        return permissions == null ? 0 : permissions.mode;
    }
}
