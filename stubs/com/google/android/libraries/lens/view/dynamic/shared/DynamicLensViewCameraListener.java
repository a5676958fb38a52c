// Stand-in for the lens host library's camera listener: the host learns of fatal camera errors.
package com.google.android.libraries.lens.view.dynamic.shared;

public interface DynamicLensViewCameraListener {
    void onFatalError(Throwable error);
}
