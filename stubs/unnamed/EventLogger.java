// Stand-in for the host's event logger: one share session log, tagged with the capture mode.
package unnamed;

public interface EventLogger {
    void log(int captureMode, Object event, Object extras, ShareSessionLog shareSession, Object details);
}
