/*
 * Writes a fixed set of Samsung default values into one settings object in a single static call,
 * using the typed setters of the preference store that the settings object must also be. Three
 * stored flags are read back by key, and their values are copied into dependent entries; every
 * other value is a literal. The class keeps no state and the method returns nothing.
 */
package com;

import unnamed.Capabilities;
import unnamed.LogLevels;
import unnamed.LogTags;
import unnamed.Feature;
import unnamed.Preview;
import unnamed.Settings;
import unnamed.CameraSettings;
import unnamed.Toggles;
import unnamed.Options;
import unnamed.Feature3;
import unnamed.PreferenceStore;
import unnamed.VideoSettings;

public final class isSamsung {

	/**
	 * Vendor-specific default overrides (Samsung)
	 *
	 * @param p Settings receiving the defaults, backed by a {@link PreferenceStore}
	 */
	public static void overrideDefaults(Settings p, Capabilities m) {
		// The typed setters live on the preference store
		PreferenceStore store = (PreferenceStore) p;
		// The cast above throws ClassCastException if p is not a PreferenceStore, and it does so
		// before any value is written.
		store.putEnabled(LogTags.av, true);
		store.putEnabled(LogTags.ah, true);
		store.put(LogTags.t, true);
		store.put(LogTags.ac, true);

		// This flag is read once and reused, so LogTags.G and Feature.f always receive the same
		// tracking-focus value.
		boolean intelTf = PreferenceStore.readFlag("pref_tracking_focus_key");

		store.put(LogTags.G, intelTf);
		store.putFlag(LogTags.H, true);
		store.putEnabled(LogTags.ad, true);
		store.putFlag(Feature.d, true);
		store.putEnabled(Feature.f, intelTf);
		store.putEnabled(Feature.e, true);

		store.putFlag(VideoSettings.A, true);
		store.putFlag(VideoSettings.B, true);
		p.put(VideoSettings.b, 240);
		store.putFlag(VideoSettings.q, false);
		store.put(VideoSettings.p, true);
		store.put(VideoSettings.o, true);
		store.putEnabled(VideoSettings.m, true);
		store.putEnabled(VideoSettings.n, false);
		p.put(VideoSettings.e, 300);

		store.putFlag(VideoSettings.v, false);
		store.putEnabled(Toggles.a, false);
		store.putEnabled(Options.b, false);
		// The stored HDR-instant flag decides CameraSettings.E, while the camera flags that follow
		// are all literals.
		boolean hdrInstant = PreferenceStore.readFlag("pref_use_hdr_instant_key");
		store.putEnabled(CameraSettings.E, hdrInstant);
		store.putFlag(CameraSettings.I, true);
		store.putFlag(CameraSettings.y, true);
		store.putFlag(CameraSettings.J, true);
		store.putFlag(CameraSettings.A, false);
		store.putFlag(CameraSettings.z, true);
		store.putFlag(CameraSettings.K, false);
		store.putFlag(CameraSettings.L, false);
		store.putFlag(CameraSettings.M, false);
		store.putFlag(CameraSettings.N, false);
		store.putFlag(CameraSettings.O, false);
		store.putFlag(CameraSettings.P, false);
		store.putFlag(CameraSettings.Q, false);
		p.put(CameraSettings.k, 10);
		store.putFlag(CameraSettings.H, true);
		store.putFlag(CameraSettings.m, true);
		store.putFlag(CameraSettings.t, true);
		p.put(CameraSettings.S, "1");

		// Between 16,777,216 and 33,554,432 a float can hold only even integers, so these even
		// values are exact but an odd one would be rounded.
		store.put(Preview.b, 24030000F);
		store.put(Preview.c, 30096400F);
		store.put(Feature3.c, 1.0F);
		store.put(Feature3.d, 2.0F);
		store.putFlag(Feature3.e, true);
		store.putFlag(Feature3.t, true);

		p.put(VideoSettings.h, 0);

		// One read feeds both LogLevels.g and LogLevels.f, which keeps the two motion-photo
		// entries in step.
		boolean motionPhoto = PreferenceStore.readFlag("pref_motion_photo_key");
		store.putFlag(LogLevels.g, motionPhoto);
		store.putEnabled(LogLevels.f, motionPhoto);
		store.put(LogLevels.d, false);
	}
}
