/*
 * Wraps an input stream so reading it also raises progress events on the owning transfer. Each
 * read or skip adds its byte count to a running total. reportProgress then checks isProgressDue,
 * and fireProgress raises an event with direction 0 and the absolute position, which is the start
 * offset plus the bytes consumed. Counting and reporting happen only while
 * FileTransferEvent.getMarker() returns non-null at the time of the call.
 */
package com.elrorio.filetransfer;

import java.io.IOException;
import java.io.InputStream;

class AftpFileTransfer$ProgressInputStream extends InputStream {

	private final AftpFileTransfer transfer;
	private final InputStream in;
	private final String name;
	private final String remoteDirectory;
	private final String localPath;
	private final long offset;
	private final long totalSize;
	private final long threshold;
	/**
	 * Bytes consumed through this wrapper so far, counted from zero and not including the start
	 * offset.
	 */
	private long bytesRead;
	/**
	 * Value of bytesRead at the last event, so the next event can wait until more than threshold
	 * bytes have passed.
	 */
	private long lastEventOffset;

	AftpFileTransfer$ProgressInputStream(
		AftpFileTransfer transfer,
		InputStream in,
		String name,
		String remoteDirectory,
		String localPath,
		long offset,
		long totalSize,
		long threshold
	) {

		this.transfer = transfer;
		this.in = in;
		this.name = name;
		this.remoteDirectory = remoteDirectory;
		this.localPath = localPath;
		this.offset = offset;
		this.totalSize = totalSize;
		this.threshold = threshold;

	}

	@Override
	public void close() throws IOException {

		in.close();

	}

	@Override
	public void mark(
		int readLimit
	) {

		in.mark(
			readLimit
		);

	}

	@Override
	public boolean markSupported() {

		return in.markSupported();

	}

	@Override
	public int read() throws IOException {

		boolean t = FileTransferEvent.getMarker() != null;

		int i = in.read();

		if (t && i != -1) {

			bytesRead++;

			reportProgress();

		}

		return i;

	}

	@Override
	public int read(
		byte[] b,
		int off,
		int len
	) throws IOException {

		boolean t = FileTransferEvent.getMarker() != null;

		// This local shadows the field, so the field must be written through this.bytesRead below.
		int bytesRead = in.read(
			b,
			off,
			len
		);

		if (t && bytesRead != -1) {

			this.bytesRead += bytesRead;

			reportProgress();

		}

		return bytesRead;

	}

	@Override
	public void reset() throws IOException {

		in.reset();

	}

	@Override
	public long skip(
		long n
	) throws IOException {

		boolean t = FileTransferEvent.getMarker() != null;

		long bytesSkipped = in.skip(
			n
		);

		if (t && bytesSkipped != -1L) {

			bytesRead += bytesSkipped;

			reportProgress();

		}

		return bytesSkipped;

	}

	@Override
	public int available() throws IOException {

		return in.available();

	}

	/**
	 * Records the current count before raising, which restarts the threshold window. The reported
	 * position is offset + bytesRead; for example, a resume from 1000 after 128 bytes reports
	 * 1128.
	 */
	private void fireProgress() {

		lastEventOffset = bytesRead;

		transfer.raiseEvent(
			new FileTransferProgressEvent(
				transfer,
				name,
				remoteDirectory,
				localPath,
				0,
				offset + bytesRead,
				0L,
				totalSize
			)
		);

	}

	/**
	 * With threshold 100 and 64-byte reads, the difference after 64 bytes is 64, so no event.
	 * After 128 bytes it is 128 > 100, so an event fires and the window restarts at 128.
	 */
	private boolean isProgressDue() {

		boolean t = FileTransferEvent.getMarker() != null;
		long sinceLastEvent = bytesRead - lastEventOffset;

		if (t) {

			return sinceLastEvent > threshold;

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
