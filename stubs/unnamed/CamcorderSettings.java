// Stand-in for the host's camcorder settings: the store they are kept in.
package unnamed;

public class CamcorderSettings {
    public final PreferenceStore store;

    public CamcorderSettings(PreferenceStore store) {
        this.store = store;
    }
}
