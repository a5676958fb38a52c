/*
 * Turns progress callbacks from the connection layer into progress events on the owning transfer.
 * Name, directories, direction (0 for upload, 1 for download) and totalSize are fixed when the
 * listener is built for one transfer.
 */
package com.elrorio.filetransfer;

import com.elrorio.inet.ftp2.ProgressListener;

class AftpFileTransfer$TransferProgressListener implements ProgressListener {

	private final AftpFileTransfer transfer;
	private final String name;
	private final String remoteDirectory;
	private final String localPath;
	private final int direction;
	private final long offset;
	private final long totalSize;

	AftpFileTransfer$TransferProgressListener(
		AftpFileTransfer transfer,
		String name,
		String remoteDirectory,
		String localPath,
		int direction,
		long offset,
		long totalSize
	) {

		this.transfer = transfer;
		this.name = name;
		this.remoteDirectory = remoteDirectory;
		this.localPath = localPath;
		this.direction = direction;
		this.offset = offset;
		this.totalSize = totalSize;

	}

	/**
	 * The byte count is taken as relative to the transfer start, so offset is added back. For
	 * example, a resume at 5000 with 300 bytes moved reports 5300.
	 */
	@Override
	public void onTransferProgress(
		long bytesTransferred
	) {

		transfer.raiseEvent(
			new FileTransferProgressEvent(
				transfer,
				name,
				remoteDirectory,
				localPath,
				direction,
				offset + bytesTransferred,
				0L,
				totalSize
			)
		);

	}

}
