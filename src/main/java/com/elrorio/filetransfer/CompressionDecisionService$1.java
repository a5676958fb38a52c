package com.elrorio.filetransfer;

    /**
     * Compression policy that answers false for every URI and size.
     */
    final class CompressionDecisionService$1 implements CompressionDecisionService {

        @Override
        public boolean compressionRequiredFor(String uri, long size) {
            return false;
        }

    }
