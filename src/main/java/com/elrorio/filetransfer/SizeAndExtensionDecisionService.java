package com.elrorio.filetransfer;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Compresses a transfer when the file is at least the threshold in size (any size without one)
 * and its extension is not one of files that are compressed already.
 */
public class SizeAndExtensionDecisionService implements CompressionDecisionService {
    private final Long compressionThreshold;
    private final Set<String> compressedExtensions = new HashSet<>();

    public SizeAndExtensionDecisionService(Long compressionThreshold, String... compressedExtensions) {
        this.compressionThreshold = compressionThreshold;
        for (String extension : compressedExtensions) {
            this.compressedExtensions.add(extension.toLowerCase(Locale.ROOT));
        }
    }

    @Override
    public boolean compressionRequiredFor(String uri, long size) {
        if (compressionThreshold != null && size < compressionThreshold) {
            return false;
        }
        int dot = uri.lastIndexOf('.');
        return dot < 0 || !compressedExtensions.contains(uri.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
