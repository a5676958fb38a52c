/*
 * Checks, for each device profile class, what its static overrideDefaults writes into a fresh
 * PreferenceStore given fixed capabilities. It also checks how two profiles treat values already
 * held in the app-wide static PreferenceStore settings. The helper overrides finds the method by
 * reflection and runs it, so every test goes through the same call. Any setString value a test
 * relies on must be written before the call it is meant to affect.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import unnamed.Buffers;
import unnamed.ImageBuffers;
import unnamed.Jpeg;
import unnamed.LogTags;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceDefaultsTest {
    private static final Class<?>[] DEVICES = {isAsus2019.class, isDefaults.class, isOnePlus2014.class, isOnePlus2016.class,
            isOnePlus2019.class, isOnePlus2020.class, isOppo2020.class, isSD845.class, isSamsung.class, isSamsung2020.class,
            isXiaomi.class, isXiaomi2018.class, isXiaomi2019.class};

    /**
     * Each capability is set to 3 so every profile sees the same inputs. The last public method
     * named overrideDefaults wins. invoke with a null target works only because that method is
     * static, and a class without the method fails here with NullPointerException.
     */
    private static PreferenceStore overrides(Class<?> device) throws Exception {
        PreferenceStore capabilities = new PreferenceStore();
        capabilities.put(ImageBuffers.maxBuffers, 3);
        capabilities.put(Jpeg.frameCount, 3);
        capabilities.put(Buffers.b, 3);
        PreferenceStore store = new PreferenceStore();
        Method overrideDefaults = null;
        for (Method method : device.getMethods()) if (method.getName().equals("overrideDefaults")) overrideDefaults = method;
        overrideDefaults.invoke(null, store, capabilities);
        return store;
    }

    @Test
    public void everyDeviceWritesItsDefaultsIntoTheStore() throws Exception {
        for (Class<?> device : DEVICES) {
            PreferenceStore store = overrides(device);
            boolean written = false;
            // A profile passes if it writes any one of the three keys; it need not write all of
            // them.
            for (String key : new String[]{LogTags.av, LogTags.auxHistogram, LogTags.standardAspectEnabled}) written |= store.get(key).isPresent();
            assertTrue(device.getSimpleName(), written);
        }
        assertEquals(12, overrides(isOnePlus2019.class).get(Jpeg.maxFrameCount).value());
        assertEquals(12, overrides(isAsus2019.class).get(ImageBuffers.maxPendingBuffers).value());
        assertEquals(12, overrides(isXiaomi.class).get(Buffers.a).value());
        assertEquals("1", overrides(isSamsung2020.class).get("pref_aux_enable_id1_key").value());
        // Reads the app-wide value that the profile runs above left behind, not anything in the
        // returned stores.
        assertEquals(2131427951, PreferenceStore.getInt("pref_get_id_key"));
    }

    @Test
    public void pixelBinningSwitchesTheAsusFlagsAndIsTurnedOnAfterwards() throws Exception {
        // Without the pixel binning preference set, the Asus profile writes false for
        // trackingFocus. After the preference is set to "1", the same call writes true and copies
        // "1" into the returned store.
        assertEquals(false, overrides(isAsus2019.class).get(LogTags.trackingFocus).value());
        PreferenceStore.setString("pref_pixel_binning_key", "1");
        PreferenceStore store = overrides(isAsus2019.class);
        assertEquals(true, store.get(LogTags.trackingFocus).value());
        assertEquals("1", store.get("pref_pixel_binning_key").value());
    }

    @Test
    public void samsung2020KeepsAnAuxIdAlreadyChosenWhereOnePlus2019ResetsIt() throws Exception {
        // A value already chosen before the calls: isSamsung2020 leaves it alone, then
        // isOnePlus2019 overwrites it with the same number the first test expects.
        PreferenceStore.setString("pref_get_id_key", "7");
        overrides(isSamsung2020.class);
        assertEquals(7, PreferenceStore.getInt("pref_get_id_key"));
        overrides(isOnePlus2019.class);
        assertEquals(2131427951, PreferenceStore.getInt("pref_get_id_key"));
    }
}
