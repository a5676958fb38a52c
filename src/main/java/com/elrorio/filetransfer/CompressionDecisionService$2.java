package com.elrorio.filetransfer;

    /**
     * Compression policy that answers true for every URI and size.
     */
    final class CompressionDecisionService$2 implements CompressionDecisionService {

        @Override
        public boolean compressionRequiredFor(String uri, long size) {
            return true;
        }

    }
