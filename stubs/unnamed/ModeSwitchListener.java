// Stand-in for the host's receiver of the controller that performs mode switches.
package unnamed;

public interface ModeSwitchListener {
    void setModeSwitchController(ModeSwitchController controller);
}
