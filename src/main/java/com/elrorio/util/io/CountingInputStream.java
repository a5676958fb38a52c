package com.elrorio.util.io;

import java.io.IOException;
import java.io.InputStream;

import static com.elrorio.util.Preconditions.checkNotNull;

/**
 * An input stream wrapper that counts the bytes passed through it
 * and reports the count to a listener.
 */
public class CountingInputStream extends InputStream {

	private static final String[] STRINGS;

	private final InputStream source;
	private final boolean closeSource;
	private final ProgressListener listener;
	
	private long count;

	static {
		// decodes the string constants
		String[] decoded = new String[3];
		char partLength = '\u001a';
		int end = -1;
		int index = 0;
		while (true) {
			int start = end + 1;
			end = partLength + start;
			char[] chars = ""
					.substring(start, end).toCharArray();
			int length = chars.length;
			for (int pos = 0; length > pos; pos++) {
				char ch = chars[pos];
				int key = pos % 7;
				chars[pos] = (char) (ch ^ ((key != 0
						? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 33 : 16 : 21 : 18 : 29 : 24 : 55) ^ 0x53));
			}
			String text = new String(chars).intern();
			int nextIndex = index + 1;
			decoded[index] = text;
			if (end >= 48) {
				STRINGS = decoded;
				break;
			}
			partLength = "".charAt(end);
			index = nextIndex;
		}
	}

	/**
	 * Creates input stream that changes counter on input data. Specified
	 * <code>source</code> stream will be closed on its close
	 * 
	 * @param source an input stream to wrap
	 * 
	 * @see #CountingInputStream(InputStream, boolean)
	 */
	public CountingInputStream(final InputStream source) {
		this(source, true);
	}
	
	/**
	 * Creates input stream that changes counter on input data
	 * 
	 * @param source an input stream to wrap
	 * @param closeSource if source stream must be closed on this stream close
	 * 
	 * @see #CountingInputStream(InputStream, boolean, ProgressListener)
	 */
	public CountingInputStream(final InputStream source, final boolean closeSource) {
		this(source, closeSource, ProgressListener.NONE);
	}

	/**
	 * Creates input stream that changes counter on input data
	 * 
	 * @param source an inputt stream to wrap
	 * @param closeSource if source stream must be closed on this stream close
	 * @param listener a listener
	 */
	public CountingInputStream(
			final InputStream source, 
			final boolean closeSource,
			final ProgressListener listener
	) {
		checkNotNull(source);
		this.source = source;
		
		this.closeSource = closeSource;
		
		checkNotNull(listener);
		this.listener = listener;
		
		this.count = 0;
	}
	
	/**
	 * @return amount of bytes streamed via this input stream instance
	 */
	public long getCount() {
		return count;
	}
	
	@Override
	public int available() throws IOException {
		return source.available();
	}

	@Override
	public void close() throws IOException {
		if(closeSource) source.close();
		listener.onClose(this, count);
	}

	@Override
	public void mark(final int readlimit) {
		source.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return source.markSupported();
	}

	@Override
	public int read() throws IOException {
		final int result = source.read();
		if(result != -1) {
			listener.onProgress(this, ++count);
		}
		
		return result;
	}

	@Override
	public int read(final byte[] buffer, final int offset, final int length) throws IOException {
		final int result = source.read(buffer, offset, length);
		if(result != -1) {
			count += result;
			listener.onProgress(this, count);
		}
		
		return result;
	}

	@Override
	public void reset() throws IOException {
		source.reset();
	}

	@Override
	public long skip(final long n) throws IOException {
		final long result = source.skip(n);
		listener.onProgress(this, count += result);
		return result;
	}
	
	@Override
	public String toString() {		
		return STRINGS[0] + source + STRINGS[2] + closeSource + STRINGS[1] + count + "";
	}
	
}
