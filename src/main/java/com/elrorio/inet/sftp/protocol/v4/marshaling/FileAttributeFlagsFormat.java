/*
 * Converts a FileAttributeFlags value to an int bit field and back, using the nested Mask enum,
 * which inside this class shadows the package's top-level Mask. format starts from zero and sets
 * one bit per true field; parse builds a new FileAttributeFlags from one presentIn test per bit.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.FileAttributeFlags;

/**
 * Converts between FileAttributeFlags and the valid-attribute-flags field of an ATTRS structure,
 * one bit per attribute.
 */
public class FileAttributeFlagsFormat {

    /**
     * The private constructor blocks instantiation; every member is static.
     */
    private FileAttributeFlagsFormat() {
    }

    public static int format(FileAttributeFlags flags) {
        // Starting at zero means set(false, ...) never has a bit to clear, so each bit ends up
        // equal to its boolean; the bits are disjoint, so step order does not matter. Example:
        // only size and modify time present gives 0x01 | 0x20 = 0x21.
        int result = 0;
        result = Mask.SSH_FILEXFER_ATTR_SIZE.set(flags.sizeAttributePresent, result);
        result = Mask.SSH_FILEXFER_ATTR_PERMISSIONS.set(flags.permissionsAttributePresent, result);
        result = Mask.SSH_FILEXFER_ATTR_ACCESSTIME.set(flags.accessTimeAttributePresent, result);
        result = Mask.SSH_FILEXFER_ATTR_CREATETIME.set(flags.createTimeAttributePresent, result);
        result = Mask.SSH_FILEXFER_ATTR_MODIFYTIME.set(flags.modifyTimeAttributePresent, result);
        result = Mask.SSH_FILEXFER_ATTR_ACL.set(flags.aclAttributePresent, result);
        result = Mask.SSH_FILEXFER_ATTR_OWNERGROUP.set(flags.ownerGroupAttributesPresent, result);
        result = Mask.SSH_FILEXFER_ATTR_SUBSECOND_TIMES.set(flags.subsecondTimesPresent, result);
        // With extended attributes present the result gets bit 0x80000000, which makes the int
        // negative.
        return Mask.SSH_FILEXFER_ATTR_EXTENDED.set(flags.extendedAttributesPresent, result);
    }

    public static FileAttributeFlags parse(int mask) {
        // Arguments are passed by position, in the same order that format reads the fields; bits
        // with no constant, such as 0x02, are ignored.
        return new FileAttributeFlags(Mask.SSH_FILEXFER_ATTR_SIZE.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_PERMISSIONS.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_ACCESSTIME.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_CREATETIME.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_MODIFYTIME.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_ACL.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_OWNERGROUP.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_SUBSECOND_TIMES.presentIn(mask),
                Mask.SSH_FILEXFER_ATTR_EXTENDED.presentIn(mask));
    }

    /**
     * The bits of the valid-attribute-flags field.
     */
    public enum Mask {
        SSH_FILEXFER_ATTR_SIZE(0x00000001),
        SSH_FILEXFER_ATTR_PERMISSIONS(0x00000004),
        SSH_FILEXFER_ATTR_ACCESSTIME(0x00000008),
        SSH_FILEXFER_ATTR_CREATETIME(0x00000010),
        SSH_FILEXFER_ATTR_MODIFYTIME(0x00000020),
        SSH_FILEXFER_ATTR_ACL(0x00000040),
        SSH_FILEXFER_ATTR_OWNERGROUP(0x00000080),
        SSH_FILEXFER_ATTR_SUBSECOND_TIMES(0x00000100),
        SSH_FILEXFER_ATTR_EXTENDED(0x80000000);

        public final int mask;

        Mask(int mask) {
            this.mask = mask;
        }

        public boolean presentIn(int value) {
            return (value & mask) == mask;
        }

        public int set(boolean present, int value) {
            return present ? value | mask : value & ~mask;
        }
    }
}
