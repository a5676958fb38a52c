/*
 * Records as booleans which attribute groups an ATTRS block carries. flagsFor derives them from a
 * FileAttributes value, so the flags it returns follow exactly from which fields are set.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

/**
 * Which attributes of protocol version 3 an ATTRS structure carries.
 */
public class FileAttributeFlags {

    public final boolean sizeAttributePresent;
    public final boolean userIdGroupIdAttributesPresent;
    public final boolean permissionsAttributePresent;
    public final boolean accessModificationTimeAttributesPresent;
    public final boolean extendedAttributesPresent;

    public FileAttributeFlags(boolean sizeAttributePresent,
            boolean userIdGroupIdAttributesPresent,
            boolean permissionsAttributePresent,
            boolean accessModificationTimeAttributesPresent,
            boolean extendedAttributesPresent) {
        this.sizeAttributePresent = sizeAttributePresent;
        this.userIdGroupIdAttributesPresent = userIdGroupIdAttributesPresent;
        this.permissionsAttributePresent = permissionsAttributePresent;
        this.accessModificationTimeAttributesPresent = accessModificationTimeAttributesPresent;
        this.extendedAttributesPresent = extendedAttributesPresent;
    }

    public static FileAttributeFlags flagsFor(FileAttributes attributes) {
        // User and group id share one flag, as do access and modification time, so one set field
        // marks the pair; for example, userId 1000 with groupId null gives
        // userIdGroupIdAttributesPresent true. Extended is present when the map is non-empty.
        // fileType plays no part in any flag.
        return new FileAttributeFlags(attributes.size != null,
                attributes.userId != null || attributes.groupId != null,
                attributes.permissions != null,
                attributes.accessTime != null || attributes.modificationTime != null,
                !attributes.extendedData.isEmpty());
    }
}
