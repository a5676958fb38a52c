package com.elrorio.util.file;

/**
 * The permission bits of a POSIX file mode: owner, group and other read/write/execute, with the
 * set-user-id, set-group-id and sticky bits.
 */
public class PosixFilePermissions {
    public static final int MASK = 07777;

    public final int mode;

    public PosixFilePermissions(int mode) {
        this.mode = mode & MASK;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PosixFilePermissions && ((PosixFilePermissions) other).mode == mode;
    }

    @Override
    public int hashCode() {
        return mode;
    }
}
