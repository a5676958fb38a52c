/*
 * Names single-bit flags of an int flag word; presentIn tests a bit and set turns one on or off,
 * returning the new value.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

/**
 * The inheritance and audit bits of an access control entry.
 */
public enum AclFlagMask {
    ACE4_FILE_INHERIT_ACE(0x00000001),
    ACE4_DIRECTORY_INHERIT_ACE(0x00000002),
    ACE4_NO_PROPAGATE_INHERIT_ACE(0x00000004),
    ACE4_INHERIT_ONLY_ACE(0x00000008),
    ACE4_SUCCESSFUL_ACCESS_ACE_FLAG(0x00000010),
    ACE4_FAILED_ACCESS_ACE_FLAG(0x00000020),
    ACE4_IDENTIFIER_GROUP(0x00000040);

    public final int mask;

    AclFlagMask(int mask) {
        this.mask = mask;
    }

    public boolean presentIn(int value) {
        return (value & mask) == mask;
    }

    /**
     * For example, with value 0x05, ACE4_NO_PROPAGATE_INHERIT_ACE.set(false, value) gives 0x01,
     * and set(true, 0x01) gives 0x05 again.
     */
    public int set(boolean present, int value) {
        return present ? value | mask : value & ~mask;
    }
}
