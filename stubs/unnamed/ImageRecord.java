// Stand-in for the host's record of an acquired image: its frame info.
package unnamed;

public interface ImageRecord {
    Object getInfo();

    void close();
}
