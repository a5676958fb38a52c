// Stand-in for the host's review hint shown over the review UI.
package unnamed;

public interface ReviewHint {
    void setVisible(boolean visible);
}
