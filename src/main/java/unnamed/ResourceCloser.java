/*
 * Close hook that removes the owner's gcaModeListener from its gcaMode source, so mode changes no
 * longer reach that listener.
 */
package unnamed;

final class ResourceCloser implements Component {
    private final UiStatechart owner;

    public ResourceCloser(UiStatechart owner) {
        this.owner = owner;
    }

    @Override
    public final void close() {
        UiStatechart owner = this.owner;
        owner.gcaMode.removeListener(owner.gcaModeListener);
    }
}
