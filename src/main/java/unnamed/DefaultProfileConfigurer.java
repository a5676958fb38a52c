/*
 * Builds a recording profile for a camera. It takes a base video profile from VideoProfileHelper
 * and recomputes its video bit rate. It then sets a fixed codec, profile and level chosen by the
 * slow flag, and overrides audio when dozed is true. Absent is returned when no base profile is
 * found.
 */
package unnamed;

public final class DefaultProfileConfigurer implements TrackConfigurer {
	    @Override public final OptionalValue configure(
	        VideoResolution cameraInfo, CameraConfig cameraConfig, boolean slow, OptionalValue timestamp, boolean dozed) {
	      AudioProfileSelector selector = AudioProfileSelector.forCamera(cameraInfo);
	      Preconditions.checkNotNull(selector);
	      ProfileData videoProfile = VideoProfileHelper.getVideoProfile(cameraConfig, selector);
	      OptionalValue result;
	      if (videoProfile != null) {
	        // The bit rate is derived once from the base profile and applied in both codec
	        // branches.
	        int bitRate = VideoProfileHelper.adjustBitrate(videoProfile.getVideoBitRate(), cameraInfo, slow, timestamp);
	        AbstractProfileData profile;
	        if (slow) {
	          // Codec 5 is HEVC, codec 2 is H.264.
	          Temp hevc = AbstractProfileData.builderFromProfileData(videoProfile);
	          hevc.setVideoCodec(5);
	          // Both branches here use codec profile 1. Only the level differs, 65536 here and
	          // 32768 below.
	          hevc.setVideoCodecProfile(1);
	          hevc.setVideoCodecLevel(65536);
	          hevc.setVideoBitRate(bitRate);
	          profile = hevc.build();
	        } else {
	          Temp h264 = AbstractProfileData.builderFromProfileData(videoProfile);
	          h264.setVideoCodec(2);
	          h264.setVideoCodecProfile(1);
	          h264.setVideoCodecLevel(32768);
	          h264.setVideoBitRate(bitRate);
	          profile = h264.build();
	        }


	        if (dozed) {
	          // Audio codec 3 is AAC, stereo at 48 kHz.
	          Temp aac = AbstractProfileData.builderFromProfileData(profile);
	          // The source is the profile just built, so the codec and bit rate set above are kept
	          // and only audio fields change.
	          aac.setAudioCodec(3);
	          aac.setAudioChannels(2);
	          aac.setAudioBitRate(192000);
	          aac.setAudioSampleRate(48000);
	          profile = aac.build();
	        }
	        // The profile is wrapped as present only when a base video profile was found.
	        result = OptionalValue.of(profile);
	      } else {
	        result = Absent.INSTANCE;
	      }
	      return result;
	    }

	  }
