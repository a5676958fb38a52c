// Stand-in for the host's graph factory egk that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class egk implements Factory<Object> {

    public egk(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4,
            Provider2 provider5,
            Provider2 provider6,
            Provider2 provider7,
            Provider2 provider8,
            Provider2 provider9,
            Provider2 provider10,
            Provider2 provider11,
            Provider2 provider12,
            Provider2 provider13,
            Provider2 provider14,
            Provider2 provider15,
            Provider2 provider16,
            Provider2 provider17,
            Provider2 provider18,
            Provider2 provider19,
            Provider2 provider20,
            Provider2 provider21,
            Provider2 provider22,
            Provider2 provider23,
            Provider2 provider24,
            Provider2 provider25,
            Provider2 provider26,
            Provider2 provider27,
            Provider2 provider28,
            Provider2 provider29,
            Provider2 provider30,
            Provider2 provider31,
            Provider2 provider32,
            Provider2 provider33,
            Provider2 provider34,
            Provider2 provider35,
            Provider2 provider36,
            Provider2 provider37,
            Provider2 provider38,
            Provider2 provider39,
            Provider2 provider40,
            Provider2 provider41,
            Provider2 provider42) {
    }

    @Override
    public Object get() {
        return null;
    }
}
