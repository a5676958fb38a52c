package com.elrorio.inet.ftp2.client.message;

import com.elrorio.inet.client.message.Settings2;

/**
 * Sets the transfer mode of the session and whether transfers are secured.
 */
public class TransferModeRequest extends Settings2 {
    public final String mode;
    public final boolean secured;

    public TransferModeRequest(String mode, boolean secured) {
        this.mode = mode;
        this.secured = secured;
    }
}
