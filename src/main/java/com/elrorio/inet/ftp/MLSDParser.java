/*
 * Turns MLSD and MLST lines into FtpFile objects. parse(String) splits an entry at its first space
 * into facts and name, keeps the size, modify, type, perm, unix.owner and unix.group facts, and
 * derives the directory and link flags from type. The reader overload applies it to each line, and
 * getDateTime parses the file's date through getFileDate.
 */
package com.elrorio.inet.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Parses machine listings (MLSD and MLST entries, RFC 3659): facts as
 * name=value pairs ended by ';', a space, then the file name.
 */
public class MLSDParser implements FtpFileParser {

    /** Parses one entry; returns null for a line without the space before the name. */
    public FtpFile parse(String entry) {
        // The first space ends the facts, so a name with spaces stays whole: "type=file;size=12;
        // my file" gives the name "my file".
        int nameStart = entry.indexOf(' ');
        if (nameStart < 0) {
            return null;
        }
        String name = entry.substring(nameStart + 1);
        String size = "0";
        String modify = "";
        String type = "";
        String permission = "";
        String owner = "";
        String group = "";
        // Fact names are compared in lower case and values keep their case. Facts without '=' and
        // unknown facts are skipped, and a repeated fact keeps its last value.
        for (String fact : entry.substring(0, nameStart).split(";")) {
            int equals = fact.indexOf('=');
            if (equals < 0) {
                continue;
            }
            String factName = fact.substring(0, equals).toLowerCase(Locale.US);
            String value = fact.substring(equals + 1);
            if (factName.equals("size")) {
                size = value;
            } else if (factName.equals("modify")) {
                modify = value;
            } else if (factName.equals("type")) {
                type = value;
            } else if (factName.equals("perm")) {
                permission = value;
            } else if (factName.equals("unix.owner")) {
                owner = value;
            } else if (factName.equals("unix.group")) {
                group = value;
            }
        }
        String lowerType = type.toLowerCase(Locale.US);
        boolean directory = lowerType.equals("dir") || lowerType.equals("cdir") || lowerType.equals("pdir");
        // A type value such as "OS.unix=slink:/target" marks a link, and its target is the text
        // after the first colon, here "/target".
        boolean link = lowerType.startsWith("os.unix=slink") || lowerType.startsWith("os.unix=symlink");
        int colon = type.indexOf(':');
        String linkTarget = link && colon >= 0 ? type.substring(colon + 1) : "";
        FtpFile file = new FtpFile(name, 0L, owner, group, permission, modify, "", link, directory, linkTarget, 0, entry);
        // The size goes in as 0 and is then set from the fact's text, which is "0" when the entry
        // had no size fact.
        file.setFilesize(size);
        file.setFtpFileParser(this);
        return file;
    }

    @Override
    public Enumeration parse(BufferedReader reader) throws IOException {
        Vector files = new Vector();
        String line;
        // All lines are read to the end before the enumeration is returned; lines that
        // parse(String) rejects are dropped.
        while ((line = reader.readLine()) != null) {
            FtpFile file = parse(line);
            if (file != null) {
                files.add(file);
            }
        }
        return files.elements();
    }

    @Override
    public Date getDateTime(FtpFile file) throws ParseException {
        return getFileDate(file.getDate());
    }

    /** Parses a time value (YYYYMMDDHHMMSS with optional fraction), which is in UTC. */
    @Override
    public Date getFileDate(String date) throws ParseException {
        // The fraction is cut off before parsing, so only whole seconds are kept. A fresh
        // SimpleDateFormat per call avoids sharing a formatter that is not thread-safe.
        int fraction = date.indexOf('.');
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(fraction < 0 ? date : date.substring(0, fraction));
    }
}
