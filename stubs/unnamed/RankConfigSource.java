// Stand-in for the host's frame-ranking configuration handle.
package unnamed;

public interface RankConfigSource {
}
