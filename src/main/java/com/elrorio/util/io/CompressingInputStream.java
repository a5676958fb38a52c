package com.elrorio.util.io;

import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;

import static com.elrorio.util.Preconditions.checkNotNull;

/**
 * An {@link InputStream} composite that compresses its
 * input data.
 * 
 */
public class CompressingInputStream extends InputStream {

	private static final int BUFFER_SIZE = 512;
	private static final int ONE_BYTE = 1;
	private static final int EOF_MARKER = -1;
	
	private final InputStream source;
	private final Deflater deflater;
	
	private final byte[] inputBuffer;
	private byte[] singleByte;
	
	private boolean finished;

	/**
	 * Creates an instance with default deflator and buffer size
	 * 
	 * @param source an input stream to compress
	 */
	public CompressingInputStream(final InputStream source) {
		this(source, new Deflater());
	}
	
	/**
	 * Creates an instance with specified deflator
	 * 
	 * @param source an input stream to compress
	 * @param deflater a deflator to use
	 */
	public CompressingInputStream(final InputStream source, final Deflater deflater) {
		this(source, deflater, BUFFER_SIZE);
	}
	
	/**
	 * Creates an instance with all parameters specified
	 * 
	 * @param source an input stream to compress
	 * @param deflater a deflator to use
	 * @param bufferSize a size of internal buffer to use
	 */
	public CompressingInputStream(final InputStream source, final Deflater deflater, final int bufferSize) {
		checkNotNull(source);
		this.source = source;
		
		checkNotNull(deflater);
		this.deflater = deflater;
		
		this.inputBuffer = new byte[bufferSize];
		this.singleByte = new byte[ONE_BYTE];
	}
	
	private void fillInput() throws IOException {
		if (deflater.needsInput()) {
			int count = source.read(inputBuffer, 0, inputBuffer.length);
			if (count > 0) {
			    deflater.setInput(inputBuffer, 0, count);
			} else if (count < 0) {
				deflater.finish();
			}
		}
	}	

	@Override
	public int available() throws IOException {
		return finished ? 0 : 1;
	}
	
	@Override
	public void close() throws IOException {
		try {
			deflater.end();
		} finally {
			IoUtils.closeQuietly(source);
		}
	}

	@Override
	public int read() throws IOException {
		int result = read(singleByte, 0, ONE_BYTE);
		return result == EOF_MARKER ? EOF_MARKER : singleByte[0] & 0xFF;
	}
	
	@Override
	public int read(final byte[] buffer, final int offset, final int bufferLength) throws IOException {
		int total = 0;
		int off = offset;
		int len = bufferLength;
		while ((len > 0) && !deflater.finished()) {
			fillInput();
			int count = deflater.deflate(buffer, off, len);
			total += count;
			off += count;
			len -= count;
		}
		if(total == 0) {
			if (deflater.finished()) {
				finished = true;
				total = -1;
			}
		}
		
		return total;
	}

	@Override
	public long skip(final long n) throws IOException {
		long total = 0;
		
		int length = (int)Math.min(n, Integer.MAX_VALUE);
		if(singleByte.length < BUFFER_SIZE) singleByte = new byte[BUFFER_SIZE];
		while(length > 0) {
			int length2 = Math.min(length, singleByte.length);
			int count = 0;
			if((count = read(singleByte, 0, length2)) < 0) {
				return total;
			}
			
			total += count;
			length -= count;
		}
		
		return total;
	}

}
