// Stand-in for the host's source of track writers.
package unnamed;

public interface TrackWriterFactory {

    TrackWriter createHandle(TrackRequest request);

    void close();
}
