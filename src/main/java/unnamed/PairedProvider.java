package unnamed;

public final class PairedProvider implements plx {
    private final pmr secondProvider;
    private final pmr firstProvider;

    public PairedProvider(pmr provider, pmr provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PairedProvider create(pmr provider, pmr provider2) {
        return new PairedProvider(provider, provider2);
    }

    @Override
    public final Object get() {
        // Order matters here: the constructor's first provider supplies Observables.combine's
        // first flag, and the second supplies its second.
        CaptureRequest3 request = Observables.combine((BooleanFlag) this.firstProvider.get(), (BooleanFlag) this.secondProvider.get());
        pmb.a(request, "Cannot return null from a non-@Nullable @Provides method");
        return request;
    }
}
