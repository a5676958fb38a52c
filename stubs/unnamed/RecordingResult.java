// Stand-in for the host's result of a recording: the files written.
package unnamed;

import java.util.List;

public final class RecordingResult {

    public final List files;

    public RecordingResult(List files) {
        this.files = files;
    }
}
