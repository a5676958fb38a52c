/*
 * Immutable description of one remote directory entry: its name, type, size, owner, group,
 * permissions and access and modification times. The name and type must be non-null, while the
 * permissions may be null. getPermission renders an ls-style string and getPermissions returns
 * numeric mode bits, both through PermissionCodec.
 */
package com.elrorio.inet.sftp;

import com.elrorio.util.Preconditions;
import com.elrorio.util.file.PermissionCodec;
import com.elrorio.util.file.PosixFilePermissions;
import com.elrorio.util.file.UnixFileType;

public class SftpFile {

    private final String filename;
    private final UnixFileType fileType;
    private final long filesize;
    private final String owner;
    private final String group;
    private final PosixFilePermissions permissions;
    private final long accessTime;
    private final long modificationTime;

    public SftpFile(String filename, UnixFileType fileType, long filesize, String owner, String group, PosixFilePermissions permissions, long accessTime, long modificationTime) {
        Preconditions.checkNotNull((Object) filename);
        this.filename = filename;
        Preconditions.checkNotNull(fileType);
        this.fileType = fileType;
        // With a nonzero guard flag, a null owner or group is stored as an empty string; with a
        // zero flag, the values are kept as passed and may be null.
        int k = Sftp.getGuardFlag();
        this.filesize = filesize;
        this.owner = ((k == 0) || (owner != null)) ? owner : "";
        this.group = ((k == 0) || (group != null)) ? group : "";
        this.permissions = permissions;
        this.accessTime = accessTime;
        this.modificationTime = modificationTime;
    }

    public long getAccessTime() {
        return this.accessTime;
    }

    public String getFilename() {
        return this.filename;
    }

    public long getFilesize() {
        return this.filesize;
    }

    public String getGroup() {
        return this.group;
    }

    public String getLongName() {
        return "";
    }

    public long getModificationTime() {
        return this.modificationTime;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getPermission() {
        // The type's ls code followed by the symbolic permission bits; empty when no permissions
        // were given.
        return this.permissions != null ? (this.fileType.lsCode + PermissionCodec.toSymbolicString(this.permissions)) : "";
    }

    public int getPermissions() {
        // With a zero flow flag, null permissions yield 0 rather than reaching PermissionCodec.
        int k = Sftp.getFlowFlag();
        if (k != 0 || (this.permissions != null)) {
            return PermissionCodec.toMode(this.permissions);
        }
        return 0;
    }

    public boolean isDirectory() {
        return this.fileType == UnixFileType.DIRECTORY;
    }

    @Override
    public String toString() {
        return this.filename;
    }
}
