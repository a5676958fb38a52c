/*
 * Redeclares onStart and onStop and adds onDestroy as abstract, so implementers must supply all
 * three.
 */
package unnamed;

public interface ExtendedLifecycleCallbacks extends LifecycleCallbacks {
    void onDestroy();

    @Override
    void onStart();

    @Override
    void onStop();
}
