// Stand-in for the lens library's result callback of a lens view start.
package unnamed;

public interface LensViewCallback {
    void onSuccess(LensViewDelegate lensView);

    void onFailure(LensViewException exception);
}
