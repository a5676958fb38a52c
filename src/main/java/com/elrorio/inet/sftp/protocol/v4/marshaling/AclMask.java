/*
 * Names bits of an int access word, with presentIn to test a bit and set to turn it on or off,
 * returning the new value.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

/**
 * The access bits of an access control entry.
 */
public enum AclMask {
    /**
     * Several pairs share one bit, such as ACE4_READ_DATA and ACE4_LIST_DIRECTORY on 0x01, so
     * setting either makes presentIn true for both.
     */
    ACE4_READ_DATA(0x00000001),
    ACE4_LIST_DIRECTORY(0x00000001),
    ACE4_WRITE_DATA(0x00000002),
    ACE4_ADD_FILE(0x00000002),
    ACE4_APPEND_DATA(0x00000004),
    ACE4_ADD_SUBDIRECTORY(0x00000004),
    ACE4_READ_NAMED_ATTRS(0x00000008),
    ACE4_WRITE_NAMED_ATTRS(0x00000010),
    ACE4_EXECUTE(0x00000020),
    ACE4_DELETE_CHILD(0x00000040),
    ACE4_READ_ATTRIBUTES(0x00000080),
    ACE4_WRITE_ATTRIBUTES(0x00000100),
    /**
     * No constant covers the bits between 0x00000100 and 0x00010000.
     */
    ACE4_DELETE(0x00010000),
    ACE4_READ_ACL(0x00020000),
    ACE4_WRITE_ACL(0x00040000),
    ACE4_WRITE_OWNER(0x00080000),
    ACE4_SYNCHRONIZE(0x00100000);

    public final int mask;

    AclMask(int mask) {
        this.mask = mask;
    }

    public boolean presentIn(int value) {
        return (value & mask) == mask;
    }

    public int set(boolean present, int value) {
        return present ? value | mask : value & ~mask;
    }
}
