// Stand-in for the host's native auto-exposure parameters of a shot.
package com.google.googlex.gcam;

public class AeShotParams {
    public float exposureCompensation;
    public int c;

    public void a(float exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }

    public void c(int value) {
        this.c = value;
    }
}
