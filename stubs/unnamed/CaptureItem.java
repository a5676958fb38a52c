// Stand-in for the host's captured item shown in the review UI: its data.
package unnamed;

public class CaptureItem {
    public static final CaptureItem EMPTY = new CaptureItem(null);

    private final ItemData data;

    public CaptureItem(ItemData data) {
        this.data = data;
    }

    public ItemData data() {
        return data;
    }
}
