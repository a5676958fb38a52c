// Stand-in for the lens library's start-up callback: the result callback, plus errors before the host exists.
package unnamed;

public interface InitCallback extends LensViewCallback {
    void onError(Exception exception);
}
