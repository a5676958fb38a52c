/*
 * Copies a full set of thirteen profile fields into a new Temp builder, either from a platform
 * CamcorderProfile or from any ProfileData. Callers then change a few values on the builder and
 * build a new profile.
 */
package unnamed;

import android.media.CamcorderProfile;

public abstract class AbstractProfileData implements ProfileData {

	/**
	 * Reads the public fields of the CamcorderProfile directly.
	 */
	public static Temp builderFromProfile(CamcorderProfile profile) {
		Temp bt = new Temp();

		bt.setAudioBitRate(profile.audioBitRate);
		bt.setAudioChannels(profile.audioChannels);
		bt.setAudioCodec(profile.audioCodec);
		bt.setAudioSampleRate(profile.audioSampleRate);
		bt.setFileFormat(profile.fileFormat);
		bt.setQuality(profile.quality);
		bt.setVideoBitRate(profile.videoBitRate);
		bt.setVideoCodec(profile.videoCodec);
		// The CamcorderProfile fields are not read for codec profile and level. Both start at -1
		// until a caller sets them on the builder.
		bt.setVideoCodecProfile(-1);
		bt.setVideoCodecLevel(-1);
		bt.setVideoFrameHeight(profile.videoFrameHeight);
		bt.setVideoFrameRate(profile.videoFrameRate);
		bt.setVideoFrameWidth(profile.videoFrameWidth);

		return bt;
	}

	/**
	 * Values are read through getters, so any value a getter maps is passed on mapped, as the
	 * frame rate of SimpleCamcorderProfileProxy can be.
	 */
	public static Temp builderFromProfileData(ProfileData that) {
		Temp bt = new Temp();

		bt.setAudioBitRate(that.getAudioBitRate());
		bt.setAudioChannels(that.getAudioChannels());
		bt.setAudioCodec(that.getAudioCodec());
		bt.setAudioSampleRate(that.getAudioSampleRate());
		bt.setFileFormat(that.getFileFormat());
		bt.setQuality(that.getQuality());
		bt.setVideoBitRate(that.getVideoBitRate());
		bt.setVideoCodec(that.getVideoCodec());
		bt.setVideoCodecProfile(that.getVideoCodecProfile());
		bt.setVideoCodecLevel(that.getVideoCodecLevel());
		bt.setVideoFrameHeight(that.getVideoFrameHeight());
		bt.setVideoFrameRate(that.getVideoFrameRate());
		bt.setVideoFrameWidth(that.getVideoFrameWidth());

		return bt;
	}
}
