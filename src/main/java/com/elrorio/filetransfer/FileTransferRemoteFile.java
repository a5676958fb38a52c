/*
 * Mutable holder for one entry of a remote directory listing. It is filled either by the full
 * constructor, or by the empty one followed by setters. DownloadDirectoryOperation reads the
 * filename to build each child's remote path and local file.
 */
package com.elrorio.filetransfer;

import java.util.Date;

/**
 * An entry of a remote directory listing.
 */
public class FileTransferRemoteFile {
    private String filename;
    private String linkTarget;
    private boolean directory;
    private boolean link;
    private long filesize;
    /**
     * getFileDate returns this Date object itself, so changing it changes this entry.
     */
    private Date fileDate;
    private boolean readable;
    private boolean writable;

    /**
     * Leaves every field at its default: name, link target and date null, all flags false and size
     * zero.
     */
    public FileTransferRemoteFile() {
    }

    public FileTransferRemoteFile(String filename, String linkTarget, boolean directory, boolean link, long filesize,
                                  Date fileDate, boolean readable, boolean writable) {
        this.filename = filename;
        this.linkTarget = linkTarget;
        this.directory = directory;
        this.link = link;
        this.filesize = filesize;
        this.fileDate = fileDate;
        this.readable = readable;
        this.writable = writable;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    /** A plain file: neither a directory nor a link. */
    public boolean isFile() {
        // Links are never counted as files, whatever they point to; an entry with both flags false
        // is a file.
        return !directory && !link;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public Date getFileDate() {
        return fileDate;
    }

    public void setFileDate(Date fileDate) {
        this.fileDate = fileDate;
    }

    /**
     * readable and writable have no setters; only the full constructor sets them, so an entry
     * built empty stays unreadable and unwritable.
     */
    public boolean isReadable() {
        return readable;
    }

    public boolean isWritable() {
        return writable;
    }
}
