package com.elrorio.inet.client.crypto;

/**
 * The error reply of the second message set, laid out as in the first.
 */
public class ErrorReplyCodecV2 extends ErrorReplyCodec {
}
