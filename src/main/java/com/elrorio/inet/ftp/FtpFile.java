/*
 * Holds one directory-listing entry: the raw line plus fields a parser fills in, either all at
 * once through the long constructors or one by one through setters after the three-argument
 * constructor. The raw line is final and is what toString returns, so printing an entry shows the
 * server's text, not the parsed fields. The three-argument constructor starts the other fields
 * empty (size 0, flags false, link count 0) and records the parser that will fill them.
 */
package com.elrorio.inet.ftp;

/**
 * One entry of a directory listing, as a listing parser read it from a line.
 */
public class FtpFile {
    private String filename;
    private long filesize;
    private String owner;
    private String group;
    private String permission;
    private String date;
    private String time;
    private boolean link;
    private boolean directory;
    private String linkTarget;
    private int linkCount;
    private final String line;
    private boolean dateComplete;
    private FtpFileParser ftpFileParser;

    public FtpFile(String filename, long filesize, String owner, String group, String permission, String date,
                   String time, boolean link, boolean directory, String linkTarget, int linkCount, String line) {
        // Defaults dateComplete to true, so entries built through this constructor count as having
        // a full date.
        this(filename, filesize, owner, group, permission, date, time, link, directory, linkTarget, linkCount, line, true);
    }

    public FtpFile(String filename, long filesize, String owner, String group, String permission, String date,
                   String time, boolean link, boolean directory, String linkTarget, int linkCount, String line,
                   boolean dateComplete) {
        this.filename = filename;
        this.filesize = filesize;
        this.owner = owner;
        this.group = group;
        this.permission = permission;
        this.date = date;
        this.time = time;
        this.link = link;
        this.directory = directory;
        this.linkTarget = linkTarget;
        this.linkCount = linkCount;
        this.line = line;
        this.dateComplete = dateComplete;
    }

    public FtpFile(String filename, String line, FtpFileParser ftpFileParser) {
        // Chains with empty strings and zeros, so owner, group, permission, date, time and link
        // target start as empty strings rather than null.
        this(filename, 0L, "", "", "", "", "", false, false, "", 0, line);
        // Set after the chained call because neither other constructor takes a parser; entries
        // built through them keep a null parser until setFtpFileParser runs.
        this.ftpFileParser = ftpFileParser;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getFilesize() {
        return filesize;
    }

    /** Sets the size from the listing's text; text that is no number leaves a size of 0. */
    public void setFilesize(String filesize) {
        try {
            // Trimming first lets padded listing columns parse, e.g. " 1024 " gives 1024; a null
            // argument throws NullPointerException, which this catch does not handle.
            this.filesize = Long.parseLong(filesize.trim());
        } catch (NumberFormatException e) {
            // Any non-numeric or out-of-range text, such as "-" or "9999999999999999999", sets 0
            // rather than keeping an earlier size.
            this.filesize = 0L;
        }
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isLink() {
        return link;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public void setFtpFileParser(FtpFileParser ftpFileParser) {
        this.ftpFileParser = ftpFileParser;
    }

    @Override
    public String toString() {
        return line;
    }
}
