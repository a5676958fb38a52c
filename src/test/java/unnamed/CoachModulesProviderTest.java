/*
 * Runs the tasks CoachModulesProvider returns and checks that they register the horizon HUD with
 * the registrar and install the selfie-angle coach into the setup scope, and that mode changes
 * reach the coach. The flag lookup reads the capabilities set on each call, so removing a
 * capability changes what a later provider sees.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CoachModulesProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCoachTasksInstallTheHudAndTheSelfieCoach() {
        Set<String> capabilities = new HashSet<>(List.of(Capability.COACHING, Capability.HORIZON_HUD, Capability.SELFIE_ANGLE));
        // Keys in the set answer Maybe.of(TRUE); any other key answers Absent.INSTANCE rather than
        // a false value.
        Capabilities flags = key -> capabilities.contains(key) ? Maybe.of(Boolean.TRUE) : Absent.INSTANCE;
        // The host's part: the registrar, setup scope, module host and coach handed to the provider.
        CoachRegistrar registrar = new CoachRegistrar();
        CoachSetupScope scope = new CoachSetupScope();
        Registry hostRegistry = new Registry();
        // A factory whose product supplies the one shared hostRegistry.
        ModuleFactory host = () -> () -> hostRegistry;
        BooleanFlag hudFlag = new BooleanFlag(true);
        BooleanFlag modeFlag = new BooleanFlag(CaptureMode2.PHOTO);
        SelfieAngleCoach coach = new SelfieAngleCoach(hudFlag, new CoachServices(), app, null, Runnable::run, null);
        SettingsProvider settings = () -> null;
        Maybe2 tasks = (Maybe2) new CoachModulesProvider(() -> flags, () -> hudFlag, () -> registrar, () -> null, () -> scope,
                settings, () -> coach, () -> modeFlag, host).get();
        assertEquals(2, tasks.size());
        // The registrar and scope are checked only after every returned task has run.
        for (Object task : tasks) {
            ((Task2) task).run();
        }
        // Takes the first registered HUD spec from the registrar's map.
        HudSpec hud = registrar.huds.keySet().iterator().next();
        assertEquals("HorizonHUD", hud.name);
        assertTrue(hud.modes.contains(CaptureMode2.LONG_EXPOSURE));
        assertSame(hudFlag, hud.enabledFlag);
        assertEquals(List.of(coach), scope.modules);
        // A mode change reaches the coach through the flag the listener observes.
        modeFlag.set(CaptureMode2.VIDEO);
        assertEquals(CaptureMode2.VIDEO, coach.coachMode);
        // Without the coaching capability there are no tasks.
        capabilities.remove(Capability.COACHING);
        // The same suppliers built again yield no tasks once COACHING is missing, even though
        // HORIZON_HUD and SELFIE_ANGLE remain.
        assertEquals(0, ((Maybe2) new CoachModulesProvider(() -> flags, () -> hudFlag, () -> registrar, () -> null, () -> scope,
                settings, () -> coach, () -> modeFlag, host).get()).size());
    }
}
