// Stand-in for the host's factory of the bottom bar module's controller binding: each get() gives a
// new bottom bar controller.
package com.google.android.apps.camera.bottombar.dagger;

import com.google.android.apps.camera.bottombar.BottomBarController;
import unnamed.Factory;
import unnamed.Provider2;

public final class BottomBarControllerModule_ProvideBottomBarControllerFactory implements Factory<BottomBarController> {

    private BottomBarControllerModule_ProvideBottomBarControllerFactory() {}

    public static BottomBarControllerModule_ProvideBottomBarControllerFactory create(
            BottomBarControllerModule module, Provider2 provider, Provider2 provider2, Provider2 provider3) {
        return new BottomBarControllerModule_ProvideBottomBarControllerFactory();
    }

    @Override
    public BottomBarController get() {
        return new BottomBarController();
    }
}
