// Stand-in for the host's white balance modes.
package unnamed;

public enum WhiteBalanceMode {
    AUTO,
    MANUAL
}
