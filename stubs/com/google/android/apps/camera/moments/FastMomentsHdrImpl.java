// Stand-in for the host's fast HDR of motion-photo frames: keeps what it is made with.
package com.google.android.apps.camera.moments;

import com.google.googlex.gcam.Gcam;

import java.util.concurrent.Executor;

import unnamed.FastMomentsHdrOptions;
import unnamed.Logger;

public class FastMomentsHdrImpl {
    public final Logger logger;
    public final Gcam gcam;
    public final Executor executor;
    public final FastMomentsHdrOptions options;

    public FastMomentsHdrImpl(Logger logger, Gcam gcam, Executor executor, FastMomentsHdrOptions options) {
        this.logger = logger;
        this.gcam = gcam;
        this.executor = executor;
        this.options = options;
    }
}
