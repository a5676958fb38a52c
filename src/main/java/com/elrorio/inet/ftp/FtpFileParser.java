package com.elrorio.inet.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Turns a directory listing of one server style into FtpFile entries.
 */
public interface FtpFileParser {
    /** Returns the FtpFile entries of the listing. */
    Enumeration parse(BufferedReader reader) throws IOException;

    Date getDateTime(FtpFile file) throws ParseException;

    Date getFileDate(String date) throws ParseException;
}
