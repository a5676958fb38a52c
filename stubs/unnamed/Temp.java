// Stand-in for the host's camcorder profile builder (also written VideoProfile): builds a
// SimpleCamcorderProfileProxy from the thirteen values set.
package unnamed;

public final class Temp {

    private int audioBitRate;
    private int audioChannels;
    private int audioCodec;
    private int audioSampleRate;
    private int fileFormat;
    private int quality;
    private int videoBitRate;
    private int videoCodec;
    private int videoCodecProfile;
    private int videoCodecLevel;
    private int videoFrameHeight;
    private int videoFrameRate;
    private int videoFrameWidth;

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAudioCodec(int audioCodec) {
        this.audioCodec = audioCodec;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoCodecProfile(int videoCodecProfile) {
        this.videoCodecProfile = videoCodecProfile;
    }

    public void setVideoCodecLevel(int videoCodecLevel) {
        this.videoCodecLevel = videoCodecLevel;
    }

    public void setVideoFrameHeight(int videoFrameHeight) {
        this.videoFrameHeight = videoFrameHeight;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoFrameWidth(int videoFrameWidth) {
        this.videoFrameWidth = videoFrameWidth;
    }

    public AbstractProfileData build() {
        return new SimpleCamcorderProfileProxy(audioBitRate, audioChannels, audioCodec, audioSampleRate, fileFormat, quality, videoBitRate, videoCodec, videoCodecProfile, videoCodecLevel, videoFrameHeight, videoFrameRate, videoFrameWidth);
    }
}
