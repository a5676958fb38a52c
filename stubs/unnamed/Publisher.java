// Stand-in for the host's publisher of finished captures.
package unnamed;

public interface Publisher {
    void onStart();

    void onStop();

    void publish(PublishBatch batch);
}
