// Stand-in for the host's view-model base class: onCleared runs when its store is cleared.
package unnamed;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
