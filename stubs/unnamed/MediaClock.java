// Stand-in for the host's media clock of a capture pipeline.
package unnamed;

public class MediaClock {
}
