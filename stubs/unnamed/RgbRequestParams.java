// Stand-in for the host's parameters of one RGB conversion: settings, configuration, timestamp and scale.
package unnamed;

public class RgbRequestParams {
    public final Object settings;
    public final Object config;
    public final long timestamp;
    public final float scale;

    public RgbRequestParams(Object settings, Object config, long timestamp, float scale) {
        this.settings = settings;
        this.config = config;
        this.timestamp = timestamp;
        this.scale = scale;
    }
}
