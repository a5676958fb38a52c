package unnamed;

/**
 * Start and stop hooks. ExtendedLifecycleCallbacks adds onDestroy to them.
 */
public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    default void onCreate() {}

    default void onResume() {}

    default void onPause() {}

    default void onDestroy() {}
}
