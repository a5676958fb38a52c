// Stand-in for the host's RGB request: its settings.
package unnamed;

public class RgbRequest {
    public Object settings;
}
