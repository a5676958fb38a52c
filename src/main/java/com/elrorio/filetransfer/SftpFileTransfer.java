/*
 * Carries out the FileTransfer operations over an SFTP version 3 file service opened on an SSH
 * session. connect builds a direct or proxied socket connector, picks the client authentication,
 * opens session and service and resolves the start directory; disconnect and any failure in
 * connect tear both down again. Relative remote paths are resolved against currentRemoteDirectory,
 * which only connect and setDir change. Server operations throw through service() until connect
 * has succeeded. Transfers report progress, completion and errors through raiseEvent, and the
 * directory methods walk the remote or local tree recursively, retrying each file up to a fixed
 * number of attempts.
 */
package com.elrorio.filetransfer;

import com.elrorio.inet.proxy.ProxyConnector;
import com.elrorio.inet.proxy.ProxyFactory;
import com.elrorio.inet.proxy.ProxySettings;
import com.elrorio.inet.sftp.FileService$ServerException;
import com.elrorio.inet.sftp.FileService$TransferListener;
import com.elrorio.inet.sftp.SftpFileService3;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.NameEntry;
import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;
import com.elrorio.inet.ssh.SshConfiguration;
import com.elrorio.inet.ssh.protocol.v2.authentication.ClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.ComponentClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.NoneClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.PasswordClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.PublicKeyClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionConnection;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionConnector;
import com.elrorio.inet.ssh.util.SshParameters;
import com.elrorio.util.Time;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.k.socket.SocketConnector;
import com.elrorio.util.k.socket.SocketOptions;
import com.elrorio.util.logging.StreamLogger;
import com.elrorio.util.net.TimedRoute;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.file.UnixFileType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SFTP file transfer: the FileTransfer API over an SFTP (version 3) session on an SSH connection.
 */
public class SftpFileTransfer extends AbstractFileTransfer {

    /**
     * Passed to the superclass constructor as the block size and also used as the read buffer when
     * digesting a local file in sameChecksum.
     */
    private static final int DEFAULT_BLOCK_SIZE = 32768;
    /**
     * Upper bound on SFTP requests the service may keep outstanding at once;
     * setPipelinedTransferEnabled(false) lowers it to 1.
     */
    private static final int MAX_PENDING_REQUESTS = 16;

    private final SshParameters parameters;
    /**
     * Volatile because the abort methods may read these from another thread while connect or
     * disconnect replaces or clears them.
     */
    private volatile SessionConnection session;
    private volatile SftpFileService3 service;
    /**
     * After connect this holds the absolute path the server returned for "."; the "." start value
     * only applies before connecting.
     */
    private String currentRemoteDirectory = ".";
    private int maxPendingRequests = MAX_PENDING_REQUESTS;

    public SftpFileTransfer(SshParameters parameters) {
        this(parameters, DEFAULT_LOCAL_DIRECTORY, StreamLogger.createConsoleLogger(Level.OFF), Collections.emptySet());
    }

    /**
     * Keeps the parameters object itself, because the key pair, host key verifier, socket options
     * and explicit authentication are read from it only at connect time.
     */
    public SftpFileTransfer(SshParameters parameters, File localDirectory, Logger logger, Set<FileTransferListener> listeners) {
        super(parameters.getProxyType(), parameters.getProxyHost(), parameters.getProxyPort(), parameters.getProxyUsername(),
                parameters.getProxyPassword(), parameters.getHostname(), parameters.getPort(), parameters.getConnectionTimeout(),
                parameters.getUsername(), parameters.getPassword(), DEFAULT_BLOCK_SIZE, false, 0, null, false, false, false,
                TimeZone.getDefault(), localDirectory, logger, listeners);
        this.parameters = parameters;
    }

    private Connector<RawConnection> rawConnector() {
        // Route to the SSH server using the base class's connection timeout; the separate reading
        // timeout from the parameters goes into the socket options.
        TimedRoute route = new TimedRoute(new TransportAddress(hostname, port), timeout);
        SocketOptions socketOptions = new SocketOptions(true, null, null, parameters.getSocketTrafficClass(), parameters.getTcpNoDelay(),
                null, null, Time.millis(parameters.getReadingTimeout()));
        // A proxy is used only when both a proxy type and a proxy host are set; otherwise the
        // socket connects directly.
        return proxyType != null && proxyHost != null
                ? new ProxyConnector(new ProxySettings(proxyHost, proxyPort, proxyUsername, proxyPassword), ProxyFactory.forType(proxyType), route, socketOptions)
                : new SocketConnector(route, socketOptions);
    }

    public void setKeyPair(File keyFile, String passphrase) {
        // Stores the key path in the shared parameters, so it applies from the next connect on,
        // and also to copies, which reuse the same parameters object.
        parameters.setPrivateKey(keyFile.getPath(), passphrase);
    }

    public void setPipelinedTransferEnabled(boolean enabled) {
        // Read only by connect when opening the service, so changing it on a connected transfer
        // takes effect after reconnecting.
        maxPendingRequests = enabled ? MAX_PENDING_REQUESTS : 1;
    }

    /**
     * Choice order: an explicit authentication in the parameters wins; with both a password and a
     * key pair, both are combined with the public key listed first; then password alone, then key
     * pair alone; with neither, only the none method is offered with the username.
     */
    private ClientAuthentication authentication() {
        if (parameters.getClientAuthentication() != null) {
            return parameters.getClientAuthentication();
        }
        if (password != null && parameters.getKeyPair() != null) {
            return new ComponentClientAuthentication(
                    PublicKeyClientAuthentication.defaultAuthentication(username, parameters.getKeyPair()),
                    PasswordClientAuthentication.defaultAuthentication(username, password));
        }
        if (password != null) {
            return PasswordClientAuthentication.defaultAuthentication(username, password);
        }
        if (parameters.getKeyPair() != null) {
            return PublicKeyClientAuthentication.defaultAuthentication(username, parameters.getKeyPair());
        }
        return NoneClientAuthentication.defaultAuthentication(username);
    }

    @Override
    public SftpFileTransfer connect() throws FileTransferException {
        try {
            // Algorithms, window and packet sizes come from the default client configuration; only
            // the connector, host key verifier and authentication come from this transfer.
            SshConfiguration configuration = SshConfiguration.defaultClientConfiguration();
            session = new SessionConnector(rawConnector(), configuration.identificationString, configuration.keyExchangeFactory,
                    configuration.encryptionFactory, configuration.macFactory, configuration.compressionFactory,
                    parameters.getHostKeyVerifier(), authentication(), configuration.initialWindowSize, configuration.maxPacketSize,
                    logger).connect();
            // The service takes the block size and the pipelining limit as they stand at this
            // moment.
            service = SftpFileService3.open(session, transferBufferSizeBytes, maxPendingRequests);
            // Resolves "." on the server, so later relative paths are built on an absolute base
            // rather than on ".".
            currentRemoteDirectory = service.realPath(".");
            executorService = Executors.newCachedThreadPool();
            connected = true;
            // The connected event fires only once every step above has succeeded.
            raiseEvent(new FileTransferConnectedEvent(this, hostname));
            return this;
        } catch (Exception e) {
            // Any failure, including in authentication or realPath, closes whatever was opened so
            // far and clears connected before the exception is wrapped and rethrown.
            disposeSession();
            throw FileTransferException.wrap(e);
        }
    }

    /**
     * Closes the service before the session it runs on and nulls each field so isConnected and
     * service() see the disconnect; either field may be null, which the failure path in connect
     * relies on.
     */
    private void disposeSession() {
        if (service != null) {
            service.close();
            service = null;
        }
        if (session != null) {
            session.close();
            session = null;
        }
        disposeExecutorService();
        connected = false;
    }

    @Override
    public void disconnect() {
        // Never connected or already disconnected: nothing is closed and no disconnected event is
        // raised.
        if (session == null) {
            return;
        }
        disposeSession();
        raiseEvent(new FileTransferDisconnectedEvent(this, hostname));
    }

    @Override
    public boolean isConnected() {
        // Also false when the session was closed from the server or network side without
        // disconnect being called.
        return session != null && !session.closed();
    }

    @Override
    public FileTransfer copy() {
        // The copy reuses this transfer's parameters object, starts unconnected and must be
        // connected by the caller; UploadDirectoryOperation does this to give each worker thread
        // its own session.
        return new SftpFileTransfer(parameters, getLocalDir(), logger, listeners);
    }

    @Override
    public Object getImplementation() {
        // The raw SFTP service, or null while not connected.
        return service;
    }

    @Override
    public void abortDownloadThread(String remotePath) {
        // The path is ignored; this cancels through the same service-wide call as
        // abortDownloadThreads.
        abortDownloadThreads();
    }

    @Override
    public void abortDownloadThreads() {
        // Copied to a local first so a concurrent disconnect clearing the field cannot cause a
        // NullPointerException between the null check and the call.
        SftpFileService3 current = service;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void abortUploadThread(String localPath) {
        // The local path is ignored and the cancel goes through the same service-wide call as for
        // downloads.
        abortDownloadThreads();
    }

    @Override
    public void abortUploadThreads() {
        abortDownloadThreads();
    }

    private SftpFileService3 service() throws FileTransferException {
        // Guard for every server operation: throws a FileTransferException built from the hostname
        // when not connected or after disconnect.
        if (service == null) {
            throw new FileTransferException(hostname);
        }
        return service;
    }

    /**
     * Absolute paths pass through trimmed; relative ones are appended to the current directory
     * without normalising "." or "..". Example: in "/home/u", "a/b" gives "/home/u/a/b", and in
     * "/" it gives "/a/b" rather than "//a/b".
     */
    private String resolveRemotePathFor(String path) {
        String trimmed = path.trim();
        if (trimmed.startsWith("/")) {
            return trimmed;
        }
        return currentRemoteDirectory.endsWith("/") ? currentRemoteDirectory + trimmed : currentRemoteDirectory + "/" + trimmed;
    }

    private static boolean isDirectory(FileAttributes attributes) {
        // Only the DIRECTORY file type counts, so a listing entry reported as a symbolic link is
        // treated as a non-directory.
        return attributes.fileType == UnixFileType.DIRECTORY;
    }

    private static boolean isSpecialEntry(String name) {
        // Filters the "." and ".." entries a listing can contain, so recursive walks do not
        // revisit the same directory or climb to its parent.
        return ".".equals(name) || "..".equals(name);
    }

    @Override
    public String getDir() {
        return currentRemoteDirectory;
    }

    @Override
    public FileTransfer setDir(String directory) throws FileTransferException {
        try {
            // realPath lets the server normalise "." and ".." segments, which is how setDirUp
            // works by passing "..".
            String resolved = service().realPath(resolveRemotePathFor(directory));
            // Rejects a path that exists but is not a directory, so currentRemoteDirectory only
            // ever holds a directory.
            if (!isDirectory(service.stat(resolved))) {
                throw new FileTransferException(resolved);
            }
            // Assigned only after both checks pass, so a failed setDir keeps the previous
            // directory.
            currentRemoteDirectory = resolved;
            raiseEvent(new FileTransferChangeDirEvent(this, currentRemoteDirectory));
            return this;
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setDirUp() throws FileTransferException {
        return setDir("..");
    }

    @Override
    public Enumeration<FileTransferRemoteFile> getDirListing(String pattern) throws FileTransferException {
        try {
            Vector<FileTransferRemoteFile> files = new Vector<>();
            // Always lists the current directory; pattern is a Java regular expression that must
            // match the whole name. Example: ".*\\.txt" matches "a.txt", while "*.txt" is an
            // invalid regex whose exception is wrapped and thrown.
            for (NameEntry entry : service().list(currentRemoteDirectory)) {
                if (isSpecialEntry(entry.filename) || !entry.filename.matches(pattern)) {
                    continue;
                }
                FileAttributes attributes = entry.attributes;
                boolean directory = isDirectory(attributes);
                // Missing attributes get defaults: size 0, no date, and readable and writable when
                // no permissions are reported. Times are in seconds, hence the factor 1000; the
                // owner bits 0400 and 0200 decide readable and writable, so mode 0644 is both and
                // 0444 is read-only.
                files.add(new FileTransferRemoteFile(entry.filename, "", directory, attributes.fileType == UnixFileType.SYMBOLIC_LINK,
                        attributes.size == null ? 0L : attributes.size,
                        attributes.modificationTime == null ? null : new Date(attributes.modificationTime * 1000L),
                        attributes.permissions == null || (attributes.permissions.mode & 0400) != 0,
                        attributes.permissions == null || (attributes.permissions.mode & 0200) != 0));
            }
            // The entries keep the order in which the service returned them.
            return files.elements();
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public boolean exists(String remotePath) throws FileTransferException {
        try {
            service().stat(resolveRemotePathFor(remotePath));
            return true;
        } catch (FileService$ServerException e) {
            // Only the no-such-file status means the path is absent; any other server status is
            // rethrown instead of being read as false.
            if (e.code == StatusCode.SSH_FX_NO_SUCH_FILE.code) {
                return false;
            }
            throw FileTransferException.wrap(e);
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public boolean isDirectory(String directory) throws FileTransferException {
        try {
            // A missing path throws instead of returning false, since the stat error is wrapped.
            return isDirectory(service().stat(resolveRemotePathFor(directory)));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public Date getFileTimestamp(String remotePath) throws FileTransferException {
        try {
            Integer seconds = service().stat(resolveRemotePathFor(remotePath)).modificationTime;
            // Multiplying by the long 1000L keeps the product 64-bit, so 1700000000 seconds does
            // not overflow as an int product would.
            return seconds == null ? null : new Date(seconds * 1000L);
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public long getFilesize(String fileName) throws FileTransferException {
        try {
            Long size = service().stat(resolveRemotePathFor(fileName)).size;
            // A size the server does not report comes back as 0, the same as for an empty file.
            return size == null ? 0L : size;
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public FileTransfer setFileTimestamp(String fileName, Date date) throws FileTransferException {
        try {
            // date must not be null; its value in milliseconds is passed to the service unchanged.
            service().setModificationTime(resolveRemotePathFor(fileName), date.getTime());
            return this;
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void makeDirRecursive(String remoteDir) throws FileTransferException {
        try {
            // Starts from "" for an absolute path so the first part yields "/part"; a relative
            // path builds on the current directory.
            String path = remoteDir.startsWith("/") ? "" : currentRemoteDirectory;
            // Empty parts from leading, doubled or trailing slashes are skipped. Example: "/a//b/"
            // creates "/a" and then "/a/b", each only if missing.
            for (String part : remoteDir.split("/")) {
                if (part.isEmpty()) {
                    continue;
                }
                path = path.endsWith("/") ? path + part : path + "/" + part;
                // Existing levels are left alone and raise no event; only directories actually
                // created are reported.
                if (!exists(path)) {
                    service().makeDirectory(path);
                    raiseEvent(new FileTransferCreateDirEvent(this, path, currentRemoteDirectory));
                }
            }
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void deleteFile(String path) throws FileTransferException {
        try {
            String resolved = resolveRemotePathFor(path);
            service().remove(resolved);
            raiseEvent(new FileTransferDeleteFileEvent(this, resolved, currentRemoteDirectory));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void deleteDir(String path, boolean includeSubdirectories) throws FileTransferException {
        try {
            // The event reports path as the caller gave it, while the deletion uses the resolved
            // path.
            deleteTree(resolveRemotePathFor(path), includeSubdirectories);
            raiseEvent(new FileTransferDeleteDirEvent(this, path, currentRemoteDirectory));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    /**
     * Depth first: entries are removed before their directory. Without includeSubdirectories only
     * removeDirectory is called, so the directory has to be empty already.
     */
    private void deleteTree(String directory, boolean includeSubdirectories) throws Exception {
        if (includeSubdirectories) {
            for (NameEntry entry : service().list(directory)) {
                if (isSpecialEntry(entry.filename)) {
                    continue;
                }
                String child = directory + "/" + entry.filename;
                if (isDirectory(entry.attributes)) {
                    deleteTree(child, true);
                } else {
                    // Everything that is not a DIRECTORY entry, links included, is deleted with
                    // remove instead of being recursed into.
                    service.remove(child);
                }
            }
        }
        service().removeDirectory(directory);
    }

    @Override
    public void renameFile(String oldFileName, String newFileName) throws FileTransferException {
        try {
            service().rename(resolveRemotePathFor(oldFileName), resolveRemotePathFor(newFileName));
            // The event carries both names as given, with the current directory as its path.
            raiseEvent(new FileTransferRenameFileEvent(this, oldFileName, newFileName, currentRemoteDirectory));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    /** Tells the listeners how far a transfer of a file has gone. */
    private FileService$TransferListener progressListener(final String name, final String localPath, final int mode, final long offset, final long totalSize) {
        // The service's position is added to the starting offset. Example: resuming at offset
        // 1000, a reported position of 500 gives an event at 1500 of totalSize.
        return position -> raiseEvent(new FileTransferProgressEvent(this, name, currentRemoteDirectory, localPath, mode,
                offset + position, 0L, totalSize));
    }

    @Override
    public File download(String localPath, String remotePath) throws FileTransferException {
        File target = resolveLocalPathFor(localPath);
        resumeDownload(target, remotePath, 0L);
        return target;
    }

    @Override
    public void resumeDownload(String localPath, String remotePath, long resumePosition) throws FileTransferException {
        resumeDownload(resolveLocalPathFor(localPath), remotePath, resumePosition);
    }

    private void resumeDownload(File target, String remotePath, long resumePosition) throws FileTransferException {
        long start = System.currentTimeMillis();
        // Appends when resuming and truncates otherwise; the local bytes before resumePosition are
        // kept as they are.
        try (OutputStream out = new FileOutputStream(target, resumePosition > 0)) {
            String resolved = resolveRemotePathFor(remotePath);
            // Read before the download starts so progress events can report a total; an unreported
            // size counts as 0.
            long totalSize = getFilesize(remotePath);
            service().download(resolved, resumePosition, out, progressListener(remotePath, target.getAbsolutePath(), 0, resumePosition, totalSize));
            // Closed here so the checksum and timestamp steps see the complete file; the later
            // close from try-with-resources does nothing on an already closed FileOutputStream.
            out.close();
            safeCheckChecksum(target, remotePath);
            safeSetModificationTime(remotePath, target);
            raiseEvent(new FileTransferDownloadEvent(this, remotePath, currentRemoteDirectory, target.getAbsolutePath(),
                    target.length(), System.currentTimeMillis() - start, false));
        } catch (Exception e) {
            // A failure in any step, including the checks, raises an error event before
            // rethrowing, and the partly written target file stays in place.
            raiseEvent(new FileTransferErrorEvent(this, remotePath, currentRemoteDirectory, target.getAbsolutePath(), 1));
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeDownload(OutputStream out, String remotePath, long resumePosition) throws FileTransferException {
        try {
            long totalSize = getFilesize(remotePath);
            service().download(resolveRemotePathFor(remotePath), resumePosition, out, progressListener(remotePath, null, 0, resumePosition, totalSize));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void upload(File localFile, String remotePath, boolean resume) throws FileTransferException {
        // With resume, an existing remote file's size becomes the offset, so sending continues
        // from there; the first part of the local file is not compared with the remote content.
        long offset = resume && exists(remotePath) ? getFilesize(remotePath) : 0L;
        resumeUpload(localFile, remotePath, offset);
    }

    @Override
    public void resumeUpload(File localFile, String remotePath, long resumePosition) throws FileTransferException {
        long start = System.currentTimeMillis();
        try (InputStream in = new FileInputStream(localFile)) {
            // Skips the bytes already on the server; skipNBytes throws EOFException if the local
            // file is shorter than resumePosition, which is wrapped like any other failure.
            in.skipNBytes(resumePosition);
            service().upload(in, resolveRemotePathFor(remotePath), resumePosition, false,
                    progressListener(remotePath, localFile.getAbsolutePath(), 1, resumePosition, localFile.length()));
            // Unlike a download, the timestamp is set before the checksum step.
            safeSetModificationTime(localFile, remotePath);
            safeCheckChecksum(localFile, remotePath);
            raiseEvent(new FileTransferUploadEvent(this, remotePath, currentRemoteDirectory, localFile.getAbsolutePath(),
                    localFile.length(), System.currentTimeMillis() - start));
        } catch (Exception e) {
            raiseEvent(new FileTransferErrorEvent(this, remotePath, currentRemoteDirectory, localFile.getAbsolutePath(), 0));
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public void resumeUpload(InputStream in, long count, String remotePath, long resumePosition) throws FileTransferException {
        try {
            // Progress total is resumePosition + count, so count stands for the bytes still to
            // send; in is not closed here.
            service().upload(in, resolveRemotePathFor(remotePath), resumePosition, false,
                    progressListener(remotePath, null, 1, resumePosition, resumePosition + count));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    @Override
    public String uploadUnique(InputStream in, String remotePath) throws FileTransferException {
        // The name comes from FindUniqueFilenameOperation run on this transfer; with count 0,
        // progress events report a total of 0.
        String filename = new FindUniqueFilenameOperation(remotePath).applyTo(this).filename();
        resumeUpload(in, 0L, filename, 0L);
        return filename;
    }

    /** Compares the MD5 digests of the local file and of the remote file's content. */
    @Override
    public boolean sameChecksum(File file, String remotePath) throws FileTransferException {
        // Digests the whole local file, then downloads the whole remote file into a digesting null
        // stream, so each check costs a full download; a failure in either read throws instead of
        // returning false.
        try (DigestInputStream local = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[DEFAULT_BLOCK_SIZE];
            while (local.read(buffer) >= 0) {
                // reading updates the digest
            }
            DigestOutputStream remote = new DigestOutputStream(OutputStream.nullOutputStream(), MessageDigest.getInstance("MD5"));
            // The empty listener keeps the checksum download from raising progress events.
            service().download(resolveRemotePathFor(remotePath), 0L, remote, position -> { });
            return Arrays.equals(local.getMessageDigest().digest(), remote.getMessageDigest().digest());
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    /** Downloads the remote directory into the local directory of the same name, retrying each file. */
    @Override
    public void downloadDir(String directory, int maxRetries, boolean verifyChecksums, int maxThreads) throws FileTransferException {
        boolean oldCheckingChecksum = checksumVerificationRequired;
        // The flag is restored in the finally block, so verifyChecksums applies only to this call
        // even when the walk throws.
        setChecksumVerificationRequired(verifyChecksums);
        try {
            String resolved = resolveRemotePathFor(directory);
            // The local directory takes the last name of the resolved remote path, e.g.
            // "/home/u/data" gives "data". Attempts are maxRetries + 1 with a floor of 1:
            // maxRetries 2 gives 3 tries, -5 gives 1.
            downloadTree(resolved, resolveLocalPathFor(new File(resolved).getName()), Math.max(maxRetries + 1, 1));
        } finally {
            setChecksumVerificationRequired(oldCheckingChecksum);
        }
    }

    private void downloadTree(String remoteDirectory, File localDirectory, int attempts) throws FileTransferException {
        // Creates the local directory when missing; throws when it cannot be made, for example
        // because a plain file has that name.
        if (!localDirectory.isDirectory() && !localDirectory.mkdirs()) {
            throw new FileTransferException(localDirectory.getAbsolutePath());
        }
        try {
            for (NameEntry entry : service().list(remoteDirectory)) {
                // Names containing "/" or the local separator are skipped, so an entry cannot
                // place a file in another local directory.
                if (isSpecialEntry(entry.filename) || entry.filename.indexOf('/') >= 0
                        || entry.filename.indexOf(File.separatorChar) >= 0) {
                    continue;
                }
                String child = remoteDirectory + "/" + entry.filename;
                File target = new File(localDirectory, entry.filename);
                if (isDirectory(entry.attributes)) {
                    downloadTree(child, target, attempts);
                    continue;
                }
                // Every attempt downloads from offset 0; after the last attempt the failure is
                // rethrown and ends the whole walk, leaving files already downloaded in place.
                for (int attempt = 1; ; attempt++) {
                    try {
                        resumeDownload(target, child, 0L);
                        break;
                    } catch (FileTransferException e) {
                        if (attempt >= attempts) {
                            throw e;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    /** Uploads the local directory into the remote directory, retrying each file. */
    @Override
    public void uploadDir(File localDirectory, int maxRetries, boolean verifyChecksums, String remoteDirectory, int maxThreads)
            throws FileTransferException {
        boolean oldCheckingChecksum = checksumVerificationRequired;
        setChecksumVerificationRequired(verifyChecksums);
        try {
            // Without a remote name the local directory's name is used, relative to the current
            // remote directory.
            String target = resolveRemotePathFor(remoteDirectory == null ? localDirectory.getName() : remoteDirectory);
            uploadTree(localDirectory, target, Math.max(maxRetries + 1, 1));
        } finally {
            setChecksumVerificationRequired(oldCheckingChecksum);
        }
    }

    private void uploadTree(File localDirectory, String remoteDirectory, int attempts) throws FileTransferException {
        // Creates the remote directory and any missing parents before its files; if listFiles
        // returns null, only the empty remote directory is made.
        makeDirRecursive(remoteDirectory);
        File[] children = localDirectory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String target = remoteDirectory + "/" + child.getName();
            if (child.isDirectory()) {
                uploadTree(child, target, attempts);
                continue;
            }
            // Every attempt uploads from offset 0; the last failure is rethrown and stops the
            // walk, leaving files already uploaded on the server.
            for (int attempt = 1; ; attempt++) {
                try {
                    resumeUpload(child, target, 0L);
                    break;
                } catch (FileTransferException e) {
                    if (attempt >= attempts) {
                        throw e;
                    }
                }
            }
        }
    }
}
