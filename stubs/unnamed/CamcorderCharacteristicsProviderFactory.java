// Stand-in for the host's factory of the CamcorderCharacteristicsProvider: returns the one it was given.
package unnamed;

public class CamcorderCharacteristicsProviderFactory implements Provider2 {
    private final CamcorderCharacteristicsProvider instance;

    public CamcorderCharacteristicsProviderFactory(CamcorderCharacteristicsProvider instance) {
        this.instance = instance;
    }

    @Override
    public CamcorderCharacteristicsProvider get() {
        return instance;
    }
}
