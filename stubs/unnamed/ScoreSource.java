// Stand-in for the host's source of frame scores.
package unnamed;

public class ScoreSource {
}
