/*
 * Wraps the data stream of a download so that closing it also completes the FTP transfer on the
 * control connection. The constructor optionally connects and asks ftps for the stream of the file
 * from startPosition; reads, skips and available pass straight to that stream. close finishes the
 * exchange and reports a negative server reply as an FtpException.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream for reading file data from an FTPS server.
 */

public class FtpsInputStream extends InputStream
{

    private Ftps ftps;
    private InputStream dataStream;
    private boolean disconnectAfterClose;

    public FtpsInputStream(Ftps ftps, boolean connect, boolean disconnectAfterClose, String filename, long startPosition) throws IOException, FtpException
    {
        super();
        String hashtag = FtpsClient.getMarker();
        try{
	        this.ftps = ftps;
	        if(hashtag!=null){
	            if(connect)
	                ftps.connect();
	            dataStream = ftps.getInputStream(filename, startPosition);
	            // disconnectAfterClose is only stored when getMarker() is non-null, otherwise it
	            // stays false; close still disconnects in that case because of the null check
	            // there.
	            this.disconnectAfterClose = disconnectAfterClose;
	        }
        }
        catch(Exception ex){
        	throw ex;
        }
    }

    public synchronized int available() throws IOException
    {
        return dataStream.available();
    }

    public void close() throws IOException
    {
    	try {
	    	String hashtag = FtpsClient.getMarker();
	        // The data stream is closed first because the server sends its transfer reply only
	        // after the data connection ends.
	        IoUtils.closeQuietly(dataStream);
	        Response response = null;
	        try
	        {
	            // A failure to read the reply is ignored so that the disconnect below still
	            // happens.
	            response = ftps.readResponse();
	        }
	        catch(FtpException e) { }
	        if(hashtag==null || disconnectAfterClose)
	            ftps.disconnect();
	        // The error is raised after the disconnect, so the connection is already closed when
	        // the caller sees it.
	        if(response != null && response.isNegative())
	            throw new FtpException(response.toString());
    	}
    	catch (Exception e) {
        	// Rethrows whatever was caught, checked or not, without wrapping it.
        	throw rethrowUnchecked(e);
		}
    }

    public int read() throws IOException
    {
        return dataStream.read();
    }

    public int read(byte data[]) throws IOException
    {
        return dataStream.read(data);
    }

    public int read(byte data[], int offset, int length) throws IOException
    {
        return dataStream.read(data, offset, length);
    }

    public synchronized long skip(long n) throws IOException
    {
        return dataStream.skip(n);
    }

    /**
     * Rethrows the given exception unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast is unchecked, so the original exception is thrown at runtime; the
        // RuntimeException return type only lets callers write throw, which keeps the compiler's
        // flow analysis satisfied.
        throw (T) thrown;
    }
}
