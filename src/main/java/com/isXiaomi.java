/*
 * Writes the Xiaomi default set into a settings object that must also be a preference store and,
 * for one entry, a FloatSettings. LogTags.G, Feature.f and the Motion and LogLevels entries get
 * literal values here instead of values copied from stored flags. Only the HDR-instant and
 * GL-preview flags are read back. One buffer size is derived from another written just before it,
 * so those two writes must keep their order.
 */
package com;

import unnamed.Bitrates;
import unnamed.VideoSettings;
import unnamed.Toggles;
import unnamed.Options;
import unnamed.Extras;
import unnamed.Feature;
import unnamed.Capabilities;
import unnamed.Settings;
import unnamed.FloatSettings;
import unnamed.LogTags;
import unnamed.CameraSettings;
import unnamed.Output;
import unnamed.Preview;
import unnamed.LogLevels;
import unnamed.Motion;
import unnamed.Buffers;
import unnamed.Feature3;
import unnamed.Misc;
import unnamed.PreferenceStore;

/**
 * Vendor-specific default overrides (Xiaomi)
 */
public final class isXiaomi {
	/**
	 * Vendor-specific default overrides (Xiaomi)
	 *
	 * @param p Settings receiving the defaults, backed by a {@link PreferenceStore}
	 * @param m Source of values already set, used for derived defaults
	 */
	public static void overrideDefaults(Settings p, Capabilities m) {
		// The typed setters live on the preference store
		PreferenceStore store = (PreferenceStore) p;

		// Both values lie between 16,777,216 and 33,554,432, where a float can hold only even
		// integers; both are even, so they are exact.
		store.put(Bitrates.e, 21627000F);
		store.put(Bitrates.f, 24077120F);
		store.putEnabled(LogTags.an, true);
		store.putEnabled(LogTags.ak, true);

		store.putEnabled(LogTags.av, true);
		store.putEnabled(LogTags.ah, true);
		p.put(LogTags.a, 1);
		store.put(LogTags.t, true);
		store.put(LogTags.ac, true);
		// This is fixed to true here, where the Samsung variants copy the stored tracking-focus
		// flag.
		store.put(LogTags.G, true);
		store.putFlag(LogTags.H, true);
		store.putFlag(LogTags.N, true);
		store.putFlag(LogTags.T, true);
		store.putFlag(LogTags.ab, true);
		store.putFlag(LogTags.am, true);
		store.putEnabled(LogTags.ad, true);
		// LogTags.a gets 1 and LogTags.h gets -1 as plain integers through p, not through the
		// store's typed setters.
		p.put(LogTags.h, -1);
		store.put(Feature.a, 45.0F);
		store.put(Feature.b, 2.0F);
		store.putEnabled(Feature.c, true);
		store.putFlag(Feature.d, true);
		store.putEnabled(Feature.f, true);
		store.putEnabled(Feature.e, true);
		store.putFlag(VideoSettings.A, true);
		store.putFlag(VideoSettings.B, true);
		store.putFlag(VideoSettings.q, false);
		store.put(VideoSettings.p, true);
		store.put(VideoSettings.o, true);
		store.putEnabled(VideoSettings.m, true);
		store.putEnabled(VideoSettings.n, false);
		store.putFlag(VideoSettings.k, false);
		p.put(VideoSettings.e, 300);
		store.putFlag(VideoSettings.v, false);
		store.putEnabled(Toggles.a, false);
		store.putEnabled(Options.b, false);
		// HDR instant is one of only two values in this variant that is still read from a stored
		// flag.
		boolean hdrInstant = PreferenceStore.readFlag("pref_use_hdr_instant_key");
		store.putEnabled(CameraSettings.E, hdrInstant);
		store.putFlag(CameraSettings.I, true);
		store.putFlag(CameraSettings.y, true);
		store.putFlag(CameraSettings.J, false);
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
		p.put(CameraSettings.l, 10);
		// The next line casts p to FloatSettings to set CameraSettings.x. If p is not one, it
		// throws ClassCastException, and every write above it has already happened.
		store.putFlag(CameraSettings.H, true);
		((FloatSettings) p).putFloat(CameraSettings.x, 500.0F);
		store.putFlag(CameraSettings.m, true);
		store.putFlag(CameraSettings.t, true);
		store.putEnabled(CameraSettings.D, true);
		store.putEnabled(CameraSettings.r, false);
		store.putEnabled(CameraSettings.o, true);
		store.putFlag(CameraSettings.P, true);
		p.put(CameraSettings.f, 5);
		p.put(CameraSettings.i, 5);
		p.put(CameraSettings.g, 5);
		p.put(CameraSettings.R, "0");
		p.put(CameraSettings.S, "1");
		store.put(Output.d, false);
		store.put(Preview.b, 24030000F);
		store.put(Preview.c, 30096400F);
		store.putEnabled(Preview.e, PreferenceStore.readFlag("pref_gl_preview_key"));
		store.putEnabled(Preview.e, true);
		store.putEnabled(Preview.f, true);
		store.putEnabled(Motion.c, true);
		store.putEnabled(Motion.e, true);
		store.putEnabled(Motion.h, true);
		// Motion.l is the only Motion key that defaults to false in this list.
		store.putEnabled(Motion.l, false);
		store.putEnabled(Motion.a, true);
		store.putEnabled(Motion.n, true);
		store.putEnabled(Motion.q, true);
		store.putFlag(Buffers.h, true);
		store.putFlag(Buffers.i, true);
		// Buffers.a reads this entry back through m, so this write has to come first; with 10
		// stored, Buffers.a becomes 40. The unboxing cast throws ClassCastException if the stored
		// value is not an Integer.
		p.put(Buffers.b, 10);
		// Four times the value just set above
		p.put(Buffers.a, 4 * (Integer) m.get(Buffers.b).value());
		p.put(Buffers.c, 32);
		p.put(Buffers.g, 0);
		p.put(Buffers.f, 0);
		p.put(Buffers.e, 0);
		store.put(Feature3.c, 1.0F);
		store.put(Feature3.d, 2.0F);
		store.putEnabled(Feature3.p, true);
		store.putEnabled(Feature3.q, true);
		store.putEnabled(Feature3.o, true);
		p.put(Feature3.a, 5);
		store.putFlag(Feature3.e, true);
		store.putFlag(Feature3.i, false);
		store.putEnabled(Feature3.l, true);
		store.putFlag(Feature3.j, true);
		store.putFlag(Feature3.k, true);
		store.putFlag(Feature3.t, true);
		p.put(VideoSettings.h, 0);
		store.putEnabled(Misc.e, true);
		store.putEnabled(Misc.d, true);
		store.putEnabled(Extras.a, true);
		// This is a literal true, where the Samsung variants copy the motion-photo flag.
		store.putFlag(LogLevels.g, true);
		store.putEnabled(LogLevels.f, true);
		store.put(LogLevels.d, false);
	}
}
