// Stand-in for the host's progress of a session's save: the bytes written.
package unnamed;

public class SaveProgress {
    public long bytesWritten;

    public void setBytesWritten(long bytesWritten) {
        this.bytesWritten = bytesWritten;
    }
}
