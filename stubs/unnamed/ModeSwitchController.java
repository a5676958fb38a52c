// Stand-in for the host's mode switcher.
package unnamed;

public interface ModeSwitchController {
    boolean switchTo(CaptureMode2 mode);
}
