package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.ftp.FtpFileParser;
import com.elrorio.inet.ftp.UnixParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * An FTPS session: directories, listings and transfer streams over an FtpsClient.
 */
public class Ftps extends FtpsClient {
    private FtpFileParser ftpFileParser;

    public Ftps(String host, String username, String password, int port) {
        super(host, username, password, port);
    }

    public FtpFileParser getFtpFileParser() {
        if (ftpFileParser == null) {
            ftpFileParser = new UnixParser();
        }
        return ftpFileParser;
    }

    public void setFtpFileParser(FtpFileParser ftpFileParser) {
        this.ftpFileParser = ftpFileParser;
    }

    /** Returns the working directory, which the reply to PWD gives in quotes. */
    public String getDir() throws FtpException {
        String reply = issueCommand("PWD");
        int start = reply.indexOf('"');
        int end = reply.lastIndexOf('"');
        return start >= 0 && end > start ? reply.substring(start + 1, end) : reply.trim();
    }

    public void setDir(String dir) throws FtpException {
        issueCommand("CWD " + dir);
    }

    public void makeDir(String dir) throws FtpException {
        issueCommand("MKD " + dir);
    }

    /** Returns the entries of the working directory as FtpFile objects. */
    public Enumeration getDirListing() throws FtpException {
        Socket socket = openDataConnection("LIST");
        try {
            BufferedReader listing = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Enumeration entries = getFtpFileParser().parse(listing);
            socket.close();
            readResponse();
            return entries;
        } catch (IOException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    /** Opens the download of a file from the given position; the caller reads the final reply. */
    public InputStream getInputStream(String filename, long startPosition) throws FtpException {
        if (startPosition > 0) {
            sendRest(startPosition);
        }
        try {
            return openDataConnection("RETR " + filename).getInputStream();
        } catch (IOException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    /** Opens the upload of a file, appended or from the given position; the caller reads the final reply. */
    public OutputStream getOutputStream(String filename, long startPosition, boolean resume) throws FtpException {
        if (!resume && startPosition > 0) {
            sendRest(startPosition);
        }
        try {
            return openDataConnection((resume ? "APPE " : "STOR ") + filename).getOutputStream();
        } catch (IOException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    private void sendRest(long position) throws FtpException {
        issueCommand("REST " + position);
    }
}
