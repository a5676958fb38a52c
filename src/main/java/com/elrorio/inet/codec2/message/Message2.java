package com.elrorio.inet.codec2.message;

/**
 * A SOCKS v5 message.
 */
public abstract class Message2 {
}
