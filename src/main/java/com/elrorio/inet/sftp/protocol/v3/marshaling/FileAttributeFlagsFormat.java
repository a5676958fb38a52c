/*
 * Converts between FileAttributeFlags, which holds five presence booleans, and the int bit mask
 * that comes before attribute data on the wire. format folds each boolean into the mask through
 * its Mask constant. parse tests the same five constants to rebuild the flags, so the two stay
 * inverse as long as both use the same constants.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileAttributeFlagsFormat$Mask.SSH_FILEXFER_ATTR_ACMODTIME;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileAttributeFlagsFormat$Mask.SSH_FILEXFER_ATTR_EXTENDED;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileAttributeFlagsFormat$Mask.SSH_FILEXFER_ATTR_PERMISSIONS;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileAttributeFlagsFormat$Mask.SSH_FILEXFER_ATTR_SIZE;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileAttributeFlagsFormat$Mask.SSH_FILEXFER_ATTR_UIDGID;

import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributeFlags;

public class FileAttributeFlagsFormat {

    private FileAttributeFlagsFormat() {
    }
public static int format(FileAttributeFlags flags) {
        // Starts from an empty mask; each set call returns the running mask updated for one flag,
        // so the result must be passed through every step.
        int result = 0x00000000;
        result = SSH_FILEXFER_ATTR_SIZE.set(flags.sizeAttributePresent, result);
        result = SSH_FILEXFER_ATTR_UIDGID.set(flags.userIdGroupIdAttributesPresent, result);
        result = SSH_FILEXFER_ATTR_PERMISSIONS.set(flags.permissionsAttributePresent, result);
        result = SSH_FILEXFER_ATTR_ACMODTIME.set(flags.accessModificationTimeAttributesPresent, result);
        return SSH_FILEXFER_ATTR_EXTENDED.set(flags.extendedAttributesPresent, result);
    }
  public static FileAttributeFlags parse(int mask) {
        // Only these five constants are tested, so any other bits in the mask have no effect on
        // the parsed flags.
        boolean sizeAttributesPresent = SSH_FILEXFER_ATTR_SIZE.presentIn(mask);
        boolean userIdGroupIdAttributesPresent = SSH_FILEXFER_ATTR_UIDGID.presentIn(mask);
        boolean permissionsAttributePresent = SSH_FILEXFER_ATTR_PERMISSIONS.presentIn(mask);
        boolean accessModificationTimeAttributesPresent = SSH_FILEXFER_ATTR_ACMODTIME.presentIn(mask);
        boolean extendedAttributesPresent = SSH_FILEXFER_ATTR_EXTENDED.presentIn(mask);
         return new FileAttributeFlags(sizeAttributesPresent, userIdGroupIdAttributesPresent, permissionsAttributePresent, accessModificationTimeAttributesPresent, extendedAttributesPresent);
    }
}
