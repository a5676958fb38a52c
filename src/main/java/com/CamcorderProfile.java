package com;

import unnamed.Temp;

/**
 * High-frame-rate camcorder profiles of the modification, keyed by the platform's quality id
 * (5 is 720p, 6 is 1080p). The host's profile helper uses one of these when it exists and the
 * platform profile otherwise. They are recorded at 120 fps; the profile proxy reports them as
 * 240 fps on the back camera.
 */
public class CamcorderProfile {
    //-------------------------------------------------------
    public static final int HFR_FRAME_RATE = 120;

    /** Quality id, width, height and video bitrate of each profile. */
    private static final int[][] HFR_PROFILES = {
            {5, 1280, 720, 30000000},
            {6, 1920, 1080, 42000000},
    };

    public static boolean getProfilehasHfr(int profileId) {
        return find(profileId) != null;
    }

    /**
     * A builder holding the profile of the given quality: H.264 in MPEG-4 with AAC stereo sound at
     * 48 kHz, codec profile and level left to the encoder (-1). Null when the modification has no
     * profile of that quality.
     */
    public static Temp getProfileHfr(int profileId) {
        int[] hfr = find(profileId);
        if (hfr == null) return null;
        Log.logInt("Get HFR Video Profile", profileId);
        Temp profile = new Temp();
        profile.setAudioBitRate(96000);
        profile.setAudioChannels(2);
        profile.setAudioCodec(3);
        profile.setAudioSampleRate(48000);
        profile.setFileFormat(2);
        profile.setQuality(profileId);
        profile.setVideoBitRate(hfr[3]);
        profile.setVideoCodec(2);
        profile.setVideoCodecProfile(-1);
        profile.setVideoCodecLevel(-1);
        profile.setVideoFrameHeight(hfr[2]);
        profile.setVideoFrameRate(HFR_FRAME_RATE);
        profile.setVideoFrameWidth(hfr[1]);
        return profile;
    }

    private static int[] find(int profileId) {
        for (int[] hfr : HFR_PROFILES) {
            if (hfr[0] == profileId) return hfr;
        }
        return null;
    }
}
