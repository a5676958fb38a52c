package com.elrorio.filetransfer;

import com.elrorio.inet.ftp.Ftp;
import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.ftp.FtpFile;
import com.elrorio.inet.ftp.FtpFileParser;
import com.elrorio.inet.ftp.MLSDParser;
import com.elrorio.util.Preconditions;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public class FtpTransfer implements FileTransfer {

    private static final String[] lookupStrings;
    private boolean machineListingSupported;
    private boolean useExtendedDirectoryListing;
    private boolean checksumVerificationRequired;
    private final Ftp ftp;
    private final Set<FileTransferListener> listeners;
    private boolean performMLSDListing;
    private final FtpTransfer$FtpEventConverter eventConverter;

    static {
        String[] strings = new String[3];
        int end = -1;
        char length = '\u0004';
        int cursor = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            strings[cursor++] = new String(decode("".substring(start, end).toCharArray())).intern();
            if (end >= 72) {
                break;
            }
            // each segment is preceded by a character holding its length
            length = "".charAt(end);
        }
        lookupStrings = strings;
    }

    private static char[] decode(char[] value) {
        for (int counter = 0; value.length > counter; ++counter) {
            int keySpread = counter % 7;
            int keyChar = keySpread != 0 ? (keySpread != 1 ? (keySpread != 2 ? (keySpread != 3 ? (keySpread != 4 ? (keySpread != 5 ? 80 : 103) : 82) : 5) : 81) : 12) : 87;
            value[counter] = (char) (value[counter] ^ (0x40 ^ keyChar));
        }
        return value;
    }

    public FtpTransfer() {
        this("", "", "");
    }

    public FtpTransfer(String host, int port, String username, String password, File localDir, Set<FileTransferListener> listeners) {
        ftp = new Ftp(host, username, password, port);
        this.listeners = new CopyOnWriteArraySet<FileTransferListener>(listeners);
        performMLSDListing = true;
        eventConverter = new FtpTransfer$FtpEventConverter(this);
        ftp.setLocalDir(localDir);
        ftp.addFtpListener(eventConverter);
    }

    public FtpTransfer(String host, String username, String password) {
        this(host, username, password, new File(""));
    }

    public FtpTransfer(String host, String username, String password, int port) {
        this(host, port, username, password, new File(""), Collections.emptySet());
    }

    public FtpTransfer(String host, String username, String password, File localDir) {
        this(host, 21, username, password, localDir, Collections.emptySet());
    }

    public FtpTransfer(String host, String username, String password, Integer port) {
        this(host, username, password, (int) port);
    }

    private static Exception unwrapException(Exception exception) {
        return exception;
    }

    private Vector toRemoteFileVector(Enumeration listing) throws FileTransferException {
        String s = FileTransferEvent.controlFlag();
        Vector result = new Vector();
        try {
            while (listing.hasMoreElements()) {
                FtpFile file = (FtpFile) listing.nextElement();
                FileTransferRemoteFile _file = new FileTransferRemoteFile();
                _file.setFilename(file.getFilename());
                _file.setDirectory(file.isDirectory());
                _file.setLink(file.isLink());
                _file.setFilesize(file.getFilesize());
                _file.setLinkTarget(file.getLinkTarget());

                FtpFileParser parser = ftp.getFtpFileParser();
                Date timestamp = parser.getDateTime(file);
                _file.setFileDate(timestamp);
                if (s == null) {
                    return result;
                }
                result.addElement(_file);
                if (s == null) {
                    return result;
                }
            }

            return result;
        } catch (ParseException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void abortDownloadThread(String thread) {
        ftp.abortDownloadThread(thread);
    }

    @Override
    public void abortDownloadThreads() {
        ftp.abortDownloadThreads();
    }

    @Override
    public void abortUploadThread(String thread) {
        ftp.abortUploadThread(thread);
    }

    @Override
    public void abortUploadThreads() {
        ftp.abortUploadThreads();
    }

    @Override
    public void addFileTransferListener(FileTransferListener listener) {
        Preconditions.checkNotNull(listener);

        listeners.add(listener);
    }

    public void changePassword(String oldPassword, String newPassword) throws FileTransferException {
        try {
            ftp.changePassword(oldPassword, newPassword);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void checksum(File local, String remote) throws FileTransferException {
        try {
            ftp.checksum(local, remote);
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void clearProxySettings() {
        ftp.clearProxySettings();
    }

    @Override
    public void close() {
        try {
            disconnect();
        } catch (Exception ignored) {}
    }

    @Override
    public FtpTransfer connect() throws FileTransferException {
        try {
            ftp.connect();

            try {
                machineListingSupported = ftp.isFeatureSupported(lookupStrings[0]);
            } catch (FtpException e) {
                machineListingSupported = false;
            }

            return this;
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void connect(boolean fireEvents) throws FileTransferException {
        try {
            ftp.connect(fireEvents);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer copy() {
        FtpTransfer result = new FtpTransfer(ftp.getHostname(), ftp.getPort(), ftp.getUsername(), ftp.getPassword(), ftp.getLocalDir(), listeners);
        result.setDebugStream(getDebugStream());
        result.setDebug(getDebug());

        return result;
    }

    @Override
    public void deleteDir(String remoteDir) throws FileTransferException {
        try {
            ftp.deleteDir(remoteDir);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void deleteDir(String remoteDir, boolean onlyNonemptyDirectories) throws FileTransferException {
        try {
            ftp.deleteDir(remoteDir, onlyNonemptyDirectories);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void deleteFile(String remoteFile) throws FileTransferException {
        try {
            ftp.deleteFile(remoteFile);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void disconnect() throws FileTransferException {
        try {
            ftp.disconnect();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public File download(String remoteFile) throws FileTransferException {
        try {
            File download = ftp.download(remoteFile);
            safeCheckChecksum(download, remoteFile);
            eventConverter.raiseDownloadEvent();

            return download;
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public File download(String remoteFile, String localFile) throws FileTransferException {
        try {
            File download = ftp.download(remoteFile, localFile);
            safeCheckChecksum(download, localFile);
            eventConverter.raiseDownloadEvent();

            return download;
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void download(OutputStream destination, String remoteFile) throws FileTransferException {
        try {
            ftp.download(destination, remoteFile);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void downloadDir(String path) throws FileTransferException {
        try {
            ftp.downloadDir(path);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void downloadDir(String path, int attempts, boolean resumeUpload) throws FileTransferException {
        try {
            ftp.downloadDir(path, attempts, resumeUpload);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void downloadDir(String path, int attempts, boolean resumeUpload, int maxThreads) throws FileTransferException {
        try {
            ftp.downloadDir(path, attempts, resumeUpload, maxThreads);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public boolean exists(String path) throws FileTransferException {
        try {
            getFilesize(path);

            return true;
        } catch (Exception e) {
            try {
                getFileTimestamp(path);

                return true;
            } catch (Exception _e) {
                return isDirectory(path);
            }
        }
    }

    @Override
    public int getBlockTransferSize() {
        return ftp.getBlockTransferSize();
    }

    @Override
    public boolean getDebug() {
        return ftp.getDebug();
    }

    @Override
    public PrintStream getDebugStream() {
        return ftp.getDebugStream();
    }

    @Override
    public String getDir() throws FileTransferException {
        try {
            return ftp.getDir();
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public Enumeration<FileTransferRemoteFile> getDirListing() throws FileTransferException {
        Enumeration listing;
        FtpFileParser newParser = null;
        String s = FileTransferEvent.controlFlag();
        try {
            if(machineListingSupported && s != null && performMLSDListing) {
                listing = ftp.getMachineDirListing("");

                newParser = ftp.getFtpFileParser();
                ftp.setFtpFileParser(new MLSDParser());
            } else {
                boolean extended = s != null ? useExtendedDirectoryListing : machineListingSupported;
                if(extended) {
                    listing = ftp.getDirListing(lookupStrings[2]);
                } else {
                    listing = ftp.getDirListing();
                }
            }

            Vector result = toRemoteFileVector(listing);

            return result.elements();
        } catch(FtpException exception) {
            throw FileTransferException.wrap(exception);
        } finally {
            if(newParser != null) {
                ftp.setFtpFileParser(newParser);
            }
        }
    }

    @Override
    public Enumeration<FileTransferRemoteFile> getDirListing(String regex) throws FileTransferException {
        Enumeration dirListing;
        FtpFileParser parser = null;
        try {
            if(FileTransferEvent.controlFlag() != null && machineListingSupported) {
                dirListing = ftp.getMachineDirListing("", regex);
                parser = ftp.getFtpFileParser();
                ftp.setFtpFileParser(new MLSDParser());
            } else {
                dirListing = ftp.getDirListingRegex(regex);
            }

            Vector remote = toRemoteFileVector(dirListing);

            return remote.elements();
        } catch(FtpException exception) {
            throw FileTransferException.wrap(exception);
        } finally {
            if(parser != null) {
                ftp.setFtpFileParser(parser);
            }
        }
    }

    @Override
    public String getDirListingAsString() throws FileTransferException {
        try {
            return ftp.getDirListingAsString();
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String getDirListingAsString(String regex) throws FileTransferException {
        try {
            return ftp.getDirListingRegexAsString(regex);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public boolean getErrorOnSizeCommand() {
        return ftp.getErrorOnSizeCommand();
    }

    @Override
    public Date getFileTimestamp(String path) throws FileTransferException {
        try {
            return ftp.getFileTimestamp(path);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public long getFilesize(String path) throws FileTransferException {
        try {
            return ftp.getFilesize(path);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String getHostname() {
        return ftp.getHostname();
    }

    @Override
    public Object getImplementation() {
        return ftp;
    }

    @Override
    public InputStream getInputStream(String remoteFile, long offset) throws FileTransferException {
        try {
            return ftp.getInputStream(remoteFile, offset);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public String getLocalChecksum(File file) throws FtpException {
        return ftp.getLocalChecksum(file);
    }

    @Override
    public File getLocalDir() {
        return ftp.getLocalDir();
    }

    @Override
    public Enumeration getLocalDirListing() {
        return ftp.getLocalDirListing();
    }

    @Override
    public int getMode() {
        return ftp.getMode();
    }

    @Override
    public Enumeration getNameListing() throws FileTransferException {
        try {
            return ftp.getNameListing();
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public Enumeration getNameListing(String regex) throws FileTransferException {
        try {
            return ftp.getNameListing(regex);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public OutputStream getOutputStream(String file, long offset) throws FileTransferException {
        try {
            return ftp.getOutputStream(file, offset, false);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public boolean getPassive() {
        return ftp.getPassive();
    }

    @Override
    public String getPassword() {
        return ftp.getPassword();
    }

    public boolean getPerformMLSDListing() {
        return performMLSDListing;
    }

    @Override
    public int getPort() {
        return ftp.getPort();
    }

    @Override
    public int getRecursiveDirectoryFileCount(String path) {
        return ftp.getRecursiveDirectoryFileCount(path);
    }

    @Override
    public long getRecursiveDirectorySize(String path) {
        return ftp.getRecursiveDirectorySize(path);
    }

    public String getRemoteFileChecksum(String file) throws FtpException {
        return ftp.getRemoteFileChecksum(file);
    }

    @Override
    public Vector<FileTransferRemoteFile> getRemoteFileList(String path) throws FileTransferException {
        return new Vector<FileTransferRemoteFile>(new RecursiveFileListOperation(path).applyTo(this).files());
    }

    public boolean getTcpNoDelay() {
        return ftp.getTcpNoDelay();
    }

    @Override
    public long getTimeout() {
        return ftp.getTimeout();
    }

    public boolean getUseEPSV() {
        return ftp.getUseEPSV();
    }

    @Override
    public String getUsername() {
        return ftp.getUsername();
    }

    @Override
    public String getWireEncoding() {
        return ftp.getWireEncoding();
    }

    @Override
    public void interrupt() {
        ftp.interrupt();
    }

    @Override
    public boolean interrupted() {
        return ftp.interrupted();
    }

    @Override
    public boolean isChecksumVerificationRequired() {
        return checksumVerificationRequired;
    }

    @Override
    public boolean isConnected() {
        return ftp.isConnected();
    }

    @Override
    public boolean isDirectory(String path) throws FileTransferException
    {
        boolean result;
        String currentDir = getDir();
        try {
            setDir(path);
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            try {
                setDir(currentDir);
            } catch (Exception ignored) {}
        }
        return result;
    }

    public boolean isFeatureSupported(String feature) throws FileTransferException {
        try {
            return ftp.isFeatureSupported(feature);
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void issueCommand(String command) throws FileTransferException {
        try {
            ftp.issueCommand(command);
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void login() throws FileTransferException {
        try {
            ftp.login();
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void makeDir(String remoteDir) throws FileTransferException {
        try {
            ftp.makeDir(remoteDir);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void makeDirRecursive(String remoteDir) throws FileTransferException {
        try {
            ftp.makeDirRecursive(remoteDir);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public File makeLocalDir(String dir) {
        return ftp.makeLocalDir(dir);
    }

    @Override
    public void mdelete(String pattern) throws FileTransferException {
        try {
            ftp.mdelete(pattern);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mdownload(String pattern) throws FileTransferException {
        try {
            ftp.mdownload(pattern);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mdownload(Enumeration patterns) throws FileTransferException {
        try {
            ftp.mdownload(patterns);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mupload(String pattern) throws FileTransferException {
        try {
            ftp.mupload(pattern);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mupload(Enumeration patterns) throws FileTransferException {
        try {
            ftp.mupload(patterns);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    protected void raiseErrorEvent(FileTransferErrorEvent error) {
        String s = FileTransferEvent.controlFlag();
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FileTransferListener listener = (FileTransferListener) iterator.next();

            if (s == null || listener instanceof FileTransferErrorListener) {
                ((FileTransferErrorListener) listener).error(error);
            }

            if (s == null) {
                break;
            }
        }
    }

    protected void raiseEvent(FileTransferEvent event) {
        String s = FileTransferEvent.controlFlag();
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            FileTransferListener listener = (FileTransferListener) iterator.next();

            event.accept(listener);
            if (s == null) {
                break;
            }
        }
    }

    @Override
    public void removeFileTransferListener(FileTransferListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void renameFile(String from, String to) throws FileTransferException {
        try {
            ftp.renameFile(from, to);
        } catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void reset() {
        ftp.reset();
    }

    @Override
    public void resumeDownload(OutputStream localFileStream, String remoteFile, long offset) throws FileTransferException {
    }

    @Override
    public void resumeDownload(String remoteFile, long offset) throws FileTransferException {
        try {
            File resumeDownload = ftp.resumeDownload(remoteFile, offset);
            safeCheckChecksum(resumeDownload, remoteFile);
            eventConverter.raiseDownloadEvent();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeDownload(String remoteFile, String localFile, long offset) throws FileTransferException {
        try {
            File resumeDownload = ftp.resumeDownload(remoteFile, localFile, offset);
            safeCheckChecksum(resumeDownload, localFile);
            eventConverter.raiseDownloadEvent();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(File localFile, long offset) throws FileTransferException {
        try {
            ftp.resumeUpload(localFile, offset);
            safeCheckChecksum(localFile, localFile.getName());
            eventConverter.raiseUploadEvent();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(File localFile, String remoteFile, long offset) throws FileTransferException {
        try {
            ftp.resumeUpload(localFile, remoteFile, offset);
            safeCheckChecksum(localFile, remoteFile);
            eventConverter.raiseUploadEvent();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(InputStream localFileStream, long totalBytes, String remoteFile, long offset) throws FileTransferException {
    }


    @Override
    public void resumeUpload(String localFile, long offset) throws FileTransferException {
        try {
            ftp.resumeUpload(localFile, offset);
            File file = new File(getLocalDir(), localFile);
            safeCheckChecksum(file, localFile);
            eventConverter.raiseUploadEvent();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    protected void safeCheckChecksum(File file, String remoteFile) throws Exception {
        String s = FileTransferEvent.controlFlag();
        boolean result = this.checksumVerificationRequired;

        if (s != null) {
            if (!result) {
                return;
            }
            // a failing checksum request is ignored
            try {
                result = this.sameChecksum(file, remoteFile);
            } catch (FileTransferException e) {
                return;
            }
        }

        if (!result) {
            throw new Exception(String.format(lookupStrings[1], file, remoteFile));
        }
    }

    @Override
    public boolean sameChecksum(File file, String string) throws FileTransferException {
        try {
            return this.ftp.checksum(file, string);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public FileTransfer setAscii() {
        try {
            this.ftp.setAscii();
        } catch (FtpException ftpException) {
        }
        return this;
    }

    @Override
    public FileTransfer setAuto(boolean bl) {
        this.ftp.setAuto(bl);
        return this;
    }

    public FtpTransfer setAutoDetectIpv6(boolean bl) {
        this.ftp.setAutoDetectIpv6(bl);
        return this;
    }


    @Override
    public FileTransfer setBinary() {
        try {
            this.ftp.setBinary();
        } catch (FtpException ftpException) {
        }
        return this;
    }

    @Override
    public FileTransfer setBlockTransferSize(int n) {
        this.ftp.setBlockTransferSize(n);
        return this;
    }


    @Override
    public FileTransfer setChecksumVerificationRequired(boolean bl) {
        this.checksumVerificationRequired = bl;
        return this;
    }

    public FtpTransfer setCompression(boolean bl) {
        this.ftp.setCompression(bl);
        return this;
    }
    public FtpTransfer setConnectBeforeCommand(boolean bl) {
        this.ftp.setConnectBeforeCommand(bl);
        return this;
    }

    @Override
    public FileTransfer setDebug(boolean bl) {
        this.ftp.setDebug(bl);
        return this;
    }

    @Override
    public FileTransfer setDebugStream(PrintStream printStream) {
        this.ftp.setDebugStream(printStream);
        return this;
    }

    @Override
    public FileTransfer setDir(String string) throws FileTransferException {
        try {
            this.ftp.setDir(string);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
        return this;
    }

    @Override
    public FileTransfer setDirUp() throws FileTransferException {
        try {
            this.ftp.setDirUp();
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
        return this;
    }

    public FtpTransfer setErrorOnSizeCommand(boolean bl) {
        this.ftp.setErrorOnSizeCommand(bl);
        return this;
    }

    @Override
    public FileTransfer setFileModificationTime(String string, Date date) throws FileTransferException {
        try {
            this.ftp.setFileModificationTime(string, date);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
        return this;
    }


    @Override
    public FileTransfer setFileTimestamp(String string, Date date) throws FileTransferException {
        try {
            this.ftp.setFileTimestamp(string, date);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
        return this;
    }


    @Override
    public FileTransfer setHostname(String string) {
        this.ftp.setHostname(string);
        return this;
    }

    @Override
    public FileTransfer setLocalDir(File file) {
        this.ftp.setLocalDir(file);
        return this;
    }


    public FtpTransfer setNATAddress(String string) throws FileTransferException {
        try {
            this.ftp.setNATAddress(string);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
        return this;
    }

    @Override
    public FileTransfer setPassive(boolean bl) {
        this.ftp.setPassive(bl);
        return this;
    }

    @Override
    public FileTransfer setPassword(String string) {
        this.ftp.setPassword(string);
        return this;
    }

    public FtpTransfer setPerformMLSDListing(boolean bl) {
        this.performMLSDListing = bl;
        return this;
    }

    @Override
    public FileTransfer setPort(int n) {
        this.ftp.setPort(n);
        return this;
    }

    @Override
    public FileTransfer setPreserveFileDownloadTimestamp(boolean bl) {
        this.ftp.setPreserveDownloadTimestamp(bl);
        return this;
    }

    @Override
    public FileTransfer setPreserveFileUploadTimestamp(boolean bl) {
        this.ftp.setPreserveUploadTimestamp(bl);
        return this;
    }

    @Override
    public FileTransfer setProxyAuthentication(String string, String string2) {
        this.ftp.setProxyAuthentication(string, string2);
        return this;
    }

    @Override
    public FileTransfer setProxyHost(String string, int n) {
        this.ftp.setProxyHost(string, n);
        return this;
    }

    @Override
    public FileTransfer setProxyType(String string) {
        this.ftp.setProxyType(string);
        return this;
    }

    public FtpTransfer setTcpNoDelay(boolean bl) {
        this.ftp.setTcpNoDelay(bl);
        return this;
    }

    @Override
    public FileTransfer setTimeZone(TimeZone timeZone) {
        this.ftp.setTimezone(timeZone);
        return this;
    }

    @Override
    public FileTransfer setTimeout(long l) {
        this.ftp.setTimeout((int) l);
        return this;
    }

    public FtpTransfer setUseEPRT(boolean bl) {
        this.ftp.setUseEPRT(bl);
        return this;
    }

    public FtpTransfer setUseEPSV(boolean bl) {
        this.ftp.setUseEPSV(bl);
        return this;
    }

    public void setUseExtendedDirectoryListing(boolean bl) {
        useExtendedDirectoryListing = bl;
    }

    @Override
    public FileTransfer setUsername(String string) {
        this.ftp.setUsername(string);
        return this;
    }

    @Override
    public FileTransfer setWireEncoding(String string) {
        this.ftp.setWireEncoding(string);
        return this;
    }


    @Override
    public void upload(File file) throws FileTransferException {
        String directory = null;
        String s = FileTransferEvent.controlFlag();
        try {
            directory = this.ftp.getDir();
            this.ftp.upload(file);
        } catch (FtpException ftpException) {
            if (s == null || !this.ftp.interrupted()) {
                this.raiseErrorEvent(new FileTransferErrorEvent(this, file.getName(), directory, file.getPath(), 0));
            }
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public void upload(File file, String string2) throws FileTransferException {
        try {
            this.ftp.upload(file, string2);
            this.safeCheckChecksum(file, string2);
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(File file, String string2, boolean bl) throws FileTransferException {
        try {
            this.ftp.upload(file, string2, bl);
            this.safeCheckChecksum(file, string2);
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(File file, boolean bl) throws FileTransferException {
        try {
            this.ftp.upload(file, bl);
            this.safeCheckChecksum(file, file.getName());
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(InputStream inputStream, long l, String remoteFile, boolean bl) throws FileTransferException {
    }

    @Override
    public void upload(String localFile) throws FileTransferException {
        try {
            this.ftp.upload(localFile);
            File file = new File(this.getLocalDir(), localFile);
            this.safeCheckChecksum(file, localFile);
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(String string, File file) throws FileTransferException {
        String s2 = null;
        String s = FileTransferEvent.controlFlag();
        try {
            s2 = this.ftp.getDir();
            this.ftp.upload(string, file);
        } catch (FtpException ftpException) {
            if (s == null || !this.ftp.interrupted()) {
                this.raiseErrorEvent(new FileTransferErrorEvent(this, file.getName(), s2, file.getPath(), 0));
            }
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public void upload(String string, String string2) throws FileTransferException {
        try {
            this.ftp.upload(string, string2);
            File file = new File(this.getLocalDir(), string);
            this.safeCheckChecksum(file, string2);
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(String string, String string2, boolean bl) throws FileTransferException {
        try {
            this.ftp.upload(string, string2, bl);
            File file = new File(this.getLocalDir(), string);
            this.safeCheckChecksum(file, string2);
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(String string, boolean bl) throws FileTransferException {
        try {
            this.ftp.upload(string, bl);
            File file = new File(this.getLocalDir(), string);
            this.safeCheckChecksum(file, string);
            this.eventConverter.raiseUploadEvent();
        } catch (Exception exception) {
            throw FileTransferException.wrap(exception);
        }
    }

    @Override
    public void upload(byte[] byArray, String string) throws FileTransferException {
        try {
            this.ftp.upload(byArray, string);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public void upload(byte[] byArray, String string, boolean bl) throws FileTransferException {
        try {
            this.ftp.upload(byArray, string, bl);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public void uploadDir(File file) throws FileTransferException {
        try {
            this.ftp.uploadDir(file);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    public void uploadDir(File file, int n, int n2, boolean bl, String remoteFile) throws FileTransferException {
        try {
            this.ftp.uploadDir(file, n, n2, bl, remoteFile);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public void uploadDir(File file, int n, boolean bl, String string) throws FileTransferException {

        this.uploadDir(file, n, 0, bl, string);
    }

    @Override
    public void uploadDir(File file, int n, boolean bl, String string, int n2) throws FileTransferException {
        try {
            this.ftp.uploadDir(file, n, bl, string, n2);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public void uploadDir(File file, String string) throws FileTransferException {
        try {
            this.ftp.uploadDir(file, string);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public String uploadUnique(File file) throws FileTransferException {
        try {
            return this.ftp.uploadUnique(file);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public String uploadUnique(InputStream inputstream, String string) throws FileTransferException {
        try {
            return this.ftp.uploadUnique(inputstream, string);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

    @Override
    public String uploadUnique(String localFile) throws FileTransferException {
        try {
            return this.ftp.uploadUnique(localFile);
        } catch (FtpException ftpException) {
            throw FileTransferException.wrap(ftpException);
        }
    }

}
