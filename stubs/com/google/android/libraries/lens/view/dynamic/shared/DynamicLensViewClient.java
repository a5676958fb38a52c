// Stand-in for the lens host library's client interface: the object a host is built with.
package com.google.android.libraries.lens.view.dynamic.shared;

public interface DynamicLensViewClient {
}
