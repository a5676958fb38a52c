// Stand-in for the host's startup task of the motion-photo encoder: it keeps the tracer and the
// providers it starts from; the host's start steps are not known here, so run() does nothing.
package unnamed;

final class EncoderStartupTask implements Runnable {
    final Tracer tracer;
    final Provider2[] providers;

    EncoderStartupTask(Tracer tracer, Provider2 first, Provider2 second, Provider2 third, Provider2 fourth,
            Provider2 fifth, Provider2 sixth) {
        this.tracer = tracer;
        this.providers = new Provider2[] {first, second, third, fourth, fifth, sixth};
    }

    @Override
    public void run() {
    }
}
