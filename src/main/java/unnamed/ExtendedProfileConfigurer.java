/*
 * Builds a recording profile from the high frame rate profile chosen for a camera, with the bit
 * rate recomputed by VideoProfileHelper. It differs from DefaultProfileConfigurer in the selector,
 * in getHfrVideoProfile, and in the codec profile of the non-slow branch. The dozed audio override
 * is the same.
 */
package unnamed;

public final class ExtendedProfileConfigurer implements TrackConfigurer {

	/**
	 * Same flow as DefaultProfileConfigurer, but the profile comes from ExtendedProfileSelector
	 * and getHfrVideoProfile. The result is absent when none is found.
	 */
	@Override public final OptionalValue configure(
	        VideoResolution cameraInfo, CameraConfig cameraConfig, boolean slow, OptionalValue timestamp, boolean dozed) {
	      ExtendedProfileSelector selector = ExtendedProfileSelector.forCamera(cameraInfo);
	      // Preconditions.checkNotNull is applied to the selector from forCamera before the
	      // profile lookup.
	      Preconditions.checkNotNull(selector);
	      ProfileData videoProfile = VideoProfileHelper.getHfrVideoProfile(cameraConfig, selector);
	      OptionalValue result;
	      if (videoProfile != null) {
	        // The bit rate comes from the base profile and uses the same slow flag and timestamp
	        // as the codec choice below.
	        int bitRate = VideoProfileHelper.adjustBitrate(videoProfile.getVideoBitRate(), cameraInfo, slow, timestamp);
	        AbstractProfileData profile;
	        if (slow) {
	          // Codec 5 is HEVC, codec 2 is H.264.
	          Temp hevc = AbstractProfileData.builderFromProfileData(videoProfile);
	          hevc.setVideoCodec(5);
	          hevc.setVideoCodecProfile(1);
	          hevc.setVideoCodecLevel(65536);
	          hevc.setVideoBitRate(bitRate);
	          profile = hevc.build();
	        } else {
	          Temp h264 = AbstractProfileData.builderFromProfileData(videoProfile);
	          h264.setVideoCodec(2);
	          // Codec profile 8 here, where DefaultProfileConfigurer sets 1 in the same branch.
	          h264.setVideoCodecProfile(8);
	          h264.setVideoCodecLevel(32768);
	          h264.setVideoBitRate(bitRate);
	          profile = h264.build();
	        }

	        if (dozed) {
	          // Audio codec 3 is AAC, stereo at 48 kHz.
	          Temp aac = AbstractProfileData.builderFromProfileData(profile);
	          // The builder copies the already built video profile, so only audio fields change.
	          aac.setAudioCodec(3);
	          aac.setAudioChannels(2);
	          aac.setAudioBitRate(192000);
	          aac.setAudioSampleRate(48000);
	          profile = aac.build();
	        }
	        // A present value is returned only when getHfrVideoProfile found a profile.
	        result = OptionalValue.of(profile);
	      } else {
	        result = Absent.INSTANCE;
	      }
	      return result;
	    }

}
