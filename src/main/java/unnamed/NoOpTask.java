/*
 * Task whose run does nothing, shared through a single static instance.
 */
package unnamed;

public final class NoOpTask implements Task2 {
    public static final NoOpTask INSTANCE = new NoOpTask();

    private NoOpTask() {
    }

    @Override
    public final void run() {
    }
}
