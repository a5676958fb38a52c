package unnamed;

public final class VideoProfileConfigurer implements TrackConfigurer {
	  public final ProfileRecord profileRecord;

	  /** Creates a track configurer which configures video profile. */
	  public VideoProfileConfigurer(ProfileRecord profileRecord) {
	    this.profileRecord = profileRecord;
	  }

	  /**
	   * Builds the profile from the stored record and ignores the CameraConfig and dozed
	   * arguments. It returns Absent.INSTANCE when the record has no profile.
	   */
	  @Override public final OptionalValue configure(VideoResolution cameraInfo, CameraConfig unused, boolean slow, OptionalValue timestamp, boolean dozed) {
	    ProfileData profile = this.profileRecord.profile;
	    if (profile != null) {
	      // The bitrate is adjusted once and used by whichever codec branch runs.
	      int bitRate = VideoProfileHelper.adjustBitrate(profile.getVideoBitRate(), cameraInfo, slow, timestamp);
	      AbstractProfileData result;

	      // Codec 5 is HEVC, codec 2 is H.264.
	      if (slow) {
	        // The builder copies every source field, so only codec, codec profile, level and
	        // bitrate differ from the source.
	        Temp hevc = AbstractProfileData.builderFromProfileData(profile);
	        int first = this.profileRecord.first;
	        hevc.setVideoCodec(5);
	        int second = this.profileRecord.second;
	        hevc.setVideoCodecProfile(1);
	        int third = this.profileRecord.third;
	        hevc.setVideoCodecLevel(65536);
	        hevc.setVideoBitRate(bitRate);
	        result = hevc.build();
	      } else {
	        Temp builder = AbstractProfileData.builderFromProfileData(profile);
	        int fourth = this.profileRecord.fourth;
	        builder.setVideoCodec(2);
	        int fifth = this.profileRecord.fifth;
	        builder.setVideoCodecProfile(8);
	        int sixth = this.profileRecord.sixth;
	        builder.setVideoCodecLevel(32768);
	        builder.setVideoBitRate(bitRate);
	        result = builder.build();
	      }

	      return OptionalValue.of(result);
	    }
	    return Absent.INSTANCE;
	  }

}
