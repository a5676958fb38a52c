// Stand-in for the host's observable source of a current value.
package unnamed;

public interface ObservableValueSource extends ValueSource {
}
