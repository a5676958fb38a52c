// Stand-in for the host's recorded file: its size.
package unnamed;

public final class RecordedFile {

    private final long sizeBytes;

    public RecordedFile(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
