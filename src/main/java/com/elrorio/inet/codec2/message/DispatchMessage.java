package com.elrorio.inet.codec2.message;

/**
 * A SOCKS v5 request: sent with a header naming its command.
 */
public abstract class DispatchMessage extends Message2 {
}
