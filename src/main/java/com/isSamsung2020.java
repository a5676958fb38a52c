/*
 * Writes a longer Samsung default set into a settings object that doubles as the preference store.
 * The set covers bitrate and preview floats, video, camera, motion and buffer entries, and
 * aux-camera strings. Four stored flags are read back by key and copied into dependent entries:
 * tracking focus, HDR instant, GL preview and motion photo. One buffer value is computed from
 * another that is already written, so that write must stay before the read. Some string
 * preferences are set by raw key, three of them through static PreferenceStore calls rather than
 * the store instance.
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

public final class isSamsung2020 {

	/**
	 * Vendor-specific default overrides (Samsung)
	 *
	 * @param p Settings receiving the defaults, backed by a {@link PreferenceStore}
	 * @param m Source of values already set, used for derived defaults
	 */
	public static void overrideDefaults(Settings p, Capabilities m) {
		// The typed setters live on the preference store
		PreferenceStore store = (PreferenceStore) p;

		// Between 16,777,216 and 33,554,432 a float holds only even integers, and 21627000 and
		// 24077120 are both even, so they are stored exactly.
		store.put(Bitrates.e, 21627000F);
		store.put(Bitrates.f, 24077120F);
		store.putEnabled(LogTags.an, true);
		store.putEnabled(LogTags.ak, true);

		store.putEnabled(LogTags.av, true);
		store.putEnabled(LogTags.ah, true);
		p.put(LogTags.a, 1);
		store.put(LogTags.t, true);
		store.put(LogTags.ac, true);

		// This is a single read shared by LogTags.G and Feature.f further down, so both entries
		// follow the same stored choice.
		boolean intelTf = PreferenceStore.readFlag("pref_tracking_focus_key");

		store.put(LogTags.G, intelTf);
		store.putFlag(LogTags.H, true);
		store.putFlag(LogTags.N, true);
		store.putFlag(LogTags.T, true);
		store.putFlag(LogTags.ab, true);
		store.putFlag(LogTags.am, true);
		store.putEnabled(LogTags.ad, true);
		p.put(LogTags.h, -1);
		store.put(Feature.a, 45.0F);
		store.put(Feature.b, 2.0F);
		store.putEnabled(Feature.c, true);
		store.putFlag(Feature.d, true);

		store.putEnabled(Feature.f, intelTf);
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
		store.putFlag(CameraSettings.Q, true);
		p.put(CameraSettings.k, 10);
		p.put(CameraSettings.l, 10);
		store.putFlag(CameraSettings.H, true);
		store.putFlag(CameraSettings.m, true);
		store.putFlag(CameraSettings.t, true);
		store.putEnabled(CameraSettings.D, true);
		store.putEnabled(CameraSettings.r, false);
		store.putEnabled(CameraSettings.o, true);
		store.putFlag(CameraSettings.P, true);
		p.put(CameraSettings.f, 5);
		p.put(CameraSettings.i, 5);
		p.put(CameraSettings.g, 5);
		// R and S take the strings "0" and "1" rather than integers, unlike the numeric p.put
		// calls around them.
		p.put(CameraSettings.R, "0");
		p.put(CameraSettings.S, "1");

		store.put(Output.d, false);

		store.put(Preview.b, 24030000F);
		store.put(Preview.c, 30096400F);
		// The GL-preview key is read at this point, so Preview.e reflects whatever is stored when
		// the defaults are applied.
		store.putEnabled(Preview.e, PreferenceStore.readFlag("pref_gl_preview_key"));
		store.putEnabled(Preview.f, true);
		// This value is read once and reused for seven Motion keys here and for LogLevels.g and f
		// near the end, so all nine entries agree.
		boolean motionPhoto = PreferenceStore.readFlag("pref_motion_photo_key");
		store.putEnabled(Motion.c, motionPhoto);
		store.putEnabled(Motion.e, motionPhoto);
		store.putEnabled(Motion.h, motionPhoto);
		store.putEnabled(Motion.l, motionPhoto);
		store.putEnabled(Motion.a, motionPhoto);
		store.putEnabled(Motion.n, motionPhoto);
		store.putEnabled(Motion.q, motionPhoto);
		store.putFlag(Buffers.h, true);
		store.putFlag(Buffers.i, true);
		// This write must stay ahead of Buffers.a, which reads the entry back through m; with 10
		// stored there, Buffers.a becomes 4 * 10 = 40. The read unboxes an Integer, so a value of
		// any other type would throw ClassCastException.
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

		store.putFlag(LogLevels.g, motionPhoto);
		store.putEnabled(LogLevels.f, motionPhoto);
		store.put(LogLevels.d, false);
		// These three defaults go through static PreferenceStore calls with raw string keys, not
		// through the typed store instance. All of their values are strings, the long numeric id
		// included.
		PreferenceStore.putDefault("pref_camera_aux_back_key", "0");
		PreferenceStore.putDefault("pref_aux_mode_key", "0");
		PreferenceStore.putDefault("pref_get_id_key", "2131427951");

		// Default aux camera entries
		store.putString("pref_aux_enable_id1_key", "1");
		store.putString("pref_aux_icon_id1_key", "2");
		store.putString("pref_aux_enable_id2_key", "1");
		store.putString("pref_aux_get_id2_key", "2");
		store.putString("pref_aux_icon_id2_key", "3");
	}
}
