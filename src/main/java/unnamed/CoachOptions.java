/*
 * Immutable value holding how many successive samples a suggestion needs and the suggestion
 * itself, with value-based equality, hashing and a readable string form.
 */
package unnamed;

final class CoachOptions extends CoachOptionsBase {
    private final int successiveSamplesRequired;
    private final Suggestion suggestion;

    public CoachOptions(int successiveSamplesRequired, Suggestion suggestion) {
        this.successiveSamplesRequired = successiveSamplesRequired;
        this.suggestion = suggestion;
    }

    @Override
    public final int getSuccessiveSamplesRequired() {
        return this.successiveSamplesRequired;
    }

    @Override
    public final Suggestion getSuggestion() {
        return this.suggestion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any CoachOptionsBase is compared through its getters, so another subclass with the same
        // values is equal; suggestion must be non-null here and in hashCode.
        if (obj instanceof CoachOptionsBase) {
            CoachOptionsBase other = (CoachOptionsBase) obj;
            if (this.successiveSamplesRequired == other.getSuccessiveSamplesRequired() && this.suggestion.equals(other.getSuggestion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For 3 samples the first term is 3 ^ 1000003 = 1000000, which is multiplied by 1000003
        // with int overflow and then XORed with the suggestion's hash.
        return (this.successiveSamplesRequired ^ 1000003) * 1000003 ^ this.suggestion.hashCode();
    }

    @Override
    public final String toString() {
        int samples = this.successiveSamplesRequired;
        String suggestionText = String.valueOf(this.suggestion);
        // 59 covers the 48 fixed characters plus up to 11 for an int such as -2147483648, so the
        // builder does not have to grow.
        StringBuilder sb = new StringBuilder(suggestionText.length() + 59);
        sb.append("Options{successiveSamplesRequired=");
        sb.append(samples);
        sb.append(", suggestion=");
        sb.append(suggestionText);
        sb.append("}");
        return sb.toString();
    }
}
