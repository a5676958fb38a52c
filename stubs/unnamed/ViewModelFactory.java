// Stand-in for the host's view-model factory.
package unnamed;

public interface ViewModelFactory {
    ViewModel create();
}
