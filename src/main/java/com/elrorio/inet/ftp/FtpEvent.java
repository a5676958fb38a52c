package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * Something that happened on an FTP client; also holds the marker strings the
 * listing parsers read.
 */
public class FtpEvent extends EventObject {
    private static String mode = "";
    private static String flag = "";

    public FtpEvent(Object source) {
        super(source);
    }

    public static String getMode() {
        return mode;
    }

    public static void setMode(String value) {
        mode = value;
    }

    public static String getFlag() {
        return flag;
    }
}
