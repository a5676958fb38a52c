/*
 * Drives an FTP session through a commons-net FTPClient. Settings held in fields are applied to a
 * fresh client at connect. After that, every operation fetches the live client through client()
 * and turns false results and IOExceptions into FtpException. Listings are re-parsed from the
 * server's raw lines by this package's parsers, and transfers install a copy-stream listener that
 * reports progress. Each completed step fires an event to the registered FtpListeners, and errors
 * go only to those that are FtpErrorListeners. A volatile flag lets another thread stop directory
 * transfers between entries.
 */
package com.elrorio.inet.ftp;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The FTP client: a control connection and data transfers handed to the
 * commons-net FTPClient, with the listing parsers of this package and events
 * for its listeners.
 */
public class Ftp {
    /**
     * Values kept in mode; applyMode selects the ASCII file type only for ASCII and the binary
     * type for any other value.
     */
    public static final int ASCII = 0;
    public static final int BINARY = 1;
    public static final int AUTO = 2;

    /**
     * Connection target and credentials are read at connect and login, so their setters take
     * effect on the next connect() or login().
     */
    private String hostname;
    private int port;
    private String username;
    private String password;
    /**
     * Base for relative local names, download targets and mupload; downloadDir swaps it
     * temporarily while descending into subdirectories.
     */
    private File localDir = new File(".");
    private final Vector<FtpListener> listeners = new Vector<FtpListener>();
    /**
     * Stays null until first asked for, when getFtpFileParser installs a UnixParser.
     */
    private FtpFileParser ftpFileParser;
    /**
     * Null whenever no connection is open: connect sets it, and disconnect or a failed connect
     * clears it.
     */
    private FTPClient client;
    /**
     * Read only by applyMode, so a change takes effect at the next connect, or at
     * setAscii/setBinary while connected.
     */
    private boolean passive = true;
    /**
     * Milliseconds, used both as the connect timeout and as the default socket timeout.
     */
    private int timeout = 30000;
    private boolean tcpNoDelay = true;
    private boolean useEPSV;
    private boolean useEPRT;
    private String natAddress;
    /**
     * Used as the client's buffer size and as the read buffer of getLocalChecksum.
     */
    private int blockTransferSize = 8192;
    private boolean debug;
    private PrintStream debugStream = System.out;
    private int mode = BINARY;
    private String wireEncoding = "UTF-8";
    private TimeZone timezone = TimeZone.getDefault();
    private boolean preserveDownloadTimestamp;
    private boolean preserveUploadTimestamp;
    /**
     * When true, a SIZE request that yields no number throws; when false, getFilesize returns -1
     * instead.
     */
    private boolean errorOnSizeCommand = true;
    private boolean compression;
    private boolean connectBeforeCommand;
    private boolean autoDetectIpv6;
    private String proxyType;
    private String proxyHost;
    private int proxyPort;
    private String proxyUser;
    private String proxyPassword;
    /**
     * Volatile so that interrupt() called from another thread is seen by the loops in downloadDir
     * and uploadDir; it stays set until reset().
     */
    private volatile boolean interrupted;

    /**
     * Only stores the values; no connection is made until connect().
     */
    public Ftp(String hostname, String username, String password, int port) {
        this.hostname = hostname;
        this.username = username;
        this.password = password;
        this.port = port;
    }

    // ---- connection

    public void connect() throws FtpException {
        connect(true);
    }

    public void connect(boolean fireEvents) throws FtpException {
        // An HTTP proxy needs a client subclass that tunnels through it, so that client is built
        // here. SOCKS is set on a plain client further down, and any other proxyType, or no
        // proxyHost, means a direct connection.
        client = proxyHost != null && "HTTP".equalsIgnoreCase(proxyType)
                ? new FTPHTTPClient(proxyHost, proxyPort, proxyUser, proxyPassword)
                : createClient();
        // These settings go on before connect() because they shape the socket it opens and the
        // decoding of the greeting and every later reply.
        client.setConnectTimeout(timeout);
        client.setDefaultTimeout(timeout);
        client.setControlEncoding(wireEncoding);
        client.setBufferSize(blockTransferSize);
        client.setUseEPSVwithIPv4(useEPSV);
        if (natAddress != null) {
            // The address is copied into a final local, so the strategy answers with the value
            // current at connect time; it replaces the host of every passive reply.
            final String address = natAddress;
            client.setPassiveNatWorkaroundStrategy(host -> address);
        }
        if (proxyHost != null && "SOCKS".equalsIgnoreCase(proxyType)) {
            client.setProxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort)));
        }
        if (debug) {
            // The debug printer is registered before the event listener, so each line is printed
            // before the listeners hear of it.
            client.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(debugStream, true)));
        }
        client.addProtocolCommandListener(new ProtocolCommandListener() {
            @Override
            public void protocolCommandSent(ProtocolCommandEvent event) {
                String command = event.getMessage().trim();
                // A command starting with "PASS " reaches listeners as the bare word PASS, so the
                // password text is not carried in the event.
                fire(l -> l.commandSent(new FtpCommandEvent(Ftp.this, command.startsWith("PASS ") ? "PASS" : command)));
            }

            @Override
            public void protocolReplyReceived(ProtocolCommandEvent event) {
                fire(l -> l.responseReceived(new FtpResponseEvent(Ftp.this, event.getMessage().trim())));
            }
        });
        try {
            client.connect(hostname, port);
            // TCP_NODELAY needs the open socket, so it can only be set after connect.
            client.setTcpNoDelay(tcpNoDelay);
            // The greeting's code must be 1xx, 2xx or 3xx; a 4xx or 5xx greeting aborts the
            // connection before login.
            check(client.getReplyCode());
            login();
            // Type, data-connection mode and compression are sent only once logged in.
            applyMode();
        } catch (IOException | FtpException e) {
            // Any failure closes the socket and clears client, so isConnected() reports false and
            // later calls fail in client() rather than use a half-open session.
            try {
                client.disconnect();
            } catch (IOException ignored) {
                // closing after the failure
            }
            client = null;
            throw failure(e);
        }
        // The connected event fires only after login and mode setup have succeeded, and only when
        // fireEvents is true.
        if (fireEvents) {
            fire(l -> l.connected(new FtpConnectedEvent(this, hostname)));
        }
    }

    /** Makes the protocol client of a new connection. */
    protected FTPClient createClient() {
        // Overridable hook, so a subclass can supply its own FTPClient; it is not used when an
        // HTTP proxy is set.
        return new FTPClient();
    }

    /** Returns the protocol client of the open connection. */
    protected FTPClient getClient() throws FtpException {
        return client();
    }

    public void login() throws FtpException {
        try {
            // A null password is sent as an empty string; a refused login throws with the server's
            // reply text.
            if (!client().login(username, password == null ? "" : password)) {
                throw new FtpException(client.getReplyString());
            }
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void disconnect() throws FtpException {
        // With no client there is nothing to close, and no event fires.
        if (client == null) {
            return;
        }
        try {
            // QUIT is sent only on a live socket and its failure is ignored, so the finally block
            // always closes the socket and clears client.
            if (client.isConnected()) {
                client.logout();
            }
        } catch (IOException ignored) {
            // disconnecting anyway
        } finally {
            try {
                client.disconnect();
            } catch (IOException ignored) {
                // closed
            }
            client = null;
        }
        // The disconnected event fires after every disconnect of an existing client, even when
        // logout failed.
        fire(l -> l.disconnected(new FtpDisconnectedEvent(this, hostname)));
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /** Clears an interruption, so that transfers run again. */
    public void reset() {
        interrupted = false;
    }

    public String issueCommand(String command) throws FtpException {
        try {
            // Any 1xx to 3xx reply counts as success, and the full reply text, all lines, is
            // returned; anything else throws with the numeric code.
            client().sendCommand(command);
            check(client.getReplyCode());
            return client.getReplyString();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public boolean isFeatureSupported(String feature) throws FtpException {
        try {
            return client().hasFeature(feature);
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void changePassword(String oldPassword, String newPassword) throws FtpException {
        // The password field changes only once the server has accepted the command, so a later
        // login() uses the new password.
        issueCommand("SITE PSWD " + oldPassword + " " + newPassword);
        password = newPassword;
    }


    private FTPClient client() throws FtpException {
        // Every remote operation goes through this guard; with no open connection, the exception
        // carries the hostname.
        if (client == null || !client.isConnected()) {
            throw new FtpException(hostname);
        }
        return client;
    }

    private static void check(int reply) throws FtpException {
        // Accepts the three positive reply classes: for example, 150, 226 and 331 pass, while 421
        // or 550 throw with "421" or "550" as the message.
        if (!FTPReply.isPositiveCompletion(reply) && !FTPReply.isPositivePreliminary(reply)
                && !FTPReply.isPositiveIntermediate(reply)) {
            throw new FtpException(String.valueOf(reply));
        }
    }

    private FtpException failure(Exception e) {
        return FtpException.wrap(e);
    }

    /**
     * Turns the library's boolean outcome into an FtpException that carries the last reply, such
     * as the error line of a refused CWD.
     */
    private void checkDone(boolean done) throws FtpException {
        if (!done) {
            throw new FtpException(client.getReplyString());
        }
    }

    // ---- directories

    public String getDir() throws FtpException {
        try {
            return client().printWorkingDirectory();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void setDir(String dir) throws FtpException {
        try {
            checkDone(client().changeWorkingDirectory(dir));
        } catch (IOException e) {
            throw failure(e);
        }
        // The event carries the argument as given, which may be a relative path.
        fire(l -> l.changeDir(new FtpChangeDirEvent(this, dir)));
    }

    public void setDirUp() throws FtpException {
        try {
            checkDone(client().changeToParentDirectory());
        } catch (IOException e) {
            throw failure(e);
        }
        // CDUP returns no path, so PWD is asked afterwards to report the new directory.
        String dir = getDir();
        fire(l -> l.changeDir(new FtpChangeDirEvent(this, dir)));
    }

    public void makeDir(String dir) throws FtpException {
        try {
            checkDone(client().makeDirectory(dir));
        } catch (IOException e) {
            throw failure(e);
        }
        // The event carries the new directory's name and the working directory it was made from.
        String path = getDir();
        fire(l -> l.createDir(new FtpCreateDirEvent(this, dir, path)));
    }

    /** Makes the directory and each missing parent of it. */
    public void makeDirRecursive(String dir) throws FtpException {
        // A leading slash is kept so that an absolute path stays absolute. For example, "/a/b"
        // splits into "", "a" and "b", so "/a" is tested and then "/a/b".
        StringBuilder path = new StringBuilder(dir.startsWith("/") ? "/" : "");
        String start = getDir();
        for (String part : dir.split("/")) {
            // Empty parts, from leading, doubled or trailing slashes, are skipped.
            if (part.isEmpty()) {
                continue;
            }
            path.append(part);
            try {
                // Existence is tested by changing into the path. On success the loop changes back
                // to the starting directory, so relative paths keep resolving from there.
                if (!client().changeWorkingDirectory(path.toString())) {
                    makeDir(path.toString());
                } else {
                    checkDone(client.changeWorkingDirectory(start));
                }
            } catch (IOException e) {
                throw failure(e);
            }
            path.append('/');
        }
    }

    public void deleteDir(String dir) throws FtpException {
        deleteDir(dir, false);
    }

    /** Deletes a directory; with withContents, its files and subdirectories first. */
    public void deleteDir(String dir, boolean withContents) throws FtpException {
        try {
            if (withContents) {
                // Contents are removed first, so the directory is empty when RMD is sent. "." and
                // ".." are skipped so the walk never recurses into itself or its parent.
                for (org.apache.commons.net.ftp.FTPFile file : client().listFiles(dir)) {
                    String name = file.getName();
                    if (name.equals(".") || name.equals("..")) {
                        continue;
                    }
                    if (file.isDirectory()) {
                        deleteDir(dir + "/" + name, true);
                    } else {
                        deleteFile(dir + "/" + name);
                    }
                }
            }
            checkDone(client().removeDirectory(dir));
        } catch (IOException e) {
            throw failure(e);
        }
        // Each removed directory, nested ones included, fires its own event with the working
        // directory.
        String path = getDir();
        fire(l -> l.deleteDir(new FtpDeleteDirEvent(this, dir, path)));
    }

    public void deleteFile(String file) throws FtpException {
        try {
            checkDone(client().deleteFile(file));
        } catch (IOException e) {
            throw failure(e);
        }
        String path = getDir();
        fire(l -> l.deleteFile(new FtpDeleteFileEvent(this, file, path)));
    }

    public void renameFile(String from, String to) throws FtpException {
        try {
            checkDone(client().rename(from, to));
        } catch (IOException e) {
            throw failure(e);
        }
        String path = getDir();
        fire(l -> l.renameFile(new FtpRenameFileEvent(this, from, to, path)));
    }

    public void mdelete(String pattern) throws FtpException {
        // Sends one DELE for each name in the working directory that the wildcard matches; the
        // first failure stops the rest.
        for (String name : matchingNames(pattern)) {
            deleteFile(name);
        }
    }

    // ---- listings

    public FtpFileParser getFtpFileParser() {
        if (ftpFileParser == null) {
            ftpFileParser = new UnixParser();
        }
        return ftpFileParser;
    }

    public void setFtpFileParser(FtpFileParser ftpFileParser) {
        this.ftpFileParser = ftpFileParser;
    }

    private Enumeration parse(String listing) throws FtpException {
        try {
            // The listing text is fed to the parser line by line, and an IOException from the
            // parser is wrapped.
            return getFtpFileParser().parse(new BufferedReader(new java.io.StringReader(listing)));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public Enumeration getDirListing() throws FtpException {
        return getDirListing("");
    }

    public Enumeration getDirListing(String arguments) throws FtpException {
        return parse(getDirListingText(arguments));
    }

    /** The listing's lines as the server sent them (LIST with the given arguments). */
    private String getDirListingText(String arguments) throws FtpException {
        try {
            StringBuilder text = new StringBuilder();
            // An empty argument string becomes null, so LIST is sent with no argument. Entries the
            // library could not parse arrive as null and are skipped.
            for (org.apache.commons.net.ftp.FTPFile entry : client().listFiles(arguments.isEmpty() ? null : arguments)) {
                if (entry != null) {
                    // Only the raw server line is kept, so this package's parser, not the
                    // commons-net one, decides how each entry is read.
                    text.append(entry.getRawListing()).append('\n');
                }
            }
            // The listing event fires after the data has been fully read, before the text is
            // returned.
            fire(l -> l.listing(new FtpListingEvent(this, arguments)));
            return text.toString();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public String getDirListingAsString() throws FtpException {
        return getDirListingText("");
    }

    public Enumeration getDirListingRegex(String regex) throws FtpException {
        return filter(getDirListing(), regex);
    }

    public String getDirListingRegexAsString(String regex) throws FtpException {
        StringBuilder text = new StringBuilder();
        for (Enumeration e = getDirListingRegex(regex); e.hasMoreElements(); ) {
            // Each kept entry is written with its toString followed by a newline.
            text.append(e.nextElement()).append('\n');
        }
        return text.toString();
    }

    public Enumeration getMachineDirListing(String path) throws FtpException {
        try {
            Vector<FtpFile> files = new Vector<FtpFile>();
            MLSDParser parser = new MLSDParser();
            // MLSD lines are re-read by MLSDParser, and lines for which it returns null are
            // dropped.
            for (org.apache.commons.net.ftp.FTPFile entry : client().mlistDir(path)) {
                FtpFile file = parser.parse(entry.getRawListing());
                if (file != null) {
                    files.add(file);
                }
            }
            fire(l -> l.listing(new FtpListingEvent(this, path)));
            return files.elements();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public Enumeration getMachineDirListing(String path, String regex) throws FtpException {
        return filter(getMachineDirListing(path), regex);
    }

    private static Enumeration filter(Enumeration files, String regex) {
        // The regex must match the whole filename: for example, .*\.txt keeps "a.txt" but not
        // "a.txt.bak". Every element must be an FtpFile.
        Pattern pattern = Pattern.compile(regex);
        Vector<Object> kept = new Vector<Object>();
        while (files.hasMoreElements()) {
            FtpFile file = (FtpFile) files.nextElement();
            if (pattern.matcher(file.getFilename()).matches()) {
                kept.add(file);
            }
        }
        return kept.elements();
    }

    public Enumeration getNameListing() throws FtpException {
        try {
            // Sends NLST; a null result yields an empty enumeration.
            String[] names = client().listNames();
            Vector<String> list = new Vector<String>();
            if (names != null) {
                for (String name : names) {
                    list.add(name);
                }
            }
            return list.elements();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public Enumeration getNameListing(String regex) throws FtpException {
        // Uses the same whole-name match as filter, applied to the toString of each NLST name.
        Pattern pattern = Pattern.compile(regex);
        Vector<Object> kept = new Vector<Object>();
        for (Enumeration e = getNameListing(); e.hasMoreElements(); ) {
            Object name = e.nextElement();
            if (pattern.matcher(name.toString()).matches()) {
                kept.add(name);
            }
        }
        return kept.elements();
    }

    public Enumeration getLocalDirListing() {
        Vector<String> names = new Vector<String>();
        // File.list returns null when localDir is not a readable directory, which gives an empty
        // enumeration.
        String[] list = localDir.list();
        if (list != null) {
            for (String name : list) {
                names.add(name);
            }
        }
        return names.elements();
    }

    /** Names in the working directory that the wildcard pattern ('*', '?') matches. */
    private Vector<String> matchingNames(String pattern) throws FtpException {
        // '.' is escaped first, so the '.' put in for '?' stays a wildcard. For example, "*.tx?"
        // becomes .*\.tx. and matches "a.txt". Other characters keep their regex meaning.
        Pattern regex = Pattern.compile(pattern.replace(".", "\\.").replace("?", ".").replace("*", ".*"));
        Vector<String> names = new Vector<String>();
        for (Enumeration e = getNameListing(); e.hasMoreElements(); ) {
            String name = e.nextElement().toString();
            if (regex.matcher(name).matches()) {
                names.add(name);
            }
        }
        return names;
    }

    // ---- file facts

    public long getFilesize(String path) throws FtpException {
        try {
            // The SIZE reply is trimmed and parsed as a decimal long; a null result means the
            // server gave no size.
            String size = client().getSize(path);
            if (size == null) {
                if (errorOnSizeCommand) {
                    throw new FtpException(client.getReplyString());
                }
                return -1L;
            }
            return Long.parseLong(size.trim());
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public Date getFileTimestamp(String path) throws FtpException {
        try {
            String time = client().getModificationTime(path);
            if (time == null) {
                throw new FtpException(client.getReplyString());
            }
            // The MDTM value is read with the MLSD parser's date handling, and a parse failure is
            // wrapped like an I/O failure.
            return new MLSDParser().getFileDate(time.trim());
        } catch (IOException | ParseException e) {
            throw failure(e);
        }
    }

    public void setFileTimestamp(String path, Date date) throws FtpException {
        setFileModificationTime(path, date);
    }

    public void setFileModificationTime(String path, Date date) throws FtpException {
        // The date is sent as 14 digits, year to second, in UTC whatever the default time zone. A
        // new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            checkDone(client().setModificationTime(path, format.format(date)));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public int getRecursiveDirectoryFileCount(String path) {
        int count = 0;
        try {
            // Counts files only, descending into every subdirectory; "." and ".." are skipped to
            // avoid endless recursion.
            for (org.apache.commons.net.ftp.FTPFile file : client().listFiles(path)) {
                String name = file.getName();
                if (name.equals(".") || name.equals("..")) {
                    continue;
                }
                count += file.isDirectory() ? getRecursiveDirectoryFileCount(path + "/" + name) : 1;
            }
        } catch (IOException | FtpException e) {
            // The signature declares no checked exception, so failures surface as an
            // UncheckedIOException wrapping the cause.
            throw new java.io.UncheckedIOException(new IOException(e.getMessage(), e));
        }
        return count;
    }

    public long getRecursiveDirectorySize(String path) {
        long size = 0;
        try {
            for (org.apache.commons.net.ftp.FTPFile file : client().listFiles(path)) {
                String name = file.getName();
                if (name.equals(".") || name.equals("..")) {
                    continue;
                }
                // Sums the sizes the listing reports for files; a directory contributes only what
                // is inside it.
                size += file.isDirectory() ? getRecursiveDirectorySize(path + "/" + name) : file.getSize();
            }
        } catch (IOException | FtpException e) {
            throw new java.io.UncheckedIOException(new IOException(e.getMessage(), e));
        }
        return size;
    }

    /** The MD5 digest of a local file, in hexadecimal. */
    public String getLocalChecksum(File file) throws FtpException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in blocks of blockTransferSize bytes, so a file of any length is hashed
            // without being loaded whole.
            byte[] buffer = new byte[blockTransferSize];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xFF turns a negative byte into 0 to 255, so each byte prints as
                // exactly two lowercase digits: for example, -1 gives "ff" and 10 gives "0a".
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            throw failure(e);
        }
    }

    /** The server's MD5 digest of a file (XMD5), in hexadecimal. */
    public String getRemoteFileChecksum(String file) throws FtpException {
        String reply = issueCommand("XMD5 " + file).trim();
        // The digest is taken as the last space-separated token of the trimmed reply and
        // lowercased, to match the form getLocalChecksum returns.
        return reply.substring(reply.lastIndexOf(' ') + 1).toLowerCase(Locale.US);
    }

    public boolean checksum(File local, String remote) throws FtpException {
        // Compares ignoring case; returns true only when both digests are equal.
        return getLocalChecksum(local).equalsIgnoreCase(getRemoteFileChecksum(remote));
    }

    // ---- transfers

    private void applyMode() throws FtpException {
        try {
            // The data-connection mode is a client-side setting that the following transfers use.
            checkDone(client().setFileType(mode == ASCII ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE));
            if (passive) {
                client.enterLocalPassiveMode();
            } else {
                client.enterLocalActiveMode();
            }
            if (compression) {
                client.setFileTransferMode(FTP.COMPRESSED_TRANSFER_MODE);
            }
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public void setAscii() throws FtpException {
        mode = ASCII;
        // With no connection, the mode is only stored, and applyMode sends it at the next connect.
        if (isConnected()) {
            applyMode();
        }
    }

    public void setBinary() throws FtpException {
        mode = BINARY;
        if (isConnected()) {
            applyMode();
        }
    }

    /** Chooses the transfer type by file (ASCII for text files) when set. */
    public void setAuto(boolean auto) {
        // Switching auto off falls back to BINARY only if AUTO was set, leaving ASCII untouched.
        if (auto) {
            mode = AUTO;
        } else if (mode == AUTO) {
            mode = BINARY;
        }
    }

    public int getMode() {
        return mode;
    }

    private void progress(String name, String path, String localPath, int direction, long total) {
        // The listener reports the bytes of each chunk and the running total. Direction is 0 for
        // downloads and 1 for uploads, and total is -1 when unknown.
        client.setCopyStreamListener(new CopyStreamAdapter() {
            @Override
            public void bytesTransferred(long totalBytes, int bytes, long streamSize) {
                fire(l -> l.progress(new FtpProgressEvent(Ftp.this, name, path, localPath, direction, bytes, totalBytes, total)));
            }
        });
    }

    private void transferIn(String remote, OutputStream target, String localPath, long offset) throws FtpException {
        // The event name is the last element of the remote path: for example, "dir/a.txt" gives
        // "a.txt".
        String name = new File(remote).getName();
        try {
            String path = getDir();
            // The offset applies to the next transfer; 0 downloads from the start.
            client().setRestartOffset(offset);
            progress(name, path + "/" + name, localPath, 0, -1L);
            boolean done;
            try {
                done = client.retrieveFile(remote, target);
            } finally {
                // The listener is removed even when the transfer throws, so a later transfer does
                // not report under this file's name.
                client.setCopyStreamListener(null);
            }
            // A refused transfer first notifies the error listeners, then throws with the server's
            // reply.
            if (!done) {
                FtpErrorEvent error = new FtpErrorEvent(this, name, path, localPath, 0L);
                fireError(error);
                throw new FtpException(client.getReplyString());
            }
            // A stream target has no local file, so the event size is -1.
            long size = localPath == null ? -1L : new File(localPath).length();
            fire(l -> l.download(new FtpDownloadEvent(this, name, path, localPath, size, System.currentTimeMillis())));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    private File downloadTo(String remote, File local, long offset) throws FtpException {
        // A positive offset opens the file for appending, so the resumed bytes follow those
        // already present. For example, a local file of 1000 bytes with offset 1000 receives the
        // remote file from byte 1000 onward.
        try (OutputStream out = new FileOutputStream(local, offset > 0)) {
            transferIn(remote, out, local.getPath(), offset);
        } catch (IOException e) {
            throw failure(e);
        }
        if (preserveDownloadTimestamp) {
            // MDTM is asked after the stream has been closed, so writing the file cannot overwrite
            // the timestamp set here.
            local.setLastModified(getFileTimestamp(remote).getTime());
        }
        return local;
    }

    public File download(String remote) throws FtpException {
        // The file is saved in localDir under the last element of the remote path.
        return downloadTo(remote, new File(localDir, new File(remote).getName()), 0L);
    }

    /** Downloads into the local file; the order (local, remote) is the one FtpTransfer and FtpsTransfer pass on. */
    public File download(String local, String remote) throws FtpException {
        return downloadTo(remote, new File(local), 0L);
    }

    public void download(OutputStream destination, String remote) throws FtpException {
        // The caller's stream is left open, and the download event reports size -1.
        transferIn(remote, destination, null, 0L);
    }

    public File resumeDownload(String remote, long offset) throws FtpException {
        return downloadTo(remote, new File(localDir, new File(remote).getName()), offset);
    }

    public File resumeDownload(String local, String remote, long offset) throws FtpException {
        return downloadTo(remote, new File(local), offset);
    }

    public void mdownload(String pattern) throws FtpException {
        for (String name : matchingNames(pattern)) {
            download(name);
        }
    }

    public void mdownload(Enumeration patterns) throws FtpException {
        while (patterns.hasMoreElements()) {
            // Each element's toString is used as a wildcard pattern for the working directory.
            mdownload(patterns.nextElement().toString());
        }
    }

    public void downloadDir(String path) throws FtpException {
        downloadDir(path, 1, false);
    }

    public void downloadDir(String path, int attempts, boolean resume) throws FtpException {
        downloadDir(path, attempts, resume, 1);
    }

    /** Downloads a directory tree into the local directory, trying each file up to attempts times. */
    public void downloadDir(String path, int attempts, boolean resume, int maxThreads) throws FtpException {
        // The tree lands in a directory named after the last element of path, inside localDir.
        File target = new File(localDir, new File(path).getName());
        target.mkdirs();
        try {
            for (org.apache.commons.net.ftp.FTPFile file : client().listFiles(path)) {
                String name = file.getName();
                // Names that hold a path separator are skipped, so each entry maps to one file
                // directly inside target. Once interrupted, the remaining entries are passed over
                // without transfer.
                if (name.equals(".") || name.equals("..") || name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0
                        || interrupted) {
                    continue;
                }
                String remote = path + "/" + name;
                if (file.isDirectory()) {
                    // localDir is swapped to target for the recursive call, so the subtree lands
                    // inside this directory. It is restored in finally, even when the call fails.
                    File saved = localDir;
                    localDir = target;
                    try {
                        downloadDir(remote, attempts, resume, maxThreads);
                    } finally {
                        localDir = saved;
                    }
                    continue;
                }
                File local = new File(target, name);
                // Attempts below 1 count as 1. With attempts 3, failures on tries 1 and 2 are
                // retried and the third is rethrown. Only FtpException is retried.
                for (int attempt = 1; ; attempt++) {
                    try {
                        // With resume, the length of an existing local file becomes the restart
                        // offset.
                        downloadTo(remote, local, resume && local.exists() ? local.length() : 0L);
                        break;
                    } catch (FtpException e) {
                        if (attempt >= Math.max(1, attempts)) {
                            throw e;
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw failure(e);
        }
    }

    private void transferOut(InputStream source, String remote, String localPath, long size, boolean append, long offset) throws FtpException {
        String name = new File(remote).getName();
        try {
            String path = getDir();
            // Appends never use a restart offset; for them, uploadFrom reaches the offset by
            // skipping the local stream instead.
            client().setRestartOffset(append ? 0L : offset);
            progress(name, path + "/" + name, localPath, 1, size);
            boolean done;
            try {
                // APPE adds to the end of the remote file, while STOR creates or replaces it.
                done = append ? client.appendFile(remote, source) : client.storeFile(remote, source);
            } finally {
                client.setCopyStreamListener(null);
            }
            if (!done) {
                fireError(new FtpErrorEvent(this, name, path, localPath, 1L));
                throw new FtpException(client.getReplyString());
            }
            // The upload event carries the size the caller passed, which is the full local length
            // for file uploads.
            fire(l -> l.upload(new FtpUploadEvent(this, name, path, localPath, size, System.currentTimeMillis())));
        } catch (IOException e) {
            throw failure(e);
        }
    }

    private void uploadFrom(File local, String remote, boolean append, long offset) throws FtpException {
        try (InputStream in = new FileInputStream(local)) {
            if (offset > 0) {
                // The local stream starts past the bytes already on the server, and the rest is
                // appended. For example, 5000 local bytes with offset 2000 sends the last 3000
                // bytes with APPE.
                in.skip(offset);
            }
            transferOut(in, remote, local.getPath(), local.length(), append || offset > 0, offset);
        } catch (IOException e) {
            throw failure(e);
        }
        if (preserveUploadTimestamp) {
            // The timestamp is set after the stream has been closed and the upload confirmed.
            setFileModificationTime(remote, new Date(local.lastModified()));
        }
    }

    public void upload(File local) throws FtpException {
        uploadFrom(local, local.getName(), false, 0L);
    }

    public void upload(File local, String remote) throws FtpException {
        uploadFrom(local, remote, false, 0L);
    }

    public void upload(File local, String remote, boolean append) throws FtpException {
        uploadFrom(local, remote, append, 0L);
    }

    public void upload(File local, boolean append) throws FtpException {
        uploadFrom(local, local.getName(), append, 0L);
    }

    public void upload(String local) throws FtpException {
        // Relative names resolve against localDir, and the remote name is the file's own name.
        upload(localFile(local));
    }

    /** Uploads a local file into a remote directory under its own name. */
    public void upload(String remoteDir, File local) throws FtpException {
        // The File argument selects this overload, where the String is a remote directory, unlike
        // upload(String, String), whose first String is a local file.
        uploadFrom(local, remoteDir + "/" + local.getName(), false, 0L);
    }

    public void upload(String local, String remote) throws FtpException {
        upload(localFile(local), remote);
    }

    public void upload(String local, String remote, boolean append) throws FtpException {
        upload(localFile(local), remote, append);
    }

    public void upload(String local, boolean append) throws FtpException {
        upload(localFile(local), append);
    }

    public void upload(byte[] data, String remote) throws FtpException {
        upload(data, remote, false);
    }

    public void upload(byte[] data, String remote, boolean append) throws FtpException {
        // With no local path, the events carry null, and the size is the array length.
        transferOut(new ByteArrayInputStream(data), remote, null, data.length, append, 0L);
    }

    private File localFile(String name) {
        File file = new File(name);
        // Absolute names stand as they are; others are taken relative to localDir, not the process
        // working directory.
        return file.isAbsolute() ? file : new File(localDir, name);
    }

    public void resumeUpload(File local, long offset) throws FtpException {
        // Resumes by skipping offset bytes locally and appending the rest remotely.
        uploadFrom(local, local.getName(), true, offset);
    }

    public void resumeUpload(File local, String remote, long offset) throws FtpException {
        uploadFrom(local, remote, true, offset);
    }

    public void resumeUpload(String local, long offset) throws FtpException {
        resumeUpload(localFile(local), offset);
    }

    public String uploadUnique(File local) throws FtpException {
        try (InputStream in = new FileInputStream(local)) {
            // try-with-resources closes the file stream after the transfer; the local name is only
            // the fallback result.
            return uploadUnique(in, local.getName());
        } catch (IOException e) {
            throw failure(e);
        }
    }

    /** Stores the data under a name the server chooses (STOU) and returns that name. */
    public String uploadUnique(InputStream source, String name) throws FtpException {
        try {
            checkDone(client().storeUniqueFile(source));
            String reply = client.getReplyString().trim();
            // The text after the reply's last colon is taken as the name the server chose, or the
            // given name when there is no colon. For example, a reply ending "complete: f.1"
            // yields "f.1".
            int colon = reply.lastIndexOf(':');
            return colon >= 0 ? reply.substring(colon + 1).trim() : name;
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public String uploadUnique(String local) throws FtpException {
        return uploadUnique(localFile(local));
    }

    public void mupload(String pattern) throws FtpException {
        // Uses the same wildcard conversion as matchingNames, matched against the regular files of
        // localDir only, not recursively.
        Pattern regex = Pattern.compile(pattern.replace(".", "\\.").replace("?", ".").replace("*", ".*"));
        File[] files = localDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && regex.matcher(file.getName()).matches()) {
                upload(file);
            }
        }
    }

    public void mupload(Enumeration patterns) throws FtpException {
        while (patterns.hasMoreElements()) {
            mupload(patterns.nextElement().toString());
        }
    }

    public void uploadDir(File dir) throws FtpException {
        uploadDir(dir, dir.getName());
    }

    /** Uploads a directory tree into the remote directory, making it first. */
    public void uploadDir(File dir, String remoteDir) throws FtpException {
        uploadDir(dir, 1, false, remoteDir, 1);
    }

    public void uploadDir(File dir, int attempts, int maxThreads, boolean resume, String remoteDir) throws FtpException {
        uploadDir(dir, attempts, resume, remoteDir, maxThreads);
    }

    public void uploadDir(File dir, int attempts, boolean resume, String remoteDir, int maxThreads) throws FtpException {
        // The remote directory chain is made first, so each file can be stored under remoteDir.
        makeDirRecursive(remoteDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // An interruption stops the walk before the next entry; each enclosing level then
            // returns at its own next check.
            if (interrupted) {
                return;
            }
            String remote = remoteDir + "/" + file.getName();
            if (file.isDirectory()) {
                uploadDir(file, attempts, resume, remote, maxThreads);
                continue;
            }
            for (int attempt = 1; ; attempt++) {
                try {
                    // With resume, the remote size becomes the offset, and a failed SIZE or -1
                    // becomes 0, restarting from the beginning. For example, 2000 of 5000 bytes on
                    // the server leaves the last 3000 to be appended.
                    long offset = resume ? Math.max(0L, getFilesizeOrZero(remote)) : 0L;
                    uploadFrom(file, remote, offset > 0, offset);
                    break;
                } catch (FtpException e) {
                    if (attempt >= Math.max(1, attempts)) {
                        throw e;
                    }
                }
            }
        }
    }

    private long getFilesizeOrZero(String remote) {
        try {
            return getFilesize(remote);
        } catch (FtpException e) {
            // Any SIZE failure, such as for a remote file that does not exist yet, counts as size
            // 0.
            return 0L;
        }
    }

    /** Opens the download of a file from an offset; closing the stream completes the transfer. */
    public InputStream getInputStream(String remote, long offset) throws FtpException {
        try {
            client().setRestartOffset(offset);
            // A null stream means the data transfer was refused, and the exception carries the
            // server's reply.
            InputStream in = client.retrieveFileStream(remote);
            if (in == null) {
                throw new FtpException(client.getReplyString());
            }
            return new java.io.FilterInputStream(in) {
                @Override
                public void close() throws IOException {
                    super.close();
                    // completePendingCommand reads the transfer's final reply; without it, the
                    // next command would read that stale reply.
                    client.completePendingCommand();
                }
            };
        } catch (IOException e) {
            throw failure(e);
        }
    }

    /** Opens the upload of a file, appended or from an offset; closing the stream completes it. */
    public OutputStream getOutputStream(String remote, long offset, boolean append) throws FtpException {
        try {
            client().setRestartOffset(append ? 0L : offset);
            OutputStream out = append ? client.appendFileStream(remote) : client.storeFileStream(remote);
            if (out == null) {
                throw new FtpException(client.getReplyString());
            }
            return new java.io.FilterOutputStream(out) {
                @Override
                public void write(byte[] data, int offset, int length) throws IOException {
                    // Writes the whole block at once, since FilterOutputStream's default sends
                    // such calls on byte by byte.
                    out.write(data, offset, length);
                }

                @Override
                public void close() throws IOException {
                    super.close();
                    // As on the input side, the final transfer reply is read once the data stream
                    // has been closed.
                    client.completePendingCommand();
                }
            };
        } catch (IOException e) {
            throw failure(e);
        }
    }

    // ---- interruption of transfers

    public void interrupt() {
        interrupted = true;
    }

    public boolean interrupted() {
        return interrupted;
    }

    public void abortDownloadThread(String thread) {
        // Every abort variant sets the one shared flag, which stops all directory transfers
        // between entries.
        interrupt();
    }

    public void abortDownloadThreads() {
        interrupt();
    }

    public void abortUploadThread(String thread) {
        interrupt();
    }

    public void abortUploadThreads() {
        interrupt();
    }

    // ---- listeners

    public void addFtpListener(FtpListener listener) {
        // Listeners are kept in a Vector and called in the order they were added.
        listeners.add(listener);
    }

    private interface Call {
        void on(FtpListener listener);
    }

    private void fire(Call call) {
        for (FtpListener listener : listeners) {
            // A listener exception propagates to the caller and skips the remaining listeners.
            call.on(listener);
        }
    }

    private void fireError(FtpErrorEvent event) {
        for (FtpListener listener : listeners) {
            // Only listeners that also implement FtpErrorListener hear of errors.
            if (listener instanceof FtpErrorListener) {
                ((FtpErrorListener) listener).error(event);
            }
        }
    }

    // ---- settings

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public File getLocalDir() {
        return localDir;
    }

    public void setLocalDir(File localDir) {
        // A null argument is ignored, and the previous directory stays.
        if (localDir != null) {
            this.localDir = localDir;
        }
    }

    public File makeLocalDir(String dir) {
        // Made together with any missing parents, relative to localDir.
        File file = new File(localDir, dir);
        file.mkdirs();
        return file;
    }

    public boolean getPassive() {
        return passive;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public void setTcpNoDelay(boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    public boolean getUseEPSV() {
        return useEPSV;
    }

    public void setUseEPSV(boolean useEPSV) {
        this.useEPSV = useEPSV;
    }

    public boolean getUseEPRT() {
        return useEPRT;
    }

    public void setUseEPRT(boolean useEPRT) {
        this.useEPRT = useEPRT;
    }

    /** Sets the address used for passive data connections instead of the one the server announces. */
    public void setNATAddress(String natAddress) throws FtpException {
        try {
            // Resolved once here to a numeric address and applied at the next connect; an unknown
            // host throws, and the old value stays.
            this.natAddress = java.net.InetAddress.getByName(natAddress).getHostAddress();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public int getBlockTransferSize() {
        return blockTransferSize;
    }

    public void setBlockTransferSize(int blockTransferSize) {
        this.blockTransferSize = blockTransferSize;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public PrintStream getDebugStream() {
        return debugStream;
    }

    public void setDebugStream(PrintStream debugStream) {
        this.debugStream = debugStream;
    }

    public String getWireEncoding() {
        return wireEncoding;
    }

    public void setWireEncoding(String wireEncoding) {
        // Validated and stored under the charset's canonical name; an unknown or illegal name
        // throws, and the old value stays.
        this.wireEncoding = Charset.forName(wireEncoding).name();
    }

    public void setTimezone(TimeZone timezone) {
        this.timezone = timezone;
    }

    public void setPreserveDownloadTimestamp(boolean preserve) {
        this.preserveDownloadTimestamp = preserve;
    }

    public void setPreserveUploadTimestamp(boolean preserve) {
        this.preserveUploadTimestamp = preserve;
    }

    public boolean getErrorOnSizeCommand() {
        return errorOnSizeCommand;
    }

    public void setErrorOnSizeCommand(boolean errorOnSizeCommand) {
        this.errorOnSizeCommand = errorOnSizeCommand;
    }

    public void setCompression(boolean compression) {
        this.compression = compression;
    }

    public void setConnectBeforeCommand(boolean connectBeforeCommand) {
        this.connectBeforeCommand = connectBeforeCommand;
    }

    public boolean getAutoDetectIpv6() {
        return autoDetectIpv6;
    }

    public void setAutoDetectIpv6(boolean autoDetectIpv6) {
        this.autoDetectIpv6 = autoDetectIpv6;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public void setProxyHost(String proxyHost, int proxyPort) {
        // The proxy is used only when proxyType is HTTP or SOCKS, compared ignoring case.
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    public void setProxyAuthentication(String user, String password) {
        this.proxyUser = user;
        this.proxyPassword = password;
    }

    public void clearProxySettings() {
        // Resets every proxy field, so the next connect goes direct.
        proxyType = null;
        proxyHost = null;
        proxyPort = 0;
        proxyUser = null;
        proxyPassword = null;
    }
}
