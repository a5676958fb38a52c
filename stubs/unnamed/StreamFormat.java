// Stand-in for the host's format of a session stream: its size.
package unnamed;

import android.util.Size;

public class StreamFormat {
    private final Size size;

    public StreamFormat(Size size) {
        this.size = size;
    }

    public Size size() {
        return size;
    }
}
