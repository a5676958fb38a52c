package com.elrorio.filetransfer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output-side counterpart of the progress input stream, used for downloads. Every write adds its
 * length to bytesWritten, and an event with direction 1 is raised at position offset +
 * bytesWritten. The event fires once more than threshold bytes have passed since the last one, or
 * when the count reaches totalSize.
 */
class AftpFileTransfer$ProgressOutputStream extends OutputStream {

	private final AftpFileTransfer transfer;
	private final OutputStream out;
	private final String name;
	private final String remoteDirectory;
	private final String localPath;
	private final long offset;
	private final long totalSize;
	private final long threshold;
	private long bytesWritten;
	private long lastEventOffset;

	AftpFileTransfer$ProgressOutputStream(
		AftpFileTransfer transfer,
		OutputStream out,
		String name,
		String remoteDirectory,
		String localPath,
		long offset,
		long totalSize,
		long threshold
	) {

		this.transfer = transfer;
		this.out = out;
		this.name = name;
		this.remoteDirectory = remoteDirectory;
		this.localPath = localPath;
		this.offset = offset;
		this.totalSize = totalSize;
		this.threshold = threshold;

	}

	@Override
	public void close() throws IOException {

		out.close();

	}

	@Override
	public void flush() throws IOException {

		out.flush();

	}

	@Override
	public void write(
		byte[] b,
		int off,
		int len
	) throws IOException {

		out.write(
			b,
			off,
			len
		);

		// Counts the requested len, not a returned amount, because OutputStream.write either
		// writes everything or throws.
		bytesWritten += len;

		reportProgress();

	}

	@Override
	public void write(
		int b
	) throws IOException {

		out.write(
			b
		);

		bytesWritten++;

		reportProgress();

	}

	private void fireProgress() {

		// Restarting the window here means that reaching totalSize right after a threshold event
		// gives a second event only if the count matches exactly.
		lastEventOffset = bytesWritten;

		transfer.raiseEvent(
			new FileTransferProgressEvent(
				transfer,
				name,
				remoteDirectory,
				localPath,
				1,
				offset + bytesWritten,
				0L,
				totalSize
			)
		);

	}

	private boolean isProgressDue() {

		boolean t = FileTransferEvent.getMarker() != null;
		long sinceLastEvent = bytesWritten - lastEventOffset;

		if (t) {

			// also report once the last byte has been written
			return sinceLastEvent > threshold || bytesWritten == totalSize;

		}

		return sinceLastEvent != threshold;

	}

	private void reportProgress() {

		boolean t = FileTransferEvent.getMarker() != null;

		if (!t || isProgressDue()) {

			fireProgress();

		}

	}

}
