/*
 * Holds one shared Listener instance; the private constructor stops any other instance from being
 * made.
 */
package unnamed;

final class EmptyCallback implements Listener {

    static final Listener INSTANCE = new EmptyCallback();

    private EmptyCallback() {
    }

    @Override
    public final void onEvent() {
        String title = Strings.TITLE;
    }
}
