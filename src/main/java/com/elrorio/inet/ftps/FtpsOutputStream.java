/*
 * Wraps the data stream of an upload so that closing it also completes the FTP transfer on the
 * control connection. The constructor optionally connects and asks ftps for a stream to the named
 * file, passing startPosition and resume; writes and flush go straight to that stream. close
 * finishes the exchange and reports a negative server reply as an FtpException.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream for writing file data to an FTPS server.
 */

public class FtpsOutputStream extends OutputStream {
	private Ftps ftps;
	private boolean disconnectAfterClose;
    private OutputStream dataStream;

    public FtpsOutputStream(Ftps ftps, boolean connect, boolean disconnectAfterClose, String s, long startPosition, boolean resume)
    	throws FtpException, IOException
    {
        super();
        String hashtag = FtpsClient.getMarker();
        try
        {
            this.ftps = ftps;
            // Unlike in FtpsInputStream, this flag is stored whatever getMarker() returns.
            this.disconnectAfterClose = disconnectAfterClose;
            if(hashtag!=null)
            {
                if(connect)
                    ftps.connect();
                dataStream = ftps.getOutputStream(s, startPosition, resume);
            }
        }
        catch(FtpException ex)
        {
            // Only FtpException is caught here; any other IOException from connect or
            // getOutputStream passes through directly.
            throw ex;
        }
    }

    public void close() throws IOException
    {
    	try {
    		String hashtag = FtpsClient.getMarker();
	        // Closing the data stream first ends the upload, after which the server sends the
	        // transfer reply read below.
	        IoUtils.closeQuietly(dataStream);
	        Response response = null;
	        try
	        {
	            // A failed reply read is ignored so that the optional disconnect still runs.
	            response = ftps.readResponse();         
	        }
	        catch(FtpException e) { }
	        if(hashtag==null || disconnectAfterClose)
	            ftps.disconnect();
	        // Checked after the disconnect, so the connection is already released when the error
	        // reaches the caller.
	        if(response != null && response.isNegative())
	            throw new FtpException(response.toString());
    	}
    	catch (Exception e) {
        	// Passes the caught exception on unchanged, including checked ones that close does not
        	// declare.
        	throw rethrowUnchecked(e);
		}
    }

    public void flush() throws IOException
    {
        dataStream.flush();
    }

    public void write(int i) throws IOException
    {
        dataStream.write(i);
    }

    public void write(byte data[]) throws IOException
    {
        dataStream.write(data);
    }

    public void write(byte buffer[], int offset, int length) throws IOException
    {
        dataStream.write(buffer, offset, length);
    }

    /**
     * Rethrows the given exception unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
