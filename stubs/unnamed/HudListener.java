// Stand-in for the host's listener of the coach HUD's sensors.
package unnamed;

public interface HudListener {
}
