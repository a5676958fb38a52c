/*
 * Resolves a host name to its textual IP address on its own thread and keeps the outcome for the
 * static accessors isResolved and getHostName.
 */
package com.elrorio.inet.ftps;

import java.net.InetAddress;

/**
 * Resolves a host name to its IP address in a separate thread.
 */

class FtpsClient$AsyncReverseDNSLookup extends Thread
{

    private boolean resolved;
    private String hostName;
    final FtpsClient ftpsClient;

    private FtpsClient$AsyncReverseDNSLookup(FtpsClient ftpsclient, String hostname)
    {
    	super();
    	ftpsClient = ftpsclient;
        hostName = hostname;
    }

    FtpsClient$AsyncReverseDNSLookup(FtpsClient ftpsclient, String hostname, FtpsClient$1 access)
    {
        this(ftpsclient, hostname);
    }

    static boolean isResolved(FtpsClient$AsyncReverseDNSLookup lookup)
    {
        return lookup.resolved;
    }

    static String getHostName(FtpsClient$AsyncReverseDNSLookup lookup)
    {
        return lookup.hostName;
    }

    public void run()
    {
        try
        {
            java.net.InetAddress addr = InetAddress.getByName(hostName);
            hostName = addr.getHostAddress();
            resolved = true;
        }
        catch(Exception e)
        {
            resolved = false;
        }
    }
}
