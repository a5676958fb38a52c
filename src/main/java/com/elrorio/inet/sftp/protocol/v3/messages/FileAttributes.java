package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.util.Preconditions;
import com.elrorio.util.file.PosixFilePermissions;
import com.elrorio.util.file.UnixFileType;

import java.util.Map;

/**
 * The ATTRS structure of protocol version 3. Each field is null when absent; the flags written
 * with the attributes follow from which ones are set.
 */
public class FileAttributes {

    public final Long size;
    public final Integer userId;
    public final Integer groupId;
    public final UnixFileType fileType;
    public final PosixFilePermissions permissions;
    public final Integer accessTime;
    public final Integer modificationTime;
    public final Map<String, String> extendedData;

    public FileAttributes(Long size, Integer userId, Integer groupId, UnixFileType fileType, PosixFilePermissions permissions,
            Integer accessTime, Integer modificationTime, Map<String, String> extendedData) {
        this.size = size;
        this.userId = userId;
        this.groupId = groupId;
        this.fileType = fileType;
        this.permissions = permissions;
        this.accessTime = accessTime;
        this.modificationTime = modificationTime;
        Preconditions.checkNotNull(extendedData);
        this.extendedData = extendedData;
    }
}
