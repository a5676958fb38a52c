/*
 * Declares an audio setup's steps: initialize, prepare, release, and choosing a stream type.
 */
package unnamed;

public interface AudioSetup {
    void initialize();

    void prepare();

    void release();

    void setStreamType(int i);
}
