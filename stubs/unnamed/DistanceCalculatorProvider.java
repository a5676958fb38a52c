// Stand-in for the host's provider of the global motion measure: returns the one it was given.
package unnamed;

public class DistanceCalculatorProvider implements Factory<DistanceCalculator> {
    private final DistanceCalculator distanceCalculator;

    public DistanceCalculatorProvider(DistanceCalculator distanceCalculator) {
        this.distanceCalculator = distanceCalculator;
    }

    @Override
    public DistanceCalculator get() {
        return distanceCalculator;
    }
}
