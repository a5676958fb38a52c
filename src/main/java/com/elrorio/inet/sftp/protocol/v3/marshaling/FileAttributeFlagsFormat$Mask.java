/*
 * Each constant is one bit of the ATTRS flags word. presentIn tests that bit, and set returns the
 * word with it turned on or off and the other bits left alone; for example, PERMISSIONS.set(true,
 * 0x1) gives 0x5.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

/**
 * The bits of the flags field of an ATTRS structure.
 */
public enum FileAttributeFlagsFormat$Mask {
    SSH_FILEXFER_ATTR_SIZE(0x00000001),
    SSH_FILEXFER_ATTR_UIDGID(0x00000002),
    SSH_FILEXFER_ATTR_PERMISSIONS(0x00000004),
    SSH_FILEXFER_ATTR_ACMODTIME(0x00000008),
    /**
     * This is the int sign bit, so a flags word with it set is negative.
     */
    SSH_FILEXFER_ATTR_EXTENDED(0x80000000);

    public final int mask;

    FileAttributeFlagsFormat$Mask(int mask) {
        this.mask = mask;
    }

    public boolean presentIn(int value) {
        return (value & mask) == mask;
    }

    public int set(boolean present, int value) {
        return present ? value | mask : value & ~mask;
    }
}
