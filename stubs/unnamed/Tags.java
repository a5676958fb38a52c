// Stand-in for the host's log tag holder.
package unnamed;

public final class Tags {

    public static final Object tag = "Primes";

    private Tags() {
    }
}
