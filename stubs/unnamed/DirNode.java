// Stand-in for the host's directory node of a DirStatsTraversal: a path relative to the traversal's dir.
package unnamed;

public final class DirNode {

    public final DirStatsTraversal parent;
    public final int depth;
    public final String path;

    public DirNode(DirStatsTraversal parent, DirNode parentNode, String name) {
        this.parent = parent;
        if (parentNode == null) {
            this.depth = 0;
            this.path = name;
        } else {
            this.depth = parentNode.depth + 1;
            this.path = parentNode.depth == 0 ? name : parentNode.path + '/' + name;
        }
    }
}
