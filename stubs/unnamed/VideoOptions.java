// Stand-in for the host's video recording options.
package unnamed;

public class VideoOptions {
}
