// Stand-in for the host's coach suggestion.
package unnamed;

public interface Suggestion {
}
