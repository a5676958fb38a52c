/*
 * Closable component that removes a HUD presenter from its camera controller's listeners, undoing
 * that registration when closed.
 */
package unnamed;

public final class CoachHudCloser implements Component {
    private final CoachHudPresenter presenter;

    public CoachHudCloser(CoachHudPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void close() {
        CoachHudPresenter presenter = this.presenter;
        presenter.host.removeListener(presenter);
    }
}
