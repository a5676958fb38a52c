/*
 * Holds one int status; toString prints it in decimal, so status 7 shows as "7".
 */
package com.elrorio.inet.client.dh.message;

import com.elrorio.inet.client.message.Settings2;

/**
 * A status code from the server.
 */
public class StatusMessage extends Settings2 {
    public final int status;

    public StatusMessage(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return String.valueOf(status);
    }
}
