package com.elrorio.filetransfer;

/**
 * Decides from a URI and size whether to compress; NEVER and ALWAYS are fixed answers.
 */
public interface CompressionDecisionService {

    boolean compressionRequiredFor(String uri, long size);

    CompressionDecisionService NEVER = new CompressionDecisionService$1();
    CompressionDecisionService ALWAYS = new CompressionDecisionService$2();

}
