package unnamed;

import com.WhatMode;

/**
 * Immutable value holding thirteen int profile fields, with hand-written equals, hashCode and
 * toString. getVideoFrameRate can report a larger rate than the stored one, depending on the
 * static WhatMode.IsCameraFront flag. equals and hashCode both use that reported rate, so their
 * results follow the flag's value at call time. toString prints the stored rate.
 */
final class SimpleCamcorderProfileProxy extends AbstractProfileData {

  /**
   * Each field is final and set only in the constructor.
   */
  private final int audioBitRate;
  private final int audioChannels;
  private final int audioCodec;
  private final int audioSampleRate;
  private final int fileFormat;
  private final int quality;
  private final int videoBitRate;
  private final int videoCodec;
  private final int videoCodecProfile;
  private final int videoCodecLevel;
  private final int videoFrameHeight;
  private final int videoFrameRate;
  private final int videoFrameWidth;

  /**
   * Arguments are stored as given, without checks, so a -1 codec profile or level from
   * builderFromProfile is kept.
   */
  public SimpleCamcorderProfileProxy(int audioBitRate, int audioChannels, int audioCodec, int audioSampleRate, int fileFormat, int quality, int videoBitRate, int videoCodec, int videoCodecProfile, int videoCodecLevel, int videoFrameHeight, int videoFrameRate, int videoFrameWidth) {
    this.audioBitRate = audioBitRate;
    this.audioChannels = audioChannels;
    this.audioCodec = audioCodec;
    this.audioSampleRate = audioSampleRate;
    this.fileFormat = fileFormat;
    this.quality = quality;
    this.videoBitRate = videoBitRate;
    this.videoCodec = videoCodec;
    this.videoCodecProfile = videoCodecProfile;
    this.videoCodecLevel = videoCodecLevel;
    this.videoFrameHeight = videoFrameHeight;
    this.videoFrameRate = videoFrameRate;
    this.videoFrameWidth = videoFrameWidth;
  }

  /**
   * Every getter except getVideoFrameRate returns its stored field unchanged.
   */
  @Override public final int getAudioBitRate() {
    return this.audioBitRate;
  }

  @Override public final int getAudioChannels() {
    return this.audioChannels;
  }

  @Override public final int getAudioCodec() {
    return this.audioCodec;
  }

  @Override public final int getAudioSampleRate() {
    return this.audioSampleRate;
  }

  /**
   * This side compares its stored fields with the other object's getter values. The frame rate is
   * compared as mapped by getVideoFrameRate on both sides.
   */
  @Override public final boolean equals(Object obj) {
    if (obj == this) return true;
    // Any AbstractProfileData can match, not only this class, because the other side is read
    // through its getters.
    if (obj instanceof AbstractProfileData) {
      AbstractProfileData that = (AbstractProfileData) obj;
      // All thirteen values must match. For example, with IsCameraFront at 0, a stored 120 here
      // equals another profile whose getter reports 240.
      return (this.audioBitRate == that.getAudioBitRate()) && (this.audioChannels == that.getAudioChannels()) && (this.audioCodec == that.getAudioCodec()) && (this.audioSampleRate == that.getAudioSampleRate()) && (this.fileFormat == that.getFileFormat()) && (this.quality == that.getQuality()) && (this.videoBitRate == that.getVideoBitRate()) && (this.videoCodec == that.getVideoCodec()) && (this.videoCodecProfile == that.getVideoCodecProfile()) && (this.videoCodecLevel == that.getVideoCodecLevel()) && (this.videoFrameHeight == that.getVideoFrameHeight()) && (this.getVideoFrameRate() == that.getVideoFrameRate()) && (this.videoFrameWidth == that.getVideoFrameWidth());
    }
    return false;
  }

  @Override public final int getFileFormat() {
    return this.fileFormat;
  }

  @Override public final int getQuality() {
    return this.quality;
  }

  @Override public final int getVideoBitRate() {
    return this.videoBitRate;
  }

  @Override public final int getVideoCodec() {
    return this.videoCodec;
  }

  /**
   * Mixes all thirteen fields in declaration order with the multiplier 1000003. Int
   * overflow simply wraps. It uses the value getVideoFrameRate returns, not the stored frame rate.
   */
  @Override public final int hashCode() {
    // The first step XORs audioBitRate with 1000003, so an audioBitRate of 0 seeds the hash with
    // 1000003. Each later field multiplies, then XORs.
    int result = this.audioBitRate ^ 1000003;
    result = (result * 1000003) ^ this.audioChannels;
    result = (result * 1000003) ^ this.audioCodec;
    result = (result * 1000003) ^ this.audioSampleRate;
    result = (result * 1000003) ^ this.fileFormat;
    result = (result * 1000003) ^ this.quality;
    result = (result * 1000003) ^ this.videoBitRate;
    result = (result * 1000003) ^ this.videoCodec;
    result = (result * 1000003) ^ this.videoCodecProfile;
    result = (result * 1000003) ^ this.videoCodecLevel;
    result = (result * 1000003) ^ this.videoFrameHeight;
    // Uses the mapped rate, so two objects that are equal by equals also get the same hash.
    result = (result * 1000003) ^ this.getVideoFrameRate();
    return (result * 1000003) ^ this.videoFrameWidth;
  }

  @Override public final int getVideoCodecProfile() {
    return this.videoCodecProfile;
  }

  @Override public final int getVideoCodecLevel() {
    return this.videoCodecLevel;
  }

  @Override public final int getVideoFrameHeight() {
    return this.videoFrameHeight;
  }

  @Override public final int getVideoFrameRate() {
    // When IsCameraFront is 0, 120 fps is reported as 240 and 30 fps as 60.
    int fps = this.videoFrameRate;
    // The static flag is read on every call, so one object can report different rates at different
    // times.
    if (WhatMode.IsCameraFront == 0) {
      if (fps == 120) {
        fps = 240;
      }
      // This test runs after the one above, so a stored 120 that became 240 is not changed again.
      // A stored 30 becomes 60, and other rates such as 24 come back unchanged.
      if (30 == fps) {
        fps = 60;
      }
    }
    return fps;
  }

  @Override public final int getVideoFrameWidth() {
    return this.videoFrameWidth;
  }

  @Override public final String toString() {
    int audioBitRate = this.audioBitRate;
    int audioChannels = this.audioChannels;
    int audioCodec = this.audioCodec;
    int audioSampleRate = this.audioSampleRate;
    int fileFormat = this.fileFormat;
    int quality = this.quality;
    int videoBitRate = this.videoBitRate;
    int videoCodec = this.videoCodec;
    int videoCodecProfile = this.videoCodecProfile;
    int videoCodecLevel = this.videoCodecLevel;
    int videoFrameHeight = this.videoFrameHeight;
    // Reads the field, not getVideoFrameRate, so the stored rate is printed even when the getter
    // maps it.
    int videoFrameRate = this.videoFrameRate;
    int videoFrameWidth = this.videoFrameWidth;
    // 375 is only the starting capacity; the builder grows if the text is longer.
    StringBuilder sb = new StringBuilder(375);
    sb.append("SimpleCamcorderProfileProxy{audioBitRate=").append(audioBitRate);
    sb.append(", audioChannels=").append(audioChannels);
    sb.append(", audioCodec=").append(audioCodec);
    sb.append(", audioSampleRate=").append(audioSampleRate);
    sb.append(", fileFormat=").append(fileFormat);
    sb.append(", quality=").append(quality);
    sb.append(", videoBitRate=").append(videoBitRate);
    sb.append(", videoCodec=").append(videoCodec);
    sb.append(", videoCodecProfile=").append(videoCodecProfile);
    sb.append(", videoCodecLevel=").append(videoCodecLevel);
    sb.append(", videoFrameHeight=").append(videoFrameHeight);
    sb.append(", videoFrameRate=").append(videoFrameRate);
    sb.append(", videoFrameWidth=").append(videoFrameWidth);
    sb.append("}");
    return sb.toString();
  }

}
