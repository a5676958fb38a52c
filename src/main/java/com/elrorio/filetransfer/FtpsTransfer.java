package com.elrorio.filetransfer;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.ftp.FtpFile;
import com.elrorio.inet.ftp.FtpFileParser;
import com.elrorio.inet.ftp.MLSDParser;
import com.elrorio.inet.ftps.Ftps;
import com.elrorio.inet.ftps.FtpsCertificateVerifier;
import com.elrorio.util.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.KeyStore;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public class FtpsTransfer implements FileTransfer
{
    protected final Ftps ftps;
    protected final Set<FileTransferListener> listeners;
    protected boolean useMLSDListing;
    protected boolean useExtendedDirectoryListing;
    protected boolean mlsdSupported;
    private final FtpsTransfer$FtpEventConverter eventConverter;
    private boolean checksumVerificationRequired;

    public FtpsTransfer() {
        this("", "", "");
    }

    public FtpsTransfer(String s, String s2, String s3) {
        this(s, s2, s3, 21);
    }

    public FtpsTransfer(String s, String s2, String s3, int n) {
        this(s, n, s2, s3, new File(""), Collections.emptySet());
    }

    public FtpsTransfer(String s, String s2, String s3, Integer n) {
        this(s, s2, s3, n.intValue());
    }

    public FtpsTransfer(String s, String s2, String s3, File workDir) {
        this(s, 21, s2, s3, workDir, Collections.emptySet());
    }

    public FtpsTransfer(String host, int port, String username, String password, File workDir, Set<FileTransferListener> listeners) {
        this.ftps = new Ftps(host, username, password, port);
        this.listeners = new CopyOnWriteArraySet<FileTransferListener>(listeners);
        this.useMLSDListing = true;
        this.eventConverter = new FtpsTransfer$FtpEventConverter(this);
        this.ftps.setLocalDir(workDir);
        this.ftps.addFtpListener(this.eventConverter);
        this.ftps.setSslHandshakeCompletedListener(new FtpsTransfer$SslHandshakeEventConverter(this));
    }

    @Override
    public void abortDownloadThread(String id) {
        this.ftps.abortDownloadThread(id);
    }

    @Override
    public void abortDownloadThreads() {
        this.ftps.abortDownloadThreads();
    }

    @Override
    public void abortUploadThread(String id) {
        this.ftps.abortUploadThread(id);
    }

    @Override
    public void abortUploadThreads() {
        this.ftps.abortUploadThreads();
    }

    @Override
    public void addFileTransferListener(FileTransferListener listener) {
        Preconditions.checkNotNull(listener);
        this.listeners.add(listener);
    }

    public void addFtpsCertificateVerifier(FtpsCertificateVerifier verifier) {
        this.ftps.setFtpsCertificateVerifier(verifier);
    }

    public void changePassword(String s, String s2) throws FileTransferException {
        try {
            this.ftps.changePassword(s, s2);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void checksum(File file, String remote) throws FileTransferException {
        try {
            this.ftps.checksum(file, remote);
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void clearCommandChannel() throws FileTransferException {
        try {
            this.ftps.clearCommandChannel();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void clearProxySettings() {
        this.ftps.clearProxySettings();
    }

    @Override
    public void close() {
        try {
            this.disconnect();
        }
        catch (Exception ex) {}
    }

    @Override
    public FtpsTransfer connect() throws FileTransferException {
        try {
            this.ftps.connect();
            this.mlsdSupported = this.ftps.isFeatureSupported(ftpsTransferStrings[1]);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void connect(boolean redirect) throws FileTransferException {
        try {
            this.ftps.connect(redirect);
            this.mlsdSupported = this.ftps.isFeatureSupported(ftpsTransferStrings[3]);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer copy() {
        FtpsTransfer copy = new FtpsTransfer(this.ftps.getHostname(), this.ftps.getPort(), this.ftps.getUsername(), this.ftps.getPassword(), this.ftps.getLocalDir(), this.listeners);
        copy.setDebugStream(this.getDebugStream());
        copy.setDebug(this.getDebug());
        return copy;
    }

    protected Vector<FileTransferRemoteFile> createRemoteFileElements(Enumeration enumeration) throws FileTransferException {
        String flag = FileTransferEvent.flowFlag();
        final Vector<FileTransferRemoteFile> vector = new Vector<FileTransferRemoteFile>();
        try {
            while (enumeration.hasMoreElements()) {
                final FtpFile ftpFile = (FtpFile)enumeration.nextElement();
                final FileTransferRemoteFile element = new FileTransferRemoteFile();
                element.setFilename(ftpFile.getFilename());
                element.setDirectory(ftpFile.isDirectory());
                element.setLink(ftpFile.isLink());
                element.setFilesize(ftpFile.getFilesize());
                element.setLinkTarget(ftpFile.getLinkTarget());
                final Date dateTime = this.ftps.getFtpFileParser().getDateTime(ftpFile);
                element.setFileDate(dateTime);
                if (flag == null) {
                    break;
                }
                vector.addElement(element);
            }
        }
        catch (ParseException e) {
            throw FileTransferException.wrap(e);
        }
        return vector;
    }

    @Override
    public void deleteDir(String s) throws FileTransferException {
        try {
            this.ftps.deleteDir(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void deleteDir(String s, boolean b) throws FileTransferException {
        try {
            this.ftps.deleteDir(s, b);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void deleteFile(String s) throws FileTransferException {
        try {
            this.ftps.deleteFile(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void disconnect() throws FileTransferException {
        try {
            this.ftps.disconnect();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public File download(String s) throws FileTransferException {
        try {
            final File download = this.ftps.download(s);
            this.safeCheckChecksum(download, s);
            this.eventConverter.raiseDownloadEvent();
            return download;
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public File download(String s, String s2) throws FileTransferException {
        try {
            final File download = this.ftps.download(s, s2);
            this.safeCheckChecksum(download, s2);
            this.eventConverter.raiseDownloadEvent();
            return download;
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void download(OutputStream outputStream, String s) throws FileTransferException {
        try {
            this.ftps.download(outputStream, s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void downloadDir(String s) throws FileTransferException {
        try {
            this.ftps.downloadDir(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void downloadDir(String s, int n, boolean b) throws FileTransferException {
        try {
            this.ftps.downloadDir(s, n, b);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void downloadDir(String s, int n, boolean b, int n2) throws FileTransferException {
        try {
            this.ftps.downloadDir(s, n, b, n2);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public boolean exists(String s) throws FileTransferException {
        try {
            this.getFilesize(s);
            return true;
        }
        catch (Exception t) {
            try {
                this.getFileTimestamp(s);
                return true;
            }
            catch (Exception t2) {
                return this.isDirectory(s);
            }
        }
    }

    public boolean getAutoDetectIpv6() {
        return this.ftps.getAutoDetectIpv6();
    }

    @Override
    public int getBlockTransferSize() {
        return this.ftps.getBlockTransferSize();
    }

    @Override
    public boolean getDebug() {
        return this.ftps.getDebug();
    }

    @Override
    public PrintStream getDebugStream() {
        return this.ftps.getDebugStream();
    }

    @Override
    public String getDir() throws FileTransferException {
        try {
            return this.ftps.getDir();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public Enumeration<FileTransferRemoteFile> getDirListing() throws FileTransferException {
        String flag = FileTransferEvent.flowFlag();
        FtpFileParser ftpFileParser = null;
        try {
            Enumeration enumeration;
            if (flag == null || !this.mlsdSupported || !this.useMLSDListing) {
                // without the flag, MLSD support alone selects the extended listing
                final boolean extendedListing = flag != null ? this.useExtendedDirectoryListing : this.mlsdSupported;
                if (extendedListing) {
                    enumeration = this.ftps.getDirListing(ftpsTransferStrings[0]);
                }
                else {
                    enumeration = this.ftps.getDirListing();
                }
            }
            else {
                enumeration = this.ftps.getMachineDirListing("");
                ftpFileParser = this.ftps.getFtpFileParser();
                this.ftps.setFtpFileParser(new MLSDParser());
            }
            final Vector<FileTransferRemoteFile> remoteFileElements = this.createRemoteFileElements(enumeration);
            return remoteFileElements.elements();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
        finally {
            if (ftpFileParser != null) {
                this.ftps.setFtpFileParser(ftpFileParser);
            }
        }
    }

    @Override
    public Enumeration<FileTransferRemoteFile> getDirListing(String s) throws FileTransferException {
        Enumeration enumeration;
        FtpFileParser ftpFileParser = null;
        try {
            if (FileTransferEvent.flowFlag() != null && this.mlsdSupported) {
                enumeration = this.ftps.getMachineDirListing("", s);
                ftpFileParser = this.ftps.getFtpFileParser();
                this.ftps.setFtpFileParser(new MLSDParser());
            }
            else {
                enumeration = this.ftps.getDirListingRegex(s);
            }
            final Vector<FileTransferRemoteFile> remoteFileElements = this.createRemoteFileElements(enumeration);
            return remoteFileElements.elements();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
        finally {
            if (ftpFileParser != null) {
                this.ftps.setFtpFileParser(ftpFileParser);
            }
        }
    }

    @Override
    public String getDirListingAsString() throws FileTransferException {
        try {
            return this.ftps.getDirListingAsString();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String getDirListingAsString(String s) throws FileTransferException {
        try {
            return this.ftps.getDirListingRegexAsString(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public boolean getErrorOnSizeCommand() {
        return this.ftps.getErrorOnSizeCommand();
    }

    @Override
    public Date getFileTimestamp(String s) throws FileTransferException {
        try {
            return this.ftps.getFileTimestamp(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public long getFilesize(String s) throws FileTransferException {
        try {
            return this.ftps.getFilesize(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String getHostname() {
        return this.ftps.getHostname();
    }

    @Override
    public Object getImplementation() {
        return this.ftps;
    }

    @Override
    public InputStream getInputStream(String s, long n) throws FileTransferException {
        try {
            return this.ftps.getInputStream(s, n);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public String getLocalChecksum(File localDir) throws FtpException {
        return this.ftps.getLocalChecksum(localDir);
    }

    @Override
    public File getLocalDir() {
        return this.ftps.getLocalDir();
    }

    @Override
    public Enumeration getLocalDirListing() {
        return this.ftps.getLocalDirListing();
    }

    @Override
    public int getMode() {
        return this.ftps.getMode();
    }

    @Override
    public Enumeration getNameListing() throws FileTransferException {
        try {
            return this.ftps.getNameListing();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public Enumeration getNameListing(String s) throws FileTransferException {
        try {
            return this.ftps.getNameListing(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public OutputStream getOutputStream(String s, long n) throws FileTransferException {
        try {
            return this.ftps.getOutputStream(s, n, false);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public boolean getPassive() {
        return this.ftps.getPassive();
    }

    @Override
    public String getPassword() {
        return this.ftps.getPassword();
    }

    public boolean getPerformMLSDListing() {
        return this.useMLSDListing;
    }

    @Override
    public int getPort() {
        return this.ftps.getPort();
    }

    @Override
    public int getRecursiveDirectoryFileCount(String s) {
        return this.ftps.getRecursiveDirectoryFileCount(s);
    }

    @Override
    public long getRecursiveDirectorySize(String s) {
        return this.ftps.getRecursiveDirectorySize(s);
    }

    public String getRemoteFileChecksum(String s) throws FtpException {
        return this.ftps.getRemoteFileChecksum(s);
    }

    @Override
    public Vector<FileTransferRemoteFile> getRemoteFileList(String s) throws FileTransferException {
        final RecursiveFileListOperation recursiveFileListOperation = new RecursiveFileListOperation(s);
        return new Vector<FileTransferRemoteFile>(recursiveFileListOperation.applyTo(this).files());
    }

    public boolean getShutdownCCC() {
        return this.ftps.getShutdownCCC();
    }

    public boolean getTcpNoDelay() {
        return this.ftps.getTcpNoDelay();
    }

    @Override
    public long getTimeout() {
        return this.ftps.getTimeout();
    }

    public boolean getUseEPRT() {
        return this.ftps.getUseEPRT();
    }

    public boolean getUseEPSV() {
        return this.ftps.getUseEPSV();
    }

    @Override
    public String getUsername() {
        return this.ftps.getUsername();
    }

    @Override
    public String getWireEncoding() {
        return this.ftps.getWireEncoding();
    }

    @Override
    public void interrupt() {
        this.ftps.interrupt();
    }

    @Override
    public boolean interrupted() {
        return this.ftps.interrupted();
    }

    @Override
    public boolean isChecksumVerificationRequired() {
        return this.checksumVerificationRequired;
    }

    @Override
    public boolean isConnected() {
        return this.ftps.isConnected();
    }

    @Override
    public boolean isDirectory(final String dir) throws FileTransferException {
        final String dir2 = this.getDir();
        try {
            this.setDir(dir);
            return true;
        }
        catch (Exception t) {
            return false;
        }
        finally {
            try {
                this.setDir(dir2);
            }
            catch (Exception e) {}
        }
    }

    public boolean isFeatureSupported(String s) throws FileTransferException {
        try {
            return this.ftps.isFeatureSupported(s);
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void issueCommand(String s) throws FileTransferException {
        try {
            this.ftps.issueCommand(s);
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    public void login() throws FileTransferException {
        try {
            this.ftps.login();
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void makeDir(String s) throws FileTransferException {
        try {
            this.ftps.makeDir(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void makeDirRecursive(String s) throws FileTransferException {
        try {
            this.ftps.makeDirRecursive(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public File makeLocalDir(String s) {
        return this.ftps.makeLocalDir(s);
    }

    @Override
    public void mdelete(String s) throws FileTransferException {
        try {
            this.ftps.mdelete(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mdownload(String s) throws FileTransferException {
        try {
            this.ftps.mdownload(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mdownload(Enumeration enumeration) throws FileTransferException {
        try {
            this.ftps.mdownload(enumeration);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mupload(String s) throws FileTransferException {
        try {
            this.ftps.mupload(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void mupload(Enumeration enumeration) throws FileTransferException {
        try {
            this.ftps.mupload(enumeration);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    protected void raiseErrorEvent(FileTransferErrorEvent event) {
        String flag = FileTransferEvent.flowFlag();
        for (FileTransferListener listener : this.listeners) {
            if (flag == null || listener instanceof FileTransferErrorListener) {
                ((FileTransferErrorListener)listener).error(event);
            }
            if (flag == null) {
                break;
            }
        }
    }

    protected void raiseEvent(FileTransferEvent ev) {
        String flag = FileTransferEvent.flowFlag();
        for (FileTransferListener listener : this.listeners) {
            ev.accept(listener);
            if (flag == null) {
                break;
            }
        }
    }

    @Override
    public void removeFileTransferListener(FileTransferListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void renameFile(String s, String s2) throws FileTransferException {
        try {
            this.ftps.renameFile(s, s2);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void reset() {
        this.ftps.reset();
    }

    @Override
    public void resumeDownload(OutputStream outputStream, String s, long n) throws FileTransferException {
    }

    @Override
    public void resumeDownload(String s, long n) throws FileTransferException {
        try {
            this.safeCheckChecksum(this.ftps.resumeDownload(s, n), s);
            this.eventConverter.raiseDownloadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeDownload(String s, String s2, long n) throws FileTransferException {
        try {
            this.safeCheckChecksum(this.ftps.resumeDownload(s, s2, n), s2);
            this.eventConverter.raiseDownloadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(File file, long n) throws FileTransferException {
        try {
            this.ftps.resumeUpload(file, n);
            this.safeCheckChecksum(file, file.getName());
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(File file, String s, long n) throws FileTransferException {
        String dir = null;
        try {
            dir = this.ftps.getDir();
            this.ftps.resumeUpload(file, s, n);
            this.safeCheckChecksum(file, s);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            this.raiseErrorEvent(new FileTransferErrorEvent(this, file.getName(), dir, file.getPath(), 0));
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(InputStream inputStream, long n, String s, long n2) throws FileTransferException {
    }

    @Override
    public void resumeUpload(String s, long n) throws FileTransferException {
        try {
            this.ftps.resumeUpload(s, n);
            this.safeCheckChecksum(new File(this.getLocalDir(), s), s);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    protected void safeCheckChecksum(File file, String path) throws Exception {
        String flag = FileTransferEvent.flowFlag();
        boolean matches = this.checksumVerificationRequired;
        if (flag != null) {
            if (!matches) {
                return;
            }
            matches = this.sameChecksum(file, path);
        }
        if (!matches) {
            throw new Exception(String.format(ftpsTransferStrings[2], file, path));
        }
    }

    @Override
    public boolean sameChecksum(File file, String remote) throws FileTransferException {
        try {
            return this.ftps.checksum(file, remote);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setAscii() {
        try {
            this.ftps.setAscii();
        }
        catch (FtpException ex) {}
        return this;
    }

    @Override
    public FileTransfer setAuto(boolean auto) {
        this.ftps.setAuto(auto);
        return this;
    }

    public FtpsTransfer setAutoDetectIpv6(boolean autoDetectIpv6) {
        this.ftps.setAutoDetectIpv6(autoDetectIpv6);
        return this;
    }

    @Override
    public FileTransfer setBinary() {
        try {
            this.ftps.setBinary();
        }
        catch (FtpException ex) {}
        return this;
    }

    @Override
    public FileTransfer setBlockTransferSize(int blockTransferSize) {
        this.ftps.setBlockTransferSize(blockTransferSize);
        return this;
    }

    @Override
    public FileTransfer setChecksumVerificationRequired(boolean checksumVerificationRequired) {
        this.checksumVerificationRequired = checksumVerificationRequired;
        return this;
    }

    public FtpsTransfer setClientCertificates(String certificateFile, String password) throws FileTransferException {
        try {
            this.ftps.setClientCertificates(certificateFile, password);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setClientCertificates(String certificateFile, String keyFile, String password) throws FileTransferException {
        try {
            this.ftps.setClientCertificates(certificateFile, keyFile, password);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setClientCertificates(KeyStore keyStore, String password) throws FileTransferException {
        try {
            this.ftps.setClientCertificates(keyStore, password);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setCompression(boolean compression) {
        this.ftps.setCompression(compression);
        return this;
    }

    public FtpsTransfer setConnectBeforeCommand(boolean connectBeforeCommand) {
        this.ftps.setConnectBeforeCommand(connectBeforeCommand);
        return this;
    }

    @Override
    public FileTransfer setDebug(boolean debug) {
        this.ftps.setDebug(debug);
        return this;
    }

    @Override
    public FileTransfer setDebugStream(PrintStream debugStream) {
        this.ftps.setDebugStream(debugStream);
        return this;
    }

    @Override
    public FileTransfer setDir(String s) throws FileTransferException {
        try {
            this.ftps.setDir(s);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setDirUp() throws FileTransferException {
        try {
            this.ftps.setDirUp();
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setErrorOnSizeCommand(boolean errorOnSizeCommand) {
        this.ftps.setErrorOnSizeCommand(errorOnSizeCommand);
        return this;
    }

    @Override
    public FileTransfer setFileModificationTime(String fileName, Date date) throws FileTransferException {
        try {
            this.ftps.setFileModificationTime(fileName, date);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setFileTimestamp(String fileName, Date date) throws FileTransferException {
        try {
            this.ftps.setFileTimestamp(fileName, date);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setHostname(String hostname) {
        this.ftps.setHostname(hostname);
        return this;
    }

    @Override
    public FileTransfer setLocalDir(File localDir) {
        this.ftps.setLocalDir(localDir);
        return this;
    }

    public FtpsTransfer setNATAddress(String natAddress) throws FileTransferException {
        try {
            this.ftps.setNATAddress(natAddress);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setPassive(boolean passive) {
        this.ftps.setPassive(passive);
        return this;
    }

    @Override
    public FileTransfer setPassword(String password) {
        this.ftps.setPassword(password);
        return this;
    }

    public FtpsTransfer setPerformMLSDListing(boolean useMLSDListing) {
        this.useMLSDListing = useMLSDListing;
        return this;
    }

    @Override
    public FileTransfer setPort(int port) {
        this.ftps.setPort(port);
        return this;
    }

    @Override
    public FileTransfer setPreserveFileDownloadTimestamp(boolean preserveFileTimestamp) {
        this.ftps.setPreserveDownloadTimestamp(preserveFileTimestamp);
        return this;
    }

    @Override
    public FileTransfer setPreserveFileUploadTimestamp(boolean preserveFileTimestamp) {
        this.ftps.setPreserveUploadTimestamp(preserveFileTimestamp);
        return this;
    }

    @Override
    public FileTransfer setProxyAuthentication(String username, String password) {
        this.ftps.setProxyAuthentication(username, password);
        return this;
    }

    @Override
    public FileTransfer setProxyHost(String proxyHost, int proxyPort) {
        this.ftps.setProxyHost(proxyHost, proxyPort);
        return this;
    }

    @Override
    public FileTransfer setProxyType(String proxyType) {
        this.ftps.setProxyType(proxyType);
        return this;
    }

    public FtpsTransfer setServerCertificates(String certificateFile, String password) throws FileTransferException {
        try {
            this.ftps.setServerCertificates(certificateFile, password);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setServerCertificates(String certificateFile, String keyFile, String password) throws FileTransferException {
        try {
            this.ftps.setServerCertificates(certificateFile, keyFile, password);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setServerCertificates(KeyStore keyStore) throws FileTransferException {
        try {
            this.ftps.setServerCertificates(keyStore);
            return this;
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    public FtpsTransfer setShutdownCCC(boolean shutdownCCC) {
        this.ftps.setShutdownCCC(shutdownCCC);
        return this;
    }

    public FtpsTransfer setTcpNoDelay(boolean tcpNoDelay) {
        this.ftps.setTcpNoDelay(tcpNoDelay);
        return this;
    }

    @Override
    public FileTransfer setTimeZone(TimeZone timezone) {
        this.ftps.setTimezone(timezone);
        return this;
    }

    @Override
    public FileTransfer setTimeout(long timeout) {
        this.ftps.setTimeout((int)timeout);
        return this;
    }

    public FtpsTransfer setUseEPRT(boolean useEPRT) {
        this.ftps.setUseEPRT(useEPRT);
        return this;
    }

    public FtpsTransfer setUseEPSV(boolean useEPSV) {
        this.ftps.setUseEPSV(useEPSV);
        return this;
    }

    public FtpsTransfer setUseExtendedDirectoryListing(boolean useExtendedDirectoryListing) {
        this.useExtendedDirectoryListing = useExtendedDirectoryListing;
        return this;
    }

    @Override
    public FileTransfer setUsername(String username) {
        this.ftps.setUsername(username);
        return this;
    }

    @Override
    public FileTransfer setWireEncoding(String wireEncoding) {
        this.ftps.setWireEncoding(wireEncoding);
        return this;
    }

    @Override
    public void upload(File file) throws FileTransferException {
        String dir = null;
        try {
            dir = this.ftps.getDir();
            this.ftps.upload(file);
            this.safeCheckChecksum(file, file.getName());
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            this.raiseErrorEvent(new FileTransferErrorEvent(this, file.getName(), dir, file.getPath(), 0));
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(File file, String s) throws FileTransferException {
        try {
            this.ftps.upload(file, s);
            this.safeCheckChecksum(file, s);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(File file, String s, boolean b) throws FileTransferException {
        try {
            this.ftps.upload(file, s, b);
            this.safeCheckChecksum(file, s);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(File file, boolean b) throws FileTransferException {
        try {
            this.ftps.upload(file, b);
            this.safeCheckChecksum(file, file.getName());
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(InputStream inputStream, long n, String s, boolean b) throws FileTransferException {
    }

    @Override
    public void upload(String s) throws FileTransferException {
        try {
            this.ftps.upload(s);
            this.safeCheckChecksum(new File(this.getLocalDir(), s), s);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(String s, File file) throws FileTransferException {
        String dir = null;
        try {
            dir = this.ftps.getDir();
            this.ftps.upload(s, file);
        }
        catch (FtpException e) {
            this.raiseErrorEvent(new FileTransferErrorEvent(this, file.getName(), dir, file.getPath(), 0));
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(String s, String s2) throws FileTransferException {
        try {
            this.ftps.upload(s, s2);
            this.safeCheckChecksum(new File(this.getLocalDir(), s), s2);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(String s, String s2, boolean b) throws FileTransferException {
        try {
            this.ftps.upload(s, s2, b);
            this.safeCheckChecksum(new File(this.getLocalDir(), s), s2);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(String s, boolean b) throws FileTransferException {
        try {
            this.ftps.upload(s, b);
            this.safeCheckChecksum(new File(this.getLocalDir(), s), s);
            this.eventConverter.raiseUploadEvent();
        }
        catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(byte[] bytes, String s) throws FileTransferException {
        try {
            this.ftps.upload(bytes, s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(byte[] bytes, String s, boolean b) throws FileTransferException {
        try {
            this.ftps.upload(bytes, s, b);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void uploadDir(File file) throws FileTransferException {
        try {
            this.ftps.uploadDir(file);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void uploadDir(File file, int n, boolean b, String s) throws FileTransferException {
        try {
            this.ftps.uploadDir(file, n, 0, b, s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void uploadDir(File file, int n, boolean b, String s, int n2) throws FileTransferException {
        try {
            this.ftps.uploadDir(file, n, b, s, n2);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void uploadDir(File file, String s) throws FileTransferException {
        try {
            this.ftps.uploadDir(file, s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String uploadUnique(File file) throws FileTransferException {
        try {
            return this.ftps.uploadUnique(file);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String uploadUnique(InputStream inputStream, String s) throws FileTransferException {
        try {
            return this.ftps.uploadUnique(inputStream, s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String uploadUnique(String s) throws FileTransferException {
        try {
            return this.ftps.uploadUnique(s);
        }
        catch (FtpException e) {
            throw FileTransferException.wrap(e);
        }
    }

    private static final String[] ftpsTransferStrings;

    // decodes the packed string table
    static {
        String[] decoded = new String[4];
        int limit = 7;
        String packed = "";
        char length = '\u0002';
        int index = 0;
        int position = -1;
        outer: while (true) {
            int salt = 67;
            int start = position + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int k = 0; count > k; k++) {
                    char ch = chars[k];
                    int slot = k % 7;
                    chars[k] = (char) (ch ^ ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 42 : 114 : 11 : 89 : 54 : 108 : 113)
                            ^ salt));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = packed.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 69;
                    length = '@';
                    packed = "";
                    index = nextIndex;
                    next = -1;
                }
                else {
                    decoded[index] = value;
                    next = start + length;
                    if (next >= limit) {
                        ftpsTransferStrings = decoded;
                        break outer;
                    }
                    length = packed.charAt(next);
                    index = nextIndex;
                }
                salt = 127;
                start = next + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
    }
}
