// Stand-in for the host's listener of sensor events.
package unnamed;

public interface EventListener {

    void onEvent(Object event);
}
