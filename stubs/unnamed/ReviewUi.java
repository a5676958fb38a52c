// Stand-in for the host's review UI: its log tag.
package unnamed;

public final class ReviewUi {
    public static final String TAG = Logger3.createTag("ReviewUi");

    private ReviewUi() {}
}
