// Stand-in for the host's gyro state: whether the gyro is ready and how many events it has had.
package unnamed;

public class GyroStatus {

    public boolean ready;
    public int events;

    public boolean isReady() {
        return ready;
    }

    public void onEvent(Object event) {
        events++;
    }
}
