// Stand-in for the host's camcorder profile values (also written ProfileDescriptor).
package unnamed;

public interface ProfileData {

    int getAudioBitRate();

    int getAudioChannels();

    int getAudioCodec();

    int getAudioSampleRate();

    int getFileFormat();

    int getQuality();

    int getVideoBitRate();

    int getVideoCodec();

    int getVideoCodecProfile();

    int getVideoCodecLevel();

    int getVideoFrameHeight();

    int getVideoFrameRate();

    int getVideoFrameWidth();
}
