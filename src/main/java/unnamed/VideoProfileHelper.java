/*
 * Resolves profile data by profile id. HFR lookups prefer com.CamcorderProfile; otherwise the
 * Android CamcorderProfile is read for the numeric camera id and converted through
 * AbstractProfileData. adjustBitrate applies fixed-order adjustments, and two methods return fixed
 * id lists.
 */
package unnamed;

import com.CamcorderProfile;
import com.Log;

/**
 * Looks up camcorder profiles and adjusts recording bitrates.
 */
public final class VideoProfileHelper {

    /**
     * Order matters: a resolution equal to RES_2160P first forces 48000000, the workaround flag
     * then scales by 0.9 and rounds, so 48000000 becomes 43200000, and the override check runs
     * last, so an override of 0 or below leaves 43200000 in place. resolution must be non-null.
     */
    public static int adjustBitrate(int bitrate, VideoResolution resolution, boolean using4KWorkarounds, Maybe overrideBitrate) {
        if (resolution.equals(VideoResolution.RES_2160P)) {
            bitrate = 48000000;
            new StringBuilder(48).append("Adjusting bitrate due to 4K video to ").append(bitrate).toString();
        }
        if (using4KWorkarounds) {
            bitrate = Math.round(((float) bitrate) * 0.9f);
            new StringBuilder(41).append("Adjusting bitrate for HEVC to ").append(bitrate).toString();
        }
        // A positive override replaces any bitrate computed above
        if (overrideBitrate.isPresent() && ((Integer) overrideBitrate.get()).intValue() > 0) {
            bitrate = ((Integer) overrideBitrate.get()).intValue();
            new StringBuilder(48).append("Adjusting bitrate due to override to ").append(bitrate).toString();
        }
        return bitrate;
    }

    /**
     * Integer.parseInt runs only on the platform path, so a non-numeric camera id throws
     * NumberFormatException only when no HFR profile exists.
     */
    public static ProfileData getHfrVideoProfile(CameraConfig cameraId, ExtendedProfileSelector request) {
        final int profileId = request.profileId;
        final Temp profile;
        // The vendor HFR profile is used when it exists, the platform profile otherwise
        if (CamcorderProfile.getProfilehasHfr(profileId)) {
            profile = CamcorderProfile.getProfileHfr(profileId);
        } else {
            int cameraIdInt = Integer.parseInt(cameraId.value);
            Log.logInt("Get Video Profile HSR", profileId);
            android.media.CamcorderProfile androidProfile = android.media.CamcorderProfile.get(cameraIdInt, profileId);
            profile = AbstractProfileData.builderFromProfile(androidProfile);
        }
        return profile.build();
    }

    /**
     * Always reads the platform profile, so the camera id must parse as an int.
     */
    public static ProfileData getVideoProfile(CameraConfig cameraId, AudioProfileSelector request) {
        int cameraInt = Integer.parseInt(cameraId.value);
        int profileId = request.profileId;
        Log.logInt("Get Video Profil", profileId);
        android.media.CamcorderProfile androidProfile = android.media.CamcorderProfile.get(cameraInt, profileId);
        Temp profile = AbstractProfileData.builderFromProfile(androidProfile);
        return profile.build();
    }

    /**
     * Returns a new array on each call, so a caller may modify its copy; the ids run 1 to 14 plus
     * 16.
     */
    public static int[] getSupportedProfileIds() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16};
    }

    /**
     * Short-circuits on the com.CamcorderProfile check; the camera id is parsed and the platform
     * queried only when that check is false.
     */
    public static boolean hasHfrProfile(CameraConfig cameraId, ExtendedProfileSelector request) {
        int profileId = request.profileId;
        boolean hasHfrProfile = CamcorderProfile.getProfilehasHfr(profileId);
        if (!hasHfrProfile) {
            int integer = Integer.parseInt(cameraId.value);
            Log.logInt("hasProfile HSF", profileId);
            hasHfrProfile = android.media.CamcorderProfile.hasProfile(integer, profileId);
        }
        return hasHfrProfile;
    }

    public static int[] getLegacyProfileIds() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    }
}
