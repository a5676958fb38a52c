// Stand-in for the host's coach event: the HUD state it carries.
package unnamed;

public class CoachEvent {

    public final Object hudState;

    public CoachEvent(Object hudState) {
        this.hudState = hudState;
    }
}
