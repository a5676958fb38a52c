/*
 * Holds one version-4 ATTRS value in final fields set once by the constructor; only type is a
 * primitive, so each other field can use null to mark itself absent.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.util.Preconditions;
import com.elrorio.util.file.PosixFilePermissions;

import java.util.Map;

/**
 * The ATTRS structure of protocol version 4. The type is always present; every other field is
 * null when absent.
 */
public class FileAttributes {

    public final int type;
    public final Long size;
    public final String owner;
    public final String group;
    public final PosixFilePermissions permissions;
    public final Long accessTime;
    /**
     * Each subsecond value is stored without checking its seconds field, so either one may be null
     * on its own.
     */
    public final Integer accessTimeSubsecond;
    public final Long createTime;
    public final Integer createTimeSubsecond;
    public final Long modificationTime;
    public final Integer modificationTimeSubsecond;
    /**
     * Stored by reference, like extendedData; the constructor copies neither.
     */
    public final Acl[] acls;
    public final Map<String, String> extendedData;

    public FileAttributes(int type, Long size, String owner, String group, PosixFilePermissions permissions,
            Long accessTime, Integer accessTimeSubsecond,
            Long createTime, Integer createTimeSubsecond,
            Long modificationTime, Integer modificationTimeSubsecond,
            Acl[] acls, Map<String, String> extendedData) {
        this.type = type;
        this.size = size;
        this.owner = owner;
        this.group = group;
        this.permissions = permissions;
        this.accessTime = accessTime;
        this.accessTimeSubsecond = accessTimeSubsecond;
        this.createTime = createTime;
        this.createTimeSubsecond = createTimeSubsecond;
        this.modificationTime = modificationTime;
        this.modificationTimeSubsecond = modificationTimeSubsecond;
        this.acls = acls;
        // Unlike the other optional fields, extendedData may not be null; pass an empty map when
        // there are no extensions.
        Preconditions.checkNotNull(extendedData);
        this.extendedData = extendedData;
    }
}
