// Stand-in for the host's suggestion chip: when it was shown (elapsed realtime), its state (0 when
// gone) and its dismissal.
package unnamed;

public class Chip {

    public static final String TAG = Logger3.createTag("Chip");

    public long shownAtMillis;
    public int state;

    public void dismiss() {
        state = 0;
    }
}
