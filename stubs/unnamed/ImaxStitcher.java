// Stand-in for the host's IMAX panorama stitcher that the IMAX core component takes.
package unnamed;

public class ImaxStitcher {
}
