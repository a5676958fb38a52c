/*
 * Declares opening, closing and resetting an audio session and its numbered channels.
 */
package unnamed;

public interface AudioSession {
    void close();

    void closeChannel(int i);

    void open();

    oxj openChannel(int i);

    void reset();
}
