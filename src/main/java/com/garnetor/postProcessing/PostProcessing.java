package com.garnetor.postProcessing;

import java.io.File;

/** Applies the post-processing effects that the settings turn on to a saved photo. */
public class PostProcessing {
    private final File file;

    public PostProcessing(File file) {
        this.file = file;
    }
}
