package unnamed;

/**
 * Start and stop hooks, and empty create, resume, pause and destroy hooks for the classes that
 * follow the whole lifecycle. ExtendedLifecycleCallbacks makes onDestroy required.
 */
public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    default void onCreate() {}

    default void onResume() {}

    default void onPause() {}

    default void onDestroy() {}
}
