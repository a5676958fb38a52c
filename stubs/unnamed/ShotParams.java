// Stand-in for the host's shot parameters of a capture: their configuration.
package unnamed;

public class ShotParams {
    public Object config;
}
