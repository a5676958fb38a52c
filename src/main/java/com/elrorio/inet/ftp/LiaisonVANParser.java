package com.elrorio.inet.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Parses the listing of a value-added-network mailbox, which UnixParser hands
 * over after its header line: each further non-empty line names one file, with
 * no size or date.
 */
public class LiaisonVANParser implements FtpFileParser {

    @Override
    public Enumeration parse(BufferedReader reader) throws IOException {
        Vector files = new Vector();
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                files.add(new FtpFile(line.trim(), line, this));
            }
        }
        return files.elements();
    }

    /** The listing gives no dates. */
    @Override
    public Date getDateTime(FtpFile file) throws ParseException {
        return null;
    }

    @Override
    public Date getFileDate(String date) throws ParseException {
        return null;
    }
}
