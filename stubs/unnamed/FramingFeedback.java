// Stand-in for the host's framing hint feedback.
package unnamed;

public interface FramingFeedback {
    void hintShown();

    void hintDismissed();
}
