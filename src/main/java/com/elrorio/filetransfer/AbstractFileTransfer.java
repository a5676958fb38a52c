/*
 * Holds the connection settings and local-directory state shared by concrete file-transfer
 * classes, and builds most convenience operations on top of a few abstract primitives such as
 * download, resumeUpload, getDirListing, deleteFile and renameFile. Overloads fill in defaults and
 * resolve local names against currentLocalDirectory before calling the fuller variant. Batch
 * operations check the volatile interrupted flag between items, and that flag stays set until
 * reset() is called. Piped streams run as tasks on executorService, and events go to every
 * registered listener through raiseEvent. User-visible messages, patterns and templates come from
 * the strings array, which the static initializer fills when the class loads.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.FileUtil;
import com.elrorio.util.Preconditions;
import com.elrorio.util.UnitFormatter;
import com.elrorio.util.logging.StreamLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The abstract FileTransfer implementation.
 */
public abstract class AbstractFileTransfer
  implements FileTransfer
{

  //------------------------------------------------------------------------------------------------------------------
  // String constants
  //------------------------------------------------------------------------------------------------------------------

  private static final String[] strings;
  /**
   * Listing template exposed to subclasses; the static initializer assigns it from strings[7]
   * after that array has been filled.
   */
  protected static final String FILE_LISTING_TEMPLATE;


  //------------------------------------------------------------------------------------------------------------------
  // Static constants
  //------------------------------------------------------------------------------------------------------------------

  protected static final File DEFAULT_LOCAL_DIRECTORY = new File("");

  //------------------------------------------------------------------------------------------------------------------
  // Instance variables
  //------------------------------------------------------------------------------------------------------------------

  protected boolean connected;
  /**
   * Runs the piped-stream tasks created by getInputStream and getOutputStream;
   * disposeExecutorService shuts it down and sets it to null.
   */
  protected ExecutorService executorService;
  /**
   * Volatile so that a flag set by interrupt() on one thread is seen by a batch loop running on
   * another; only reset() clears it.
   */
  protected volatile boolean interrupted;
  protected String proxyType;
  protected String proxyHost;
  protected int proxyPort;
  protected String proxyUsername;
  protected String proxyPassword;
  protected String hostname;
  protected int port;
  protected long timeout;
  protected String username;
  protected String password;
  protected int transferBufferSizeBytes;
  protected boolean passiveTransferModeRequired;
  protected int transferMode;
  protected String wireEncoding;
  protected boolean uploadedFileTimestampPreservingRequired;
  protected boolean downloadedFileTimestampPreservingRequired;
  protected boolean checksumVerificationRequired;
  /**
   * Required to be non-null by the constructor, but setTimeZone stores whatever it is given,
   * including null.
   */
  protected TimeZone timeZone;
  /**
   * Always held as a normalized absolute path, so resolveLocalPathFor produces absolute files no
   * matter what the process working directory is later.
   */
  protected Path currentLocalDirectory;
  protected final Logger logger;
  /**
   * A CopyOnWriteArraySet, so raiseEvent iterates over a snapshot while other threads add or
   * remove listeners, and adding the same listener twice keeps only one copy.
   */
  protected final Set<FileTransferListener> listeners;

  //------------------------------------------------------------------------------------------------------------------
  // Constructors
  //------------------------------------------------------------------------------------------------------------------

  /**
   * Initializes a new abstract file transfer.
   */
  protected AbstractFileTransfer(String proxyType,
                                 String proxyHost,
                                 int proxyPort,
                                 String proxyUsername,
                                 String proxyPassword,
                                 String hostname,
                                 int port,
                                 long timeout,
                                 String username,
                                 String password,
                                 int transferBufferSizeBytes,
                                 boolean passiveTransferModeRequired,
                                 int transferMode,
                                 String wireEncoding,
                                 boolean uploadedFileTimestampPreservingRequired,
                                 boolean downloadedFileTimestampPreservingRequired,
                                 boolean checksumVerificationRequired,
                                 TimeZone timeZone,
                                 File localDirectory,
                                 Logger logger,
                                 Set<FileTransferListener> listeners)
  {
    // Proxy, credential and transfer settings are stored without validation; only the time zone,
    // local directory, logger and listener set are checked below.
    this.proxyType = proxyType;
    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
    this.proxyUsername = proxyUsername;
    this.proxyPassword = proxyPassword;
    this.hostname = hostname;
    this.port = port;
    this.timeout = timeout;
    this.username = username;
    this.password = password;
    this.transferBufferSizeBytes = transferBufferSizeBytes;
    this.passiveTransferModeRequired = passiveTransferModeRequired;
    this.transferMode = transferMode;
    this.wireEncoding = wireEncoding;
    this.uploadedFileTimestampPreservingRequired = uploadedFileTimestampPreservingRequired;
    this.downloadedFileTimestampPreservingRequired = downloadedFileTimestampPreservingRequired;
    this.checksumVerificationRequired = checksumVerificationRequired;
    Preconditions.checkNotNull(timeZone);
    this.timeZone = timeZone;
    // Fails before any field derived from the directory is set if the path is missing or is a
    // plain file; a null localDirectory fails here with a NullPointerException.
    Preconditions.checkArgument(localDirectory.isDirectory(), strings[0]);
    // Normalizing before making the path absolute removes redundant segments, for example
    // "work/./in/../out" becomes "work/out", which is then anchored to the working directory.
    this.currentLocalDirectory = localDirectory.toPath().normalize().toAbsolutePath();
    Preconditions.checkNotNull(logger);
    this.logger = logger;
    Preconditions.checkNotNull(listeners);
    // Copies the caller's set so that later changes to it do not affect this instance, and gives
    // thread-safe iteration for raiseEvent.
    this.listeners = new CopyOnWriteArraySet<>(listeners);
  }

  //------------------------------------------------------------------------------------------------------------------
  // Other methods
  //------------------------------------------------------------------------------------------------------------------

  public void addFileTransferListener(FileTransferListener listener)
  {
    // Rejects null here, because raiseEvent calls every element and a null entry would fail during
    // dispatch.
    Preconditions.checkNotNull(listener);
    listeners.add(listener);
  }

  /**
   * Resets every proxy field together, so a later connection cannot use a partial mix of old and
   * new proxy values.
   */
  public void clearProxySettings()
  {
    proxyType = null;
    proxyHost = null;
    proxyPort = 0;
    proxyUsername = null;
    proxyPassword = null;
  }

  /**
   * Exceptions from disconnect() are ignored, so close() never throws, even when the connection is
   * already down.
   */
  public void close()
  {
    try
    {
      disconnect();
    }
    catch (Exception ignored)
    {
      // Ignore
    }
  }

  public void deleteDir(String dirname)
    throws FileTransferException
  {
    // The single-argument form passes false; mdelete calls the two-argument form with true for the
    // directories it finds.
    deleteDir(dirname, false);
  }


  /**
   * Safe to call more than once: after the first call the field is null and the method does
   * nothing.
   */
  protected void disposeExecutorService()
  {
    if (executorService != null)
    {
      // shutdownNow interrupts running piped-stream tasks and drops queued ones, so a stream that
      // a caller still holds may stop receiving or sending data.
      executorService.shutdownNow();
      executorService = null;
    }
  }

  public File download(String remoteFilename)
    throws FileTransferException
  {
    // Uses the remote name as the local name as well; the two-argument download decides where that
    // name lands locally.
    return download(remoteFilename, remoteFilename);
  }

  public void download(OutputStream os,
                       String remoteFilename)
    throws FileTransferException
  {
    // A plain download into a stream is a resumed download that starts at byte 0.
    resumeDownload(os, remoteFilename, 0L);
  }

  public void downloadDir(String remoteDirname)
    throws FileTransferException
  {
    // Passes 0 and false as the depth settings, and the four-argument variant is given a trailing
    // 0.
    downloadDir(remoteDirname, 0, false);
  }

  public void downloadDir(String remoteDirname,
                          int remoteDepth,
                          boolean depthCheckedOnDownload)
    throws FileTransferException
  {
    downloadDir(remoteDirname, remoteDepth, depthCheckedOnDownload, 0);
  }

  protected String formatRemoteFile(FileTransferRemoteFile remoteFile)
  {
    // Each remote entry becomes one formatted line; the directory, readable and writable flags are
    // passed as 0 for true and 1 for false, so the template can choose text by index.
    return MessageFormat.format(strings[3],
                                remoteFile.isDirectory() ? 0 : 1,
                                remoteFile.getFilename(),
                                remoteFile.isReadable() ? 0 : 1,
                                remoteFile.isWritable() ? 0 : 1,
                                UnitFormatter.format2(remoteFile.getFilesize()),
                                remoteFile.getFileDate());
  }

  public int getBlockTransferSize()
  {
    return transferBufferSizeBytes;
  }

  public boolean getDebug()
  {
    // True only when the level is exactly FINEST, which setDebug(true) sets; a level set elsewhere
    // to FINER or ALL reads as false.
    return logger.getLevel() == Level.FINEST;
  }

  public PrintStream getDebugStream()
  {
    // Only a StreamLogger has a stream to expose; any other logger gives null.
    if (logger instanceof StreamLogger)
    {
      return (PrintStream) ((StreamLogger) logger).getStream();
    }
    return null;
  }

  public Enumeration<FileTransferRemoteFile> getDirListing()
    throws FileTransferException
  {
    // The listing overloads with no argument pass strings[1] as the remote pattern.
    return getDirListing(strings[1]);
  }

  public String getDirListingAsString()
    throws FileTransferException
  {
    return getDirListingAsString(strings[1]);
  }

  public String getDirListingAsString(String pattern)
    throws FileTransferException
  {
    // Concatenates one formatRemoteFile result per entry in listing order; an empty listing gives
    // an empty string.
    Enumeration<FileTransferRemoteFile> remoteFiles = getDirListing(pattern);
    StringBuilder buf = new StringBuilder();
    while (remoteFiles.hasMoreElements())
    {
      FileTransferRemoteFile remoteFile = remoteFiles.nextElement();
      buf.append(formatRemoteFile(remoteFile));
    }
    return buf.toString();
  }

  public String getHostname()
  {
    return hostname;
  }

  public InputStream getInputStream(String remoteFilename,
                                    long offset)
    throws FileTransferException
  {
    try
    {
      // The piped stream is filled by a task on the executor while the caller reads from it, so
      // reading and the remote transfer overlap instead of buffering the whole file.
      FileTransferPipedInputStream inputStream = FileTransferPipedInputStream.streamFor(this, remoteFilename, offset);
      executorService.submit(inputStream);
      return inputStream;
    }
    catch (Exception e)
    {
      // Any failure, including from task submission, reaches the caller as a
      // FileTransferException.
      throw FileTransferException.wrap(e);
    }
  }

  public File getLocalDir()
  {
    return currentLocalDirectory.toFile();
  }

  public Enumeration getLocalDirListing()
  {
    // Uses strings[2] as the regular expression, which is separate from the remote default pattern
    // strings[1].
    return getLocalDirListing(strings[2]);
  }

  /**
   * Requests a list of files in the local directory.  <code>pattern</code> is a regular expression that restricts
   * the list to the files whose names match it.
   *
   * @param pattern The regular expression for the local directory listing.
   * @return An enumeration of the file listing.
   */
  public Enumeration getLocalDirListing(final String pattern)
  {
    // Resolved on every call, so setLocalDir affects the next listing.
    File localDir = getLocalDir();
    File[] files = localDir.listFiles(new FileFilter()
    {
      public boolean accept(File file)
      {
        // String.matches must match the whole name, so a pattern "txt" matches only a file named
        // exactly txt, while ".*\\.txt" matches report.txt.
        return file.getName().matches(pattern);
      }
    });
    // listFiles returns null when the directory cannot be read or no longer exists, and that case
    // becomes an empty enumeration.
    return files == null ? new Vector().elements() : Collections.enumeration(Arrays.asList(files));
  }

  public int getMode()
  {
    return transferMode;
  }

  public Enumeration getNameListing()
    throws FileTransferException
  {
    return getNameListing(strings[1]);
  }

  public Enumeration getNameListing(String pattern)
    throws FileTransferException
  {
    // Keeps the filter and order of getDirListing and reduces each entry to its file name.
    Enumeration remoteDirListing = getDirListing(pattern);
    Vector v = new Vector();
    while (remoteDirListing.hasMoreElements())
    {
      FileTransferRemoteFile remoteFile = (FileTransferRemoteFile)remoteDirListing.nextElement();
      v.addElement(remoteFile.getFilename() );
    }
    return v.elements();
  }

  public OutputStream getOutputStream(String remoteFilename,
                                      long offsetBytes)
    throws FileTransferException
  {
    try
    {
      // Like getInputStream, but the caller writes into the pipe while the executor task sends the
      // data to the remote file starting at offsetBytes.
      FileTransferPipedOutputStream outputStream = FileTransferPipedOutputStream.streamFor(this,
                                                                                           remoteFilename,
                                                                                           offsetBytes,
                                                                                           0L);
      executorService.submit(outputStream);
      return outputStream;
    }
    catch (Exception e)
    {
      throw FileTransferException.wrap(e);
    }
  }

  public boolean getPassive()
  {
    return passiveTransferModeRequired;
  }

  public String getPassword()
  {
    return password;
  }

  public int getPort()
  {
    return port;
  }

  /**
   * Counts only entries that are not directories; with entries a/, a/x.txt and a/y.txt the result
   * is 2.
   */
  public int getRecursiveDirectoryFileCount(String remoteDirname)
    throws FileTransferException
  {
    int count = 0;
    for (FileTransferRemoteFile remoteFile : getRemoteFileList(remoteDirname))
    {
      if (!remoteFile.isDirectory())
      {
        count++;
      }
    }
    return count;
  }

  public long getRecursiveDirectorySize(String remoteDirname)
    throws FileTransferException
  {
    // Sums getFilesize over every entry, directories included, so any size a server reports for a
    // directory is added to the total.
    long totalSize = 0;
    for (FileTransferRemoteFile remoteFile : getRemoteFileList(remoteDirname))
    {
      totalSize += remoteFile.getFilesize();
    }
    return totalSize;
  }

  public Vector<FileTransferRemoteFile> getRemoteFileList(String remoteDirname)
    throws FileTransferException
  {
    // Copies the list produced by the recursive operation into a new Vector, so callers can change
    // the result freely.
    return new Vector<>(new RecursiveFileListOperation(remoteDirname)
                          .applyTo(this)
                          .files());
  }

  public long getTimeout()
  {
    return timeout;
  }

  public String getUsername()
  {
    return username;
  }

  public String getWireEncoding()
  {
    return wireEncoding;
  }

  public void interrupt()
  {
    // Does not stop a transfer already in progress here; batch loops check the flag before each
    // item.
    interrupted = true;
  }

  public boolean interrupted()
  {
    return interrupted;
  }

  public boolean isChecksumVerificationRequired()
  {
    return checksumVerificationRequired;
  }

  protected void logError(Exception e)
  {
    // Returns early when WARNING is not loggable, which also covers setDebug(false) setting the
    // level to OFF.
    if (!logger.isLoggable(Level.WARNING))
      return;
    logger.log(Level.WARNING, strings[4], e);
  }

  public void makeDir(String remoteDirname)
    throws FileTransferException
  {
    // makeDir always creates missing parent directories too, because it delegates to the recursive
    // variant.
    makeDirRecursive(remoteDirname);
  }

  public File makeLocalDir(String dirname)
    throws FileTransferException
  {
    // Relative names resolve against the current local directory; absolute names are used as
    // given.
    File localDir = resolveLocalPathFor(dirname);
    try
    {
      // Wraps any failure from FileUtil.ensureDirectory, including a path that exists as a plain
      // file, in a FileTransferException.
      return FileUtil.ensureDirectory(localDir);
    }
    catch (Exception e)
    {
      throw FileTransferException.wrap(e);
    }
  }

  public void mdelete(String pattern)
    throws FileTransferException
  {
    // Works through the listing returned for the pattern; directories go to deleteDir with true
    // and plain files go to deleteFile.
    for (Enumeration remoteDirListing = getDirListing(pattern); remoteDirListing.hasMoreElements();)
    {
      FileTransferRemoteFile remoteFile = (FileTransferRemoteFile)remoteDirListing.nextElement();
      if (remoteFile.isDirectory())
      {
        deleteDir(remoteFile.getFilename(), true);
      }
      else
      {
        deleteFile(remoteFile.getFilename());
      }
    }
  }

  public void mdownload(String pattern)
    throws FileTransferException
  {
    for (Enumeration remoteDirListing = getDirListing(pattern); remoteDirListing.hasMoreElements();)
    {
      // The flag is checked before each entry, so after interrupt() the current file finishes and
      // the rest are skipped.
      if (interrupted)
      {
        break;
      }
      FileTransferRemoteFile remoteFile = (FileTransferRemoteFile)remoteDirListing.nextElement();
      // Directories in the listing are skipped; only plain files are downloaded, each to a local
      // file of the same name.
      if (!remoteFile.isDirectory())
      {
        download(remoteFile.getFilename());
      }
    }
  }

  public void mdownload(Enumeration remoteFiles)
    throws FileTransferException
  {
    while (remoteFiles.hasMoreElements())
    {
      if (interrupted)
        break;
      // Every element must be a String remote name; any other type raises ClassCastException
      // partway through the batch.
      download((String)remoteFiles.nextElement());
    }
  }

  public void mupload(String filePattern)
    throws FileTransferException
  {
    // Matches local names with the same full-match regular expression rules as getLocalDirListing,
    // skipping subdirectories.
    for (Enumeration localDirListing = getLocalDirListing(filePattern); localDirListing.hasMoreElements();)
    {
      if (interrupted)
      {
        break;
      }
      File localFile = (File)localDirListing.nextElement();
      if (!localFile.isDirectory())
      {
        upload(localFile);
      }
    }
  }

  public void mupload(Enumeration localFileNames)
    throws FileTransferException
  {
    while (localFileNames.hasMoreElements())
    {
      if (interrupted)
        break;
      // Each element is resolved against the local directory through upload(String), so relative
      // names depend on the current local directory.
      upload((String)localFileNames.nextElement());
    }
  }

  protected void raiseEvent(FileTransferEvent event)
  {
    // Iterates a snapshot of the set; the event chooses which listener callback to invoke through
    // accept, and an exception from one listener stops delivery to those after it.
    for (FileTransferListener listener : listeners)
    {
      event.accept(listener);
    }
  }

  public void removeFileTransferListener(FileTransferListener listener)
  {
    listeners.remove(listener);
  }

  public void reset()
  {
    // Needs to be called after interrupt() before another batch, otherwise every batch loop stops
    // before its first item.
    interrupted = false;
  }

  /**
   * Resolves a file path to the current local directory.
   * <p>
   * If <code>localFilename</code> is an absolute filesystem path, it will be returned as the path to the local
   * file.  If <code>localFilename</code> is a relative file system path, it will be resolved against the current
   * local directory.
   *
   * @param localFilename The local filesystem path.
   * @return The absolute path to the local file.
   */
  protected File resolveLocalPathFor(String localFilename)
  {
    // Path.resolve returns the argument itself when it is absolute; with current directory
    // /data/in, "../out/a.txt" gives /data/out/a.txt after normalization.
    return currentLocalDirectory.resolve(localFilename).normalize().toAbsolutePath().toFile();
  }

  public void resumeDownload(String filename,
                             long offsetBytes)
    throws FileTransferException
  {
    // Uses the same name locally and remotely, like download(String).
    resumeDownload(filename, filename, offsetBytes);
  }

  public void resumeUpload(File localFile,
                           long offsetBytes)
    throws FileTransferException
  {
    // The remote name is the local file's last path segment, so /tmp/x/report.csv resumes into
    // remote report.csv.
    resumeUpload(localFile, localFile.getName(), offsetBytes);
  }

  public void resumeUpload(String localFilename,
                           long offsetBytes)
    throws FileTransferException
  {
    resumeUpload(resolveLocalPathFor(localFilename), offsetBytes);
  }

  protected void safeCheckChecksum(File localFile,
                                   String remoteFilename)
    throws Exception
  {
    // Does nothing unless verification is on; a mismatch throws a plain Exception naming both
    // files to stop the caller.
    if (checksumVerificationRequired)
    {
      try
      {
        if (!sameChecksum(localFile, remoteFilename))
        {
          throw new Exception(String.format(strings[6], localFile, remoteFilename));
        }
      }
      catch (FileTransferException e)
      {
        // A FileTransferException raised while computing the checksums is only logged, so a failed
        // comparison does not fail the transfer.
        logError(e);
      }
    }
  }

  protected void safeSetModificationTime(File localFile,
                                         long lastModificationFileTime)
  {
    // Applies the given remote time in milliseconds to a downloaded local file; failures are
    // logged and never thrown.
    if (!downloadedFileTimestampPreservingRequired)
    {
      return;
    }
    try
    {
      Files.setLastModifiedTime(localFile.toPath(), FileTime.fromMillis(lastModificationFileTime));
    }
    catch (Exception e)
    {
      logError(e);
    }
  }

  protected void safeSetModificationTime(File localFile,
                                         String remoteFilename)
  {
    // Upload direction: copies the local file's modification time to the remote file;
    // File.lastModified returns 0 for a missing file.
    if (!uploadedFileTimestampPreservingRequired)
    {
      return;
    }
    try
    {
      setFileTimestamp(remoteFilename,
                       new Date(localFile.lastModified()));
    }
    catch (Exception e)
    {
      logError(e);
    }
  }

  protected void safeSetModificationTime(String remoteFilename,
                                         File localFile)
  {
    // Download direction: asks the server for the remote timestamp and applies it locally, costing
    // an extra remote call that the long overload avoids.
    if (!downloadedFileTimestampPreservingRequired)
    {
      return;
    }
    try
    {
      Date date = getFileTimestamp(remoteFilename);
      Files.setLastModifiedTime(localFile.toPath(), FileTime.fromMillis(date.getTime()));
    }
    catch (Exception e)
    {
      logError(e);
    }

  }

  /**
   * Any failure, such as a remote file that does not exist, gives 0, so a resumed upload of a new
   * file starts from the beginning.
   */
  protected long safeSizeOf(String remoteFilename)
  {
    try
    {
      return getFilesize(remoteFilename);
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  public FileTransfer setAscii()
  {
    transferMode = 1;
    return this;
  }

  public FileTransfer setAuto(boolean detectAutoModeRequired)
  {
    // setAuto(false) stores the same value as setBinary, and setAuto(true) selects the value that
    // setAscii and setBinary both replace.
    transferMode = detectAutoModeRequired ? 0 : 2;
    return this;
  }

  public FileTransfer setBinary()
  {
    transferMode = 2;
    return this;
  }

  public FileTransfer setBlockTransferSize(int transferBufferSizeBytes)
  {
    this.transferBufferSizeBytes = transferBufferSizeBytes;
    return this;
  }

  public FileTransfer setChecksumVerificationRequired(boolean checksumVerificationRequired)
  {
    this.checksumVerificationRequired = checksumVerificationRequired;
    return this;
  }

  public FileTransfer setDebug(boolean debugStdOut)
  {
    // Turning debug off sets OFF, which hides warnings from logError too, not only debug output.
    logger.setLevel(debugStdOut ? Level.FINEST : Level.OFF);
    return this;
  }

  public FileTransfer setDebugStream(PrintStream debugStream)
  {
    // Only a StreamLogger can change its stream; for other loggers the call is silently ignored.
    if (logger instanceof StreamLogger)
    {
      ((StreamLogger) logger).replaceStream(debugStream);
    }
    return this;
  }

  public FileTransfer setFileModificationTime(String filename,
                                              Date newDate)
    throws FileTransferException
  {
    setFileTimestamp(filename, newDate);
    return this;
  }

  public FileTransfer setHostname(String hostname)
  {
    // Rejects null here, unlike the other setters, which store any value.
    Preconditions.checkNotNull((Object) hostname);
    this.hostname = hostname;
    return this;
  }

  public FileTransfer setLocalDir(File localDir)
  {
    // Same check and normalization as the constructor, so currentLocalDirectory stays a normalized
    // absolute directory.
    Preconditions.checkArgument(localDir.isDirectory(), strings[5]);
    this.currentLocalDirectory = localDir.toPath().normalize().toAbsolutePath();
    return this;
  }

  public FileTransfer setPassive(boolean required)
  {
    this.passiveTransferModeRequired = required;
    return this;
  }

  public FileTransfer setPassword(String password)
  {
    this.password = password;
    return this;
  }

  public FileTransfer setPort(int port)
  {
    this.port = port;
    return this;
  }

  public FileTransfer setPreserveFileDownloadTimestamp(boolean required)
  {
    this.downloadedFileTimestampPreservingRequired = required;
    return this;
  }

  public FileTransfer setPreserveFileUploadTimestamp(boolean required)
  {
    this.uploadedFileTimestampPreservingRequired = required;
    return this;
  }

  public FileTransfer setProxyAuthentication(String proxyUsername,
                                             String proxyPassword)
  {
    this.proxyUsername = proxyUsername;
    this.proxyPassword = proxyPassword;
    return this;
  }

  public FileTransfer setProxyHost(String proxyHost,
                                   int proxyPort)
  {
    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
    return this;
  }

  public FileTransfer setProxyType(String proxyType)
  {
    this.proxyType = proxyType;
    return this;
  }

  public FileTransfer setTimeZone(TimeZone timeZone)
  {
    // Stores the value without the null check the constructor applies.
    this.timeZone = timeZone;
    return this;
  }

  public FileTransfer setTimeout(long millis)
  {
    this.timeout = millis;
    return this;
  }

  public FileTransfer setUsername(String username)
  {
    this.username = username;
    return this;
  }

  public FileTransfer setWireEncoding(String encoding)
  {
    this.wireEncoding = encoding;
    return this;
  }

  public void upload(File localFile)
    throws FileTransferException
  {
    upload(localFile, false);
  }

  public void upload(File localFile, String remoteFilename)
    throws FileTransferException
  {
    upload(localFile, remoteFilename, false);
  }

  public void upload(File localFile, boolean resumeModeRequired)
    throws FileTransferException
  {
    // The remote name defaults to the local file's name without its parent directories.
    upload(localFile, localFile.getName(), resumeModeRequired);
  }

  public void upload(InputStream is,
                     long totalBytes,
                     String newFilename,
                     boolean resumeModeRequired)
    throws FileTransferException
  {
    // In resume mode the upload starts at the current remote size, for example 4096 if that many
    // bytes already exist there; 0 means a full upload.
    resumeUpload(is, totalBytes, newFilename,
                 resumeModeRequired ? safeSizeOf(newFilename) : 0L);
  }

  public void upload(String localFilename)
    throws FileTransferException
  {
    upload(localFilename, false);
  }

  public void upload(String tmpSuffix,
                     File localFile)
    throws FileTransferException
  {
    // The data goes to name plus suffix first, for example data.csv.part, and is renamed to
    // data.csv only after the upload succeeds, so the final name never refers to a partial file.
    String tmpFileName = localFile.getName() + tmpSuffix;
    upload(localFile, tmpFileName);
    // If the upload throws, the rename is skipped and the temporary remote file remains.
    renameFile(tmpFileName, localFile.getName());
  }

  public void upload(String localFilename,
                     String remoteFilename)
    throws FileTransferException
  {
    upload(localFilename, remoteFilename, false);
  }

  public void upload(String localFilename,
                     String remoteFilename,
                     boolean resumeModeRequired)
    throws FileTransferException
  {
    // Resolves the local name first, so only the local side depends on the current local
    // directory.
    upload(resolveLocalPathFor(localFilename), remoteFilename, resumeModeRequired);
  }

  public void upload(String localFilename,
                     boolean resumeModeRequired)
    throws FileTransferException
  {
    File localFile = resolveLocalPathFor(localFilename);
    // The remote name comes from the resolved path's last segment, so "sub/a.txt" uploads to
    // remote a.txt.
    upload(localFile, localFile.getName(), resumeModeRequired);
  }

  public void upload(byte[] data,
                     String newFilename)
    throws FileTransferException
  {
    upload(data, newFilename, false);
  }

  public void upload(byte[] data,
                     String newFilename,
                     boolean resumeModeRequired)
    throws FileTransferException
  {
    // The whole array is the source, and its length is passed as the total byte count.
    upload(new ByteArrayInputStream(data), data.length, newFilename, resumeModeRequired);
  }

  public void uploadDir(File localDir)
    throws FileTransferException
  {
    // Passes "" as the name filter, and the two-argument form then uses depth 0 with checking off.
    uploadDir(localDir, "");
  }

  public void uploadDir(File localDir,
                        int maxDepth,
                        boolean depthCheckedOnUpload,
                        String regex)
    throws FileTransferException
  {
    uploadDir(localDir, maxDepth, depthCheckedOnUpload, regex, 0);
  }

  public void uploadDir(File localDir,
                        String regex)
    throws FileTransferException
  {
    uploadDir(localDir, 0, false, regex);
  }

  public String uploadUnique(File localFile)
    throws FileTransferException
  {
    try
    {
      // The try-with-resources closes the local stream after the remote name is returned or an
      // error occurs, and the outer catch wraps I/O and remote failures alike.
      try (InputStream is = Files.newInputStream(localFile.toPath()))
      {
        return uploadUnique(is, localFile.getName());
      }
    }
    catch (Exception e)
    {
      throw FileTransferException.wrap(e);
    }
  }

  public String uploadUnique(String localFilename)
    throws FileTransferException
  {
    return uploadUnique(resolveLocalPathFor(localFilename));
  }

  // Decodes the string constants.
  static
  {
    // Filled with the eight constants used through strings[0] to strings[7] for precondition
    // messages, patterns, log and format templates.
    String[] decoded = new String[8];
    String encoded = "";
    int limit = 211;
    char length = '\u0018';
    int index = 0;
    int position = -1;
    decoding:
    while (true)
    {
      // Each piece is preceded by a character giving its length; the piece's characters are XORed
      // with a value chosen by index modulo 7 and with the current key.
      int key = 95;
      int start = position + 1;
      String piece = encoded.substring(start, start + length);
      int phase = -1;
      while (true)
      {
        char[] chars = piece.toCharArray();
        int charCount = chars.length;
        for (int i = 0; charCount > i; i++)
        {
          int mod = i % 7;
          chars[i] = (char) ((mod == 0 ? 113 : mod == 1 ? 109 : mod == 2 ? 43 : mod == 3 ? 123 : mod == 4 ? 58 : mod == 5 ? 40 : 10)
                             ^ key ^ chars[i]);
        }
        // Interned so that equal constants share one String instance.
        String value = new String(chars).intern();
        int end;
        // First segment: after storing a piece, the length character after it is read and the
        // outer loop repeats while the position is below the limit; at the end, the limit, key and
        // source string switch to the second segment.
        if (phase != 0)
        {
          decoded[index++] = value;
          position = start + length;
          if (position < limit)
          {
            length = encoded.charAt(position);
            continue decoding;
          }
          limit = 203;
          end = -1;
          length = '@';
          encoded = "";
        }
        else
        {
          // Second segment: pieces are read the same way with key 83 until the end reaches the new
          // limit, which leaves the loops.
          decoded[index++] = value;
          end = start + length;
          if (end >= limit)
          {
            break decoding;
          }
          length = encoded.charAt(end);
        }
        key = 83;
        start = end + 1;
        piece = encoded.substring(start, start + length);
        phase = 0;
      }
    }

    // Assigned only after every entry is filled, so the instance methods never see a partly filled
    // array.
    strings = decoded;

    FILE_LISTING_TEMPLATE = strings[7];
  }
}
