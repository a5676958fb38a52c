/*
 * Names the single-bit flags of an int open-flags word; presentIn tests one and set returns the
 * word with it turned on or off.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

/**
 * The bits of the flags field of an OPEN request.
 */
public enum Mask {
    SSH_FXF_READ(0x00000001),
    SSH_FXF_WRITE(0x00000002),
    SSH_FXF_APPEND(0x00000004),
    SSH_FXF_CREAT(0x00000008),
    SSH_FXF_TRUNC(0x00000010),
    SSH_FXF_EXCL(0x00000020),
    SSH_FXF_TEXT(0x00000040);

    public final int mask;

    Mask(int mask) {
        this.mask = mask;
    }

    /**
     * Example: SSH_FXF_CREAT.presentIn(0x0B) is true, since 0x0B & 0x08 is 0x08.
     */
    public boolean presentIn(int value) {
        return (value & mask) == mask;
    }

    public int set(boolean present, int value) {
        return present ? value | mask : value & ~mask;
    }
}
