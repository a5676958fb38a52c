// Stand-in for the host's provider of the encoder configuration: returns the one it was given.
package unnamed;

public class EncoderConfigProvider implements Factory<EncoderConfig> {
    private final EncoderConfig encoderConfig;

    public EncoderConfigProvider(EncoderConfig encoderConfig) {
        this.encoderConfig = encoderConfig;
    }

    @Override
    public EncoderConfig get() {
        return encoderConfig;
    }
}
