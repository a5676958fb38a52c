package com.google.android.apps.camera.processing;

/** Stand-in for the host's capture processing service: x is true while a capture is processed. */
public class ProcessingService {
    public static boolean x;
}
