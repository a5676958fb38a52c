package com.elrorio.filetransfer;

import com.elrorio.digest.Checksums;
import com.elrorio.digest.Digests;
import com.elrorio.inet.ftp2.FileTransferConnection;
import com.elrorio.inet.ftp2.FtpClient;
import com.elrorio.inet.ftp2.FtpConnection;
import com.elrorio.inet.ftp2.FtpConnectionImpl;
import com.elrorio.inet.ftp2.FtpReplyException;
import com.elrorio.inet.ftp2.ProgressListener;
import com.elrorio.inet.ftp2.ServerErrorException;
import com.elrorio.inet.client.message.ErrorCode;
import com.elrorio.inet.client.message.FileEntry;
import com.elrorio.inet.client.message.PriorityComparator;
import com.elrorio.util.Bandwidth;
import com.elrorio.util.Clock;
import com.elrorio.util.IoUtils;
import com.elrorio.util.NamedThreadFactory;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.io.CountingInputStream;
import com.elrorio.util.io.CountingOutputStream;
import com.elrorio.util.io.RandomAccessFileInputStream;
import com.elrorio.util.io.RandomAccessFileOutputStream;
import com.elrorio.util.logging.StreamLogger;
import com.elrorio.util.k.connection.ConnectionListener;
import com.elrorio.util.k.socket.SocketConnector;
import com.elrorio.util.net.socket.SslConnectionProtector;
import com.elrorio.util.net.socket.SslOptions;
import com.elrorio.util.ssl.SslContextFactory;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

/**
 * File transfer over the AFTP protocol.
 */
public class AftpFileTransfer extends AbstractFileTransfer {

	public static final int DEFAULT_PORT = 3000;
	private static final boolean DEFAULT_USE_CONGESTION_CONTROL = true;
	private static final Time DEFAULT_TIMEOUT = Time.seconds(60L);
	private static final Bandwidth DEFAULT_BIT_RATE = Bandwidth.ofKilobits(45000L);
	private static final CompressionDecisionService DEFAULT_COMPRESSION_DECISION_SERVICE = CompressionDecisionService.NEVER;
	private static final Time ATTEMPT_PERIOD = Time.seconds(10L);
	private volatile DownloadDirectoryOperation downloadDirectoryOperation;
	private FtpConnection service;
	private volatile UploadDirectoryOperation uploadDirectoryOperation;

	private String authToken;
	private AftpSecurityMode securityMode;
	private KeyStore sslKeyStore;
	private String dataProtectionAlgorithm;
	private int dataProtectionKeyLength;
	private Bandwidth downloadRate;
	private Bandwidth uploadRate;
	private boolean useCongestionControl;
	private CompressionDecisionService compressionDecisionService;
	private String currentRemoteDirectory;

	private static final String[] decodedStrings;

	private static final String LEADING_CURRENT_DIRECTORY;
	private static final String DEFAULT_REMOTE_DIRECTORY = "";
	private static final int DEFAULT_DATA_PROTECTION_KEY_LENGTH = 16;
	private static final String DEFAULT_DATA_PROTECTION_ALGORITHM;
	private static final String ROOT_PATH = "";
	private static final String FILE_SEPARATOR = "";
	private static final int PROGRESS_THRESHOLD = 102400;


	static {

		// Decodes the string table; each character is XOR-masked by its position within the segment.
		String[] strings = new String[8];
		String encoded = "";
		int encodedLength = 69;
		char segmentLength = '\u0002';
		int index = 0;
		int position = -1;

		outer:
		while (true) {

			int mask = 61;
			int start = position + 1;
			String segment = encoded.substring(start, start + segmentLength);
			int pass = -1;

			while (true) {

				char[] chars = segment.toCharArray();
				int length = chars.length;

				for (int jx = 0; length > jx; jx++) {

					char c = chars[jx];
					int slot = jx % 7;
					chars[jx] = (char) ((slot != 0
						? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 83 : 27 : 54 : 78 : 39 : 57 : 86) ^ mask
						^ c);

				}

				String value = new String(chars).intern();
				int next = index + 1;
				int end;

				if (pass != 0) {

					strings[index] = value;
					position = start + segmentLength;

					if (position < encodedLength) {

						segmentLength = encoded.charAt(position);
						index = next;
						break;

					}

					encodedLength = 6;
					encoded = "";
					segmentLength = '\u0002';
					index = next;
					end = -1;

				} else {

					strings[index] = value;
					end = start + segmentLength;

					if (end >= encodedLength) {

						break outer;

					}

					segmentLength = encoded.charAt(end);
					index = next;

				}

				mask = 92;
				start = end + 1;
				segment = encoded.substring(start, start + segmentLength);
				pass = 0;

			}

		}

		decodedStrings = strings;
		LEADING_CURRENT_DIRECTORY = decodedStrings[0];
		DEFAULT_DATA_PROTECTION_ALGORITHM = decodedStrings[7];

	}

	public AftpFileTransfer(
		String server,
		int port,
		String user,
		String password
	) {

		this(
			server,
			port,
			user,
			password,
			StreamLogger.createConsoleLogger(Level.OFF)
		);

	}

	public AftpFileTransfer(
		String server,
		int port,
		String user,
		String password,
		Logger consoleLogger
	) {

		this(
			server,
			port,
			DEFAULT_TIMEOUT,
			user,
			password,
			null,
			AftpSecurityMode.NO_PROTECTION,
			null,
			decodedStrings[4],
			DEFAULT_DATA_PROTECTION_KEY_LENGTH,
			DEFAULT_BIT_RATE,
			DEFAULT_BIT_RATE,
			DEFAULT_USE_CONGESTION_CONTROL,
			DEFAULT_COMPRESSION_DECISION_SERVICE,
			false,
			false,
			false,
			DEFAULT_LOCAL_DIRECTORY,
			DEFAULT_REMOTE_DIRECTORY,
			consoleLogger,
			Collections.emptySet()
		);

	}

	public AftpFileTransfer(
		String server,
		int port,
		Time timeOut,
		String user,
		String password,
		String authToken,
		AftpSecurityMode securityMode,
		KeyStore sslKeyStore,
		String dataProtectionAlgorithm,
		int dataProtectionKeyLength,
		Bandwidth downloadRate,
		Bandwidth uploadRate,
		boolean useCongestionControl,
		CompressionDecisionService compressionDecisionService,
		boolean downloadedFileTimestampPreservingRequired,
		boolean uploadedFileTimestampPreservingRequired,
		boolean checksumVerificationRequired,
		File localDirectory,
		String remoteDirectory,
		Logger logger,
		Set<FileTransferListener> listeners
	) {

		super(
			null,
			null,
			0,
			null,
			null,
			server,
			port,
			timeOut.toMillis(),
			user,
			password,
			0,
			false,
			2,
			null,
			downloadedFileTimestampPreservingRequired,
			uploadedFileTimestampPreservingRequired,
			checksumVerificationRequired,
			TimeZone.getDefault(),
			localDirectory,
			logger,
			listeners
		);
		this.authToken = authToken;
		Preconditions.checkNotNull(securityMode);
		this.securityMode = securityMode;
		this.sslKeyStore = sslKeyStore;
		this.dataProtectionAlgorithm = dataProtectionAlgorithm;
		this.dataProtectionKeyLength = dataProtectionKeyLength;
		Preconditions.checkNotNull(downloadRate);
		this.downloadRate = downloadRate;
		Preconditions.checkNotNull(uploadRate);
		this.uploadRate = uploadRate;
		this.useCongestionControl = useCongestionControl;
		Preconditions.checkNotNull(compressionDecisionService);
		this.compressionDecisionService = compressionDecisionService;
		Preconditions.checkNotNull((Object) remoteDirectory);
		this.currentRemoteDirectory = resolveRemotePathFor(DEFAULT_REMOTE_DIRECTORY, remoteDirectory);

	}

	@Override
	public void abortDownloadThread(String remotePath) {

		DownloadDirectoryOperation op = downloadDirectoryOperation;

		if (FileTransferEvent.getMarker() == null || op != null) {

			op.cancel(remotePath);

		}

	}

	@Override
	public void abortDownloadThreads() {

		DownloadDirectoryOperation op = downloadDirectoryOperation;

		if (FileTransferEvent.getMarker() == null || op != null) {

			op.cancel();

		}

	}

	@Override
	public void abortUploadThread(String localPath) {

		UploadDirectoryOperation op = uploadDirectoryOperation;

		if (FileTransferEvent.getMarker() == null || op != null) {

			op.cancel(
				new File(
					localPath
				)
			);

		}

	}

	@Override
	public void abortUploadThreads() {

		UploadDirectoryOperation op = uploadDirectoryOperation;

		if (FileTransferEvent.getMarker() == null || op != null) {

			op.cancel();

		}

	}

	@Override
	public AftpFileTransfer connect() throws FileTransferException {

		try {

			initService();

			executorService = Executors.newCachedThreadPool(
				NamedThreadFactory.withDefaultHandler(
					decodedStrings[5]
				)
			);

			raiseEvent(
				new FileTransferConnectedEvent(
					this,
					hostname
				)
			);

			return this;

		} catch (Exception e) {

			disposeService();

			disposeExecutorService();

			throw wrap(e);

		}

	}

	@Override
	public FileTransfer copy() {

		return new AftpFileTransfer(
			hostname,
			port,
			Time.millis(timeout),
			username,
			password,
			authToken,
			securityMode,
			sslKeyStore,
			dataProtectionAlgorithm,
			dataProtectionKeyLength,
			downloadRate,
			uploadRate,
			useCongestionControl,
			compressionDecisionService,
			downloadedFileTimestampPreservingRequired,
			uploadedFileTimestampPreservingRequired,
			checksumVerificationRequired,
			currentLocalDirectory.toFile(),
			currentRemoteDirectory,
			logger,
			listeners
		);

	}

	@Override
	public void deleteDir(
		String path,
		boolean includeSubdirectories
	) throws FileTransferException {

		try {

			String resolved = resolveRemotePathFor(path);

			service.setTransferMode(resolved, includeSubdirectories);

			raiseEvent(
				new FileTransferDeleteDirEvent(
					this,
					path,
					currentRemoteDirectory
				)
			);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public void deleteFile(
		String path
	) throws FileTransferException {

		try {

			String resolved = resolveRemotePathFor(path);
			service.setTransferMode(resolved, false);
			raiseEvent(
				new FileTransferDeleteFileEvent(
					this,
					resolved,
					currentRemoteDirectory
				)
			);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public void disconnect() {

		if (FileTransferEvent.getMarker() != null) {

			if (service == null) {

				return;

			}

			disposeService();

			disposeExecutorService();

		}

		raiseEvent(
			new FileTransferDisconnectedEvent(
				this,
				hostname
			)
		);

	}

	@Override
	public File download(
		String localPath,
		final String remotePath
	) throws FileTransferException {

		@SuppressWarnings("resource")
		CountingOutputStream out = null;
		boolean compress;

		try {

			String resolved = resolveRemotePathFor(remotePath);

			FileEntry info = service.getFileInfo(resolved);
			long totalSize = info.size;
			File target = resolveLocalPathFor(localPath);
			compress = compressionDecisionService.compressionRequiredFor(info.name, totalSize);

			if (compress) {

				try {


					out = new CountingOutputStream(

						new AftpFileTransfer$ProgressOutputStream(
							this,
							RandomAccessFileOutputStream.open(target, 0L, true),
							remotePath,
							currentRemoteDirectory,
							target.getAbsolutePath(),
							0L,
							totalSize,
							PROGRESS_THRESHOLD
						)

					);


				} catch (Exception e) {

					throw passThrough(e);

				}


			} else {

				out = new CountingOutputStream(
					RandomAccessFileOutputStream.open(target, 0L, true)
				);

			}

			ProgressListener listener = downloadListener(
				remotePath,
				currentRemoteDirectory,
				target.getAbsolutePath(),
				0L,
				totalSize,
				compress
			);

			long start = Clock.now();

			service.download(
				resolved,
				0L,
				out,
				compress,
				listener
			);

			safeCheckChecksum(target, remotePath);

			safeSetModificationTime(
				target,
				info.modificationTime
			);

			raiseDownloadEvent(
				remotePath,
				target.getAbsolutePath(),
				out.getBytesWritten(),
				Clock.elapsedSince(start)
			);

			return target;

		} catch (Exception e) {

			raiseDownloadErrorEvent(
				remotePath,
				localPath
			);

			throw wrap(e);

		} finally {

			IoUtils.closeQuietly(out);

		}

	}

	@Override
	public void downloadDir(
		String directory,
		int maxRetries,
		boolean verifyChecksums,
		int maxThreads
	) throws FileTransferException {

		String resolved = resolveRemotePathFor(directory);

		downloadDirectoryOperation = new DownloadDirectoryOperation(
			FileTransferOperation.NULL,
			resolved,
			Math.max(
				(maxRetries + 1),
				1
			),
			ATTEMPT_PERIOD,
			"",
			maxThreads > 0 ? Integer.valueOf(maxThreads) : null
		);

		boolean oldCheckingChecksum = checksumVerificationRequired;

		setChecksumVerificationRequired(verifyChecksums);

		downloadDirectoryOperation.applyTo(
			this
		);

		setChecksumVerificationRequired(oldCheckingChecksum);

	}

	@Override
	public boolean exists(
		String remotePath
	) throws FileTransferException {

		try {

			String resolved = resolveRemotePathFor(remotePath);
			service.getFileInfo(resolved);
			return true;

		} catch (ServerErrorException e) {

			if (e.errorCode == ErrorCode.INVALID_PATH) {

				return false;

			}

			throw wrap(e);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	public String getAuthToken() {
		return authToken;
	}

	public String getDataProtectionAlgorithm() {
		return dataProtectionAlgorithm;
	}

	public int getDataProtectionKeyLength() {
		return dataProtectionKeyLength;
	}

	@Override
	public String getDir() {
		return currentRemoteDirectory;
	}

	@Override
	public Enumeration<FileTransferRemoteFile> getDirListing(
		String pattern
	) throws FileTransferException {

		return getDirListing(
			currentRemoteDirectory,
			pattern
		);

	}

	public Enumeration<FileTransferRemoteFile> getDirListing(
		String remotePath,
		String pattern
	) throws FileTransferException {

		boolean t = FileTransferEvent.getMarker() != null;

		try {

			String path = resolveRemotePathFor(remotePath);

			List<FileEntry> files = service.listFiles(path);

			files.sort(
				new PriorityComparator()
			);

			Vector<FileTransferRemoteFile> filesList = new Vector<FileTransferRemoteFile>();

			for (FileEntry entry : files) {

				if (entry.name.matches(pattern)) {

					filesList.add(
						fileFor(entry)
					);

				}

				if (!t) {

					break;

				}

			}

			return filesList.elements();

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	public long getDownloadRate() {
		return downloadRate.value();
	}

	@Override
	public Date getFileTimestamp(
		String remotePath
	) throws FileTransferException {

		try {

			String path = resolveRemotePathFor(remotePath);
			FileEntry entry = service.getFileInfo(path);
			return new Date(entry.modificationTime);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public long getFilesize(
		String fileName
	) throws FileTransferException {

		try {

			String filename = resolveRemotePathFor(fileName);
			FileEntry entry = service.getFileInfo(filename);
			return entry.size;

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public Object getImplementation() {

		return service;

	}

	public AftpSecurityMode getSecurityMode() {
		return securityMode;
	}

	public KeyStore getSslKeyStore() {
		return sslKeyStore;
	}

	public long getUploadRate() {
		return uploadRate.value();
	}

	@Override
	public void interrupt() {

		boolean t = FileTransferEvent.getMarker() != null;

		super.interrupt();

		FtpConnection service = this.service;

		if (!t || service != null) {

			service.closeTransfer();

		}

	}

	@Override
	public boolean isConnected() {

		boolean t = FileTransferEvent.getMarker() != null;

		FtpConnection service = this.service;

		if (!t || service != null) {

			boolean running = service.h();

			if (t) {

				return running &&
					   this.service.isConnected();

			}

			return running;

		}

		return false;

	}

	@Override
	public boolean isDirectory(
		String directory
	) throws FileTransferException {

		try {

			String path = resolveRemotePathFor(directory);

			FileEntry entry = service.getFileInfo(path);

			return entry.isFolder();

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	public boolean isUseCongestionControl() {
		return useCongestionControl;
	}

	@Override
	public void makeDirRecursive(
		String remoteDir
	) throws FileTransferException {

		try {

			String path = resolveRemotePathFor(remoteDir);
			service.makeDirectories(
				path
			);
			raiseEvent(
				new FileTransferCreateDirEvent(
					this,
					remoteDir,
					currentRemoteDirectory
				)
			);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public void renameFile(
		String oldFileName,
		String newFileName
	) throws FileTransferException {

		try {

			String oldName = resolveRemotePathFor(oldFileName);
			String newName = resolveRemotePathFor(newFileName);
			service.rename(
				oldName,
				newName
			);
			raiseEvent(
				new FileTransferRenameFileEvent(
					this,
					oldFileName,
					newFileName,
					currentRemoteDirectory
				)
			);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public void resumeDownload(
		OutputStream out,
		String remotePath,
		long resumePosition
	) throws FileTransferException {

		try {

			String resolved = resolveRemotePathFor(remotePath);

			FileEntry info = service.getFileInfo(resolved);
			long totalSize = info.size - resumePosition;
			boolean compress = compressionDecisionService.compressionRequiredFor(info.name, totalSize);
			CountingOutputStream countingOut;

			if (compress) {

				try {

					countingOut = new CountingOutputStream(
						new AftpFileTransfer$ProgressOutputStream(
							this,
							out,
							remotePath,
							currentRemoteDirectory,
							"",
							resumePosition,
							totalSize,
							PROGRESS_THRESHOLD
						)
					);

				} catch (Exception e) {

					throw passThrough(e);

				}

			} else {

				countingOut = new CountingOutputStream(
					out
				);

			}

			ProgressListener listener = downloadListener(
				remotePath,
				currentRemoteDirectory,
				"",
				resumePosition,
				totalSize,
				compress
			);

			long start = Clock.now();

			service.download(
				resolved,
				resumePosition,
				countingOut,
				compress,
				listener
			);

			raiseDownloadEvent(
				remotePath,
				"",
				countingOut.getBytesWritten(),
				Clock.elapsedSince(start)
			);

		} catch (Exception e) {

			raiseDownloadErrorEvent(
				remotePath,
				""
			);

			throw wrap(e);

		}

	}

	@Override
	public void resumeDownload(
		String localPath,
		String remotePath,
		long resumePosition
	) throws FileTransferException {

		@SuppressWarnings("resource")
		CountingOutputStream out = null;

		try {

			String resolved = resolveRemotePathFor(remotePath);

			FileEntry info = service.getFileInfo(resolved);
			long totalSize = info.size - resumePosition;
			File file = resolveLocalPathFor(localPath);
			boolean compress = compressionDecisionService.compressionRequiredFor(info.name, totalSize);

			if (compress) {

				try {

					out = new CountingOutputStream(

						new AftpFileTransfer$ProgressOutputStream(
							this,
							RandomAccessFileOutputStream.open(
								file,
								resumePosition,
								true
							),
							remotePath,
							currentRemoteDirectory,
							file.getAbsolutePath(),
							resumePosition,
							totalSize,
							PROGRESS_THRESHOLD
						)

					);


				} catch (Exception e) {

					throw passThrough(e);

				}

			} else {

				long localTotalSize;

				try {

					localTotalSize = file.exists() ? file.length() : 0L;

				} catch (Exception e) {

					throw passThrough(e);

				}


				out = new CountingOutputStream(
					RandomAccessFileOutputStream.open(
						file,
						localTotalSize,
						true
					)
				);

			}

			ProgressListener listener = downloadListener(
				remotePath,
				currentRemoteDirectory,
				file.getAbsolutePath(),
				resumePosition,
				totalSize,
				compress
			);

			long start = Clock.now();

			service.download(
				resolved,
				resumePosition,
				out,
				compress,
				listener
			);

			safeCheckChecksum(
				file,
				remotePath
			);

			safeSetModificationTime(
				file,
				info.modificationTime
			);

			raiseDownloadEvent(
				remotePath,
				file.getAbsolutePath(),
				out.getBytesWritten(),
				Clock.elapsedSince(start)
			);

		} catch (Exception e) {

			raiseDownloadErrorEvent(
				remotePath,
				localPath
			);

			throw wrap(e);

		} finally {

			IoUtils.closeQuietly(out);

		}

		if (Preconditions.getMarker() == null) {

			FileTransferEvent.setMarker("");

		}

	}

	@Override
	public void resumeUpload(
		File localFile,
		String remotePath,
		long resumePosition
	) throws FileTransferException {

		@SuppressWarnings("resource")
		CountingInputStream in = null;
		String resolved;
		long totalSize;
		boolean compress;

		try {

			resolved = resolveRemotePathFor(remotePath);
			totalSize = localFile.length() - resumePosition;
			compress = compressionDecisionService.compressionRequiredFor(localFile.getName(), totalSize);

			if (!compress) {

				in = new CountingInputStream(
					RandomAccessFileInputStream.open(
						localFile,
						resumePosition
					)
				);


			} else {

				try {


					in = new CountingInputStream(

						new AftpFileTransfer$ProgressInputStream(
							this,
							RandomAccessFileInputStream.open(
								localFile,
								resumePosition
							),
							localFile.getName(),
							currentRemoteDirectory,
							localFile.getAbsolutePath(),
							resumePosition,
							totalSize,
							PROGRESS_THRESHOLD
						)

					);

				} catch (Exception e) {

					throw passThrough(e);

				}

			}

			ProgressListener listener = uploadListener(
				localFile.getName(),
				currentRemoteDirectory,
				localFile.getAbsolutePath(),
				resumePosition,
				totalSize,
				compress
			);

			long start = Clock.now();

			service.upload(
				in,
				resolved,
				resumePosition,
				compress,
				listener
			);

			safeCheckChecksum(
				localFile,
				remotePath
			);

			safeSetModificationTime(
				localFile,
				remotePath
			);

			raiseUploadEvent(
				localFile.getAbsolutePath(),
				remotePath,
				in.getCount(),
				Clock.elapsedSince(start)
			);

		} catch (Exception e) {

			raiseUploadErrorEvent(
				localFile.getAbsolutePath(),
				remotePath
			);

			throw wrap(e);

		} finally {

			IoUtils.closeQuietly(in);

		}

	}

	@SuppressWarnings("resource")
	@Override
	public void resumeUpload(
		InputStream in,
		long count,
		String remotePath,
		long resumePosition
	) throws FileTransferException {

		try {

			String resolved = resolveRemotePathFor(remotePath);

			CountingInputStream cin = new CountingInputStream(in);

			ProgressListener listener = uploadListener(
				remotePath,
				currentRemoteDirectory,
				"",
				resumePosition,
				count,
				false
			);

			long start = Clock.now();

			service.upload(
				cin,
				resolved,
				resumePosition,
				false,
				listener
			);

			raiseUploadEvent(
				"",
				remotePath,
				cin.getCount(),
				Clock.elapsedSince(start)
			);

		} catch (Exception e) {

			raiseUploadErrorEvent(
				"",
				remotePath
			);

			throw wrap(e);

		}

	}

	@Override
	public boolean sameChecksum(
		File file,
		String remotePath
	) throws FileTransferException {

		try {

			byte[] localChecksum = Checksums.compute(
				file,
				Digests.defaultDigest()
			);

			String path = resolveRemotePathFor(remotePath);

			byte[] checksum = service.retrieve(
				path
			);

			return Arrays.equals(
				localChecksum,
				checksum
			);

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	public AftpFileTransfer setAuthToken(
		String authToken
	) {
		this.authToken = authToken;
		return this;
	}

	public AftpFileTransfer setCompressionDecision(
		Long compressionThreshold,
		String... compressedExtensions
	) {

		compressionDecisionService = new SizeAndExtensionDecisionService(
			compressionThreshold,
			compressedExtensions
		);

		return this;

	}

	public AftpFileTransfer setDataProtectionAlgorithm(
		String dataProtectionAlgorithm
	) {

		Preconditions.checkNotNull((Object) dataProtectionAlgorithm);

		this.dataProtectionAlgorithm = dataProtectionAlgorithm;

		return this;

	}

	public AftpFileTransfer setDataProtectionKeyLength(
		int dataProtectionKeyLength
	) {
		this.dataProtectionKeyLength = dataProtectionKeyLength;
		return this;
	}

	/**
	 * Changes the remote directory; fails if the resolved path is not a directory.
	 */
	@Override
	public FileTransfer setDir(
		String directory
	) throws FileTransferException {

		boolean t = FileTransferEvent.getMarker() != null;

		try {

			String resolved = resolveRemotePathFor(directory);

			FileEntry info = service.getFileInfo(resolved);

			if (t) {

				try {

					if (!info.isFolder()) {

						throw new Exception(
							String.format(
								decodedStrings[1],
								directory
							)
						);

					}

				} catch (Exception e) {

					throw passThrough(e);

				}

				currentRemoteDirectory = resolved;

				raiseEvent(
					new FileTransferChangeDirEvent(
						this,
						currentRemoteDirectory
					)
				);

			}

			return this;

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public FileTransfer setDirUp() throws FileTransferException {

		String directory = stripTrailingSeparator(
			currentRemoteDirectory
		);

		int separatorPos = directory.lastIndexOf(
			FILE_SEPARATOR
		);

		currentRemoteDirectory = separatorPos > 0 ? directory.substring(
			0,
			separatorPos
		) : "";

		raiseEvent(
			new FileTransferChangeDirEvent(
				this,
				currentRemoteDirectory
			)
		);

		return this;

	}

	public AftpFileTransfer setDownloadRate(
		long downloadRate
	) {
		this.downloadRate = Bandwidth.of(downloadRate);
		return this;
	}

	@Override
	public FileTransfer setFileTimestamp(
		String file,
		Date timestamp
	) throws FileTransferException {

		try {

			String resolved = resolveRemotePathFor(file);
			service.allocate(
				resolved,
				timestamp.getTime()
			);

		} catch (Exception e) {

			throw wrap(e);

		}

		return this;

	}

	public AftpFileTransfer setSecurityMode(
		AftpSecurityMode securityMode
	) {
		Preconditions.checkNotNull(securityMode);
		this.securityMode = securityMode;
		return this;
	}

	public AftpFileTransfer setSslKeyStore(
		KeyStore sslKeyStore
	) {
		this.sslKeyStore = sslKeyStore;
		return this;
	}

	public AftpFileTransfer setUploadRate(
		long uploadRate
	) {
		this.uploadRate = Bandwidth.of(uploadRate);
		return this;
	}

	public AftpFileTransfer setUseCongestionControl(
		boolean useCongestionControl
	) {
		this.useCongestionControl = useCongestionControl;
		return this;
	}

	public void suppressCompressionDecision() {
		compressionDecisionService = CompressionDecisionService.NEVER;
	}

	@Override
	public void upload(
		File localFile,
		String remotePath,
		boolean resume
	) throws FileTransferException {

		@SuppressWarnings("resource")
		CountingInputStream in = null;

		try {

			String resolved = resolveRemotePathFor(remotePath);

			long resumePosition = resume ? safeFileSizeOf(resolved) : 0L;
			long totalSize = localFile.length();
			boolean compress = compressionDecisionService.compressionRequiredFor(localFile.getName(), totalSize);

			if (!compress) {

				in = new CountingInputStream(
					RandomAccessFileInputStream.open(
						localFile,
						resumePosition
					)
				);

			} else {

				try {

					in = new CountingInputStream(

						new AftpFileTransfer$ProgressInputStream(
							this,
							RandomAccessFileInputStream.open(
								localFile,
								resumePosition
							),
							remotePath,
							currentRemoteDirectory,
							localFile.getAbsolutePath(),
							resumePosition,
							totalSize,
							PROGRESS_THRESHOLD
						)

					);

				} catch (Exception e) {

					throw passThrough(e);

				}

			}

			ProgressListener listener = uploadListener(
				remotePath,
				currentRemoteDirectory,
				localFile.getAbsolutePath(),
				resumePosition,
				totalSize,
				compress
			);

			long start = Clock.now();

			service.upload(
				in,
				resolved,
				resumePosition,
				compress,
				listener
			);

			safeCheckChecksum(
				localFile,
				remotePath
			);

			safeSetModificationTime(
				localFile,
				remotePath
			);

			raiseUploadEvent(
				localFile.getAbsolutePath(),
				remotePath,
				in.getCount(),
				Clock.elapsedSince(start)
			);

		} catch (Exception e) {

			raiseUploadErrorEvent(
				localFile.getAbsolutePath(),
				remotePath
			);

			throw wrap(e);

		} finally {

			IoUtils.closeQuietly(in);

		}

	}

	@Override
	public void uploadDir(
		File localDirectory,
		int maxRetries,
		boolean verifyChecksums,
		String remoteDirectory,
		int maxThreads
	) throws FileTransferException {

		uploadDirectoryOperation = new UploadDirectoryOperation(
			FileTransferOperation.NULL,
			localDirectory,
			remoteDirectory,
			Math.max(
				(maxRetries + 1),
				1
			),
			ATTEMPT_PERIOD,
			maxThreads > 0 ? Integer.valueOf(maxThreads) : null
		);

		boolean oldCheckingChecksum = checksumVerificationRequired;

		setChecksumVerificationRequired(verifyChecksums);

		uploadDirectoryOperation.applyTo(
			this
		);

		setChecksumVerificationRequired(oldCheckingChecksum);

	}

	@Override
	public String uploadUnique(
		File localFile
	) throws FileTransferException {

		try {

			String destination = service.execute(
				currentRemoteDirectory,
				localFile.getName()
			);

			upload(
				localFile,
				destination
			);

			return destination;

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	@Override
	public String uploadUnique(
		InputStream in,
		String remotePath
	) throws FileTransferException {

		try {

			String destination = service.execute(
				currentRemoteDirectory,
				remotePath
			);

			upload(
				in,
				in.available(),
				destination,
				false
			);

			return destination;

		} catch (Exception e) {

			throw wrap(e);

		}

	}

	private ProgressListener downloadListener(
		String fileName,
		String remoteDirectory,
		String localPath,
		long offset,
		long totalSize,
		boolean compress
	) {

		/*
		 * When compression is enabled the progress listener is not used;
		 * progress events are reported directly from the transferring stream.
		 */
		return compress ? ProgressListener.NULL : new AftpFileTransfer$TransferProgressListener(
			this,
			fileName,
			remoteDirectory,
			localPath,
			1,
			offset,
			totalSize
		);

	}

	private FileTransferRemoteFile fileFor(
		FileEntry entry
	) {

		return new FileTransferRemoteFile(
			entry.name,
			"",
			entry.isFolder(),
			false,
			entry.size,
			new Date(
				entry.modificationTime
			),
			entry.readable,
			entry.writable
		);

	}

	private void initService() throws Exception {

		try {

			initService4();

			startService();

		} catch (FtpReplyException e) {

			try {

				initService3();

				startService();

			} catch (FtpReplyException ie) {

				initService2();

				startService();

			}

		}

	}

	protected void disposeService() {

		boolean t = FileTransferEvent.getMarker() != null;

		FtpConnection connection = service;

		if (!t || connection != null) {

			connection.j();

			service = null;

		}

	}

	private void raiseDownloadErrorEvent(
		String remoteFile,
		String localFile
	) {

		raiseEvent(
			new FileTransferErrorEvent(
				this,
				remoteFile,
				currentRemoteDirectory,
				localFile,
				1
			)
		);

	}

	private void raiseDownloadEvent(
		String remoteFile,
		String localFile,
		long writtenBytes,
		long elapsedTime
	) {

		raiseEvent(
			new FileTransferDownloadEvent(
				this,
				remoteFile,
				currentRemoteDirectory,
				localFile,
				writtenBytes,
				elapsedTime,
				interrupted
			)
		);

	}

	private void raiseUploadErrorEvent(
		String localFile,
		String remoteFile
	) {

		raiseEvent(
			new FileTransferErrorEvent(
				this,
				remoteFile,
				currentRemoteDirectory,
				localFile,
				0
			)
		);

	}

	private void raiseUploadEvent(
		String localFile,
		String remoteFile,
		long writtenBytes,
		long elapsedTime
	) {

		raiseEvent(
			new FileTransferUploadEvent(
				this,
				remoteFile,
				currentRemoteDirectory,
				localFile,
				writtenBytes,
				elapsedTime
			)
		);

	}

	protected ConnectionListener connectionProtector() throws Exception {

		try {

			if (securityMode != AftpSecurityMode.NO_PROTECTION) {

				return new SslConnectionProtector(
					sslContext().getSocketFactory(),
					null,
					null,
					SslOptions.DEFAULT,
					true,
					false,
					new AftpFileTransfer$SslHandshakeEventForwarder(this)
				);

			}

		} catch (Exception e) {

			throw passThrough(e);

		}

		return ConnectionListener.NO_OP;

	}

	private long safeFileSizeOf(
		String remotePath
	) {

		try {

			return getFilesize(
				remotePath
			);

		} catch (Exception e) {

			return 0L;

		}

	}

	private String stripLeadingCurrentDirectory(
		String path
	) {

		boolean t = FileTransferEvent.getMarker() != null;
		String leadingSlash = decodedStrings[6];

		if (t) {

			if (!path.startsWith(leadingSlash)) {

				return path;

			}

			leadingSlash = LEADING_CURRENT_DIRECTORY;

		}

		return path.substring(
			leadingSlash.length()
		);

	}

	private String stripTrailingSeparator(
		String remoteDir
	) {

		boolean t = FileTransferEvent.getMarker() != null;
		int pos = remoteDir.length();

		if (t) {

			if ((pos <= 1)) {

				return remoteDir;

			}

			pos = remoteDir.endsWith(FILE_SEPARATOR) ? 1 : 0;

		}

		return pos != 0 ? remoteDir.substring(
			0,
			remoteDir.length() - 1
		) : remoteDir;

	}

	private ProgressListener uploadListener(
		String fileName,
		String remoteDirectory,
		String localPath,
		long offset,
		long totalSize,
		boolean compress
	) {

		return compress ? ProgressListener.NULL : new AftpFileTransfer$TransferProgressListener(
			this,
			fileName,
			remoteDirectory,
			localPath,
			0,
			offset,
			totalSize
		);

	}

	private FileTransferException wrap(
		ServerErrorException e
	) {

		switch (e.errorCode) {

			case NOT_AUTHENTICATED:

				return new FileTransferAuthenticationException();


			case NO_PERMISSIONS:

				return new FileTransferDeniedException();


			default:

				return new FileTransferException(
					e
				);

		}

	}

	private FileTransferException wrap(
		Throwable throwable
	) {

		boolean t = FileTransferEvent.getMarker() != null;
		boolean condition = throwable instanceof ServerErrorException;
		Throwable cause;

		if (t) {

			if (condition) {

				return wrap(
					(ServerErrorException) throwable
				);

			}

			cause = throwable.getCause();

			condition = cause instanceof ServerErrorException;

		}

		if (condition) {

			return wrap(
				(ServerErrorException) throwable.getCause()
			);

		}

		cause = throwable.getCause();

		if (!t) {

			return FileTransferException.wrap(
				cause
			);

		}

		if ((cause == null)) {

			return FileTransferException.wrap(
				throwable
			);

		}

		cause = throwable.getCause().getCause();

		if (!(cause instanceof ServerErrorException)) {

			return FileTransferException.wrap(
				throwable
			);

		}

		throwable = throwable.getCause();

		throwable = throwable.getCause();

		return wrap(
			(ServerErrorException) throwable
		);

	}

	protected SocketConnector rawConnector() {

		return SocketConnector.create(
			hostname,
			port,
			timeout
		);

	}

	protected SSLContext sslContext() throws Exception {

		boolean t = FileTransferEvent.getMarker() != null;
		KeyStore store;

		try {

			store = sslKeyStore;

			if (t) {

				if (store == null) {

					return SslContextFactory.defaultContext();

				}

				store = sslKeyStore;

			}

		} catch (Exception e) {

			throw passThrough(e);

		}

		return SslContextFactory.contextFor(
			store,
			""
		);

	}

	protected void startService() throws Exception {

		service.connect(
			(Void) null
		);

		securityMode.apply(
			service,
			username,
			password,
			authToken
		);

	}

	protected void initService2() throws Exception {

		service = FtpConnectionImpl.create(
			rawConnector(),
			connectionProtector(),
			dataProtectionAlgorithm,
			dataProtectionKeyLength,
			downloadRate,
			uploadRate,
			useCongestionControl,
			logger
		);

	}

	protected void initService3() throws Exception {

		service = FtpClient.create(
			rawConnector(),
			connectionProtector(),
			dataProtectionAlgorithm,
			dataProtectionKeyLength,
			downloadRate,
			uploadRate,
			useCongestionControl,
			logger
		);

	}

	protected void initService4() throws Exception {

		service = FileTransferConnection.create(
			rawConnector(),
			connectionProtector(),
			dataProtectionAlgorithm,
			dataProtectionKeyLength,
			downloadRate,
			uploadRate,
			useCongestionControl,
			logger
		);

	}

	private String resolveRemotePathFor(
		String remotePath
	) {

		return resolveRemotePathFor(
			currentRemoteDirectory,
			remotePath
		);

	}

	private String resolveRemotePathFor(
		String currentRemoteDirectory,
		String path
	) {

		String stripped = stripLeadingCurrentDirectory(
			path.trim()
		);

		boolean t = FileTransferEvent.getMarker() != null;

		stripped = stripTrailingSeparator(
			stripped
		);

		boolean startsWithSeparator = stripped.startsWith(
			FILE_SEPARATOR
		);

		if (t) {

			if (startsWithSeparator) {

				return stripped;

			}

			startsWithSeparator = ROOT_PATH.equals(currentRemoteDirectory);

		}

		return startsWithSeparator ? FILE_SEPARATOR + stripped : String.format(
			decodedStrings[2],
			currentRemoteDirectory,
			stripped
		).replace(
			decodedStrings[3],
			FILE_SEPARATOR
		);

	}

	private static Exception passThrough(
		Exception e
	) {

		return e;

	}

}
