// Stand-in for the host's factory of the EncoderProfileProvider: returns the one it was given.
package unnamed;

public class EncoderProfileProviderFactory implements Provider2 {
    private final EncoderProfileProvider instance;

    public EncoderProfileProviderFactory(EncoderProfileProvider instance) {
        this.instance = instance;
    }

    @Override
    public EncoderProfileProvider get() {
        return instance;
    }
}
