// Stand-in for the host's coach options: samples in a row before a suggestion, and the suggestion.
package unnamed;

public abstract class CoachOptionsBase {
    public abstract int getSuccessiveSamplesRequired();

    public abstract Suggestion getSuggestion();
}
