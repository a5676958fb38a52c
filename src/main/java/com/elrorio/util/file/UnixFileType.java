package com.elrorio.util.file;

/**
 * The file type bits of a POSIX file mode, with the letter ls -l shows for each.
 */
public enum UnixFileType {
    SOCKET(0140000, 's'),
    SYMBOLIC_LINK(0120000, 'l'),
    REGULAR(0100000, '-'),
    BLOCK_DEVICE(0060000, 'b'),
    DIRECTORY(0040000, 'd'),
    CHARACTER_DEVICE(0020000, 'c'),
    FIFO(0010000, 'p');

    private static final int TYPE_MASK = 0170000;

    public final int bits;
    public final char lsCode;

    UnixFileType(int bits, char lsCode) {
        this.bits = bits;
        this.lsCode = lsCode;
    }

    // the type of a mode; a mode without type bits is a regular file
    public static UnixFileType parse(int mode) {
        for (UnixFileType type : values()) {
            if ((mode & TYPE_MASK) == type.bits) {
                return type;
            }
        }
        return REGULAR;
    }

    public int format(int permissionsMode) {
        return (permissionsMode & ~TYPE_MASK) | bits;
    }
}
