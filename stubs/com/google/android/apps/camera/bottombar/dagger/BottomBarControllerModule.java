// Stand-in for the host's bottom bar module: it holds nothing here.
package com.google.android.apps.camera.bottombar.dagger;

public final class BottomBarControllerModule {
}
