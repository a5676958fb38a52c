package com.elrorio.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for data transformation.
 * 
 * The term "input" means data comes from external source to buffer/manipulate
 * (or any other internal processing) and the term "output" means data comes
 * in reverse direction - from internal processing (at memory) to external
 * storage/communication.
 * 
 *
 */
public interface StreamTransform {
	
	/**
	 * Instance that performs no data transformation.
	 */
	public static final StreamTransform IDENTITY = new NoOpTransform();
	
	/**
	 * Create and return new input stream that encrypts data from 
	 * <code>source</code>
	 * 
	 * @param source input stream to be wrapped
	 * @return encryption input stream
	 * 
	 * @throws IOException when creating input stream fails for some reason
	 */
	public InputStream encryptInput(InputStream source) throws IOException;

	/**
	 * Create and return new output stream that encrypts data to <code>target</code>
	 * 
	 * @param target output stream to be wrapped
	 * @return encryption output stream
	 * 
	 * @throws IOException when creating output stream fails for some reason
	 */
	public OutputStream encryptOutput(OutputStream target) throws IOException;
	
	/**
	 * Create and return new input stream that decrypts data from 
	 * <code>target</code>
	 * 
	 * @param target input steam to be wrapped
	 * @return decryption input stream
	 * 
	 * @throws IOException when creating input stream fails for some reason
	 */
	public InputStream decryptInput(InputStream target) throws IOException;

	/**
	 * Create and return new output stream that decrypts data to 
	 * <code>target</code>
	 * 
	 * @param target output stream to be wrapped
	 * @return decryption output stream
	 * 
	 * @throws IOException when creating output stream fails for some reason
	 */
	public OutputStream decryptOutput(OutputStream target) throws IOException;
	
}
