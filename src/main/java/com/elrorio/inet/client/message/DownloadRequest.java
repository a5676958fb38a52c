/*
 * Holds a download's file name, start offset, Bandwidth rate policy and secure and binary flags,
 * all final; accept dispatches the request with its transport to DownloadRequestVisitor's visit.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Bandwidth;
import com.elrorio.util.k.connection.MessageTransport;

/**
 * Asks for a file from an offset, under the rate policy of the transfer.
 */
public class DownloadRequest extends Command2<DownloadRequestVisitor> {
    public final String name;
    public final long offset;
    public final Bandwidth ratePolicy;
    public final boolean secure;
    public final boolean binary;

    /**
     * Stores each argument as given with no checks, so a null name or ratePolicy is kept as is.
     */
    public DownloadRequest(String name, long offset, Bandwidth ratePolicy, boolean secure, boolean binary) {
        this.name = name;
        this.offset = offset;
        this.ratePolicy = ratePolicy;
        this.secure = secure;
        this.binary = binary;
    }

    @Override
    public void accept(DownloadRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
