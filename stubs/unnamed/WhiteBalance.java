// Stand-in for the host's white balance setting: its current mode.
package unnamed;

public class WhiteBalance {
    public WhiteBalanceMode mode = WhiteBalanceMode.AUTO;

    public WhiteBalanceMode getMode() {
        return mode;
    }
}
