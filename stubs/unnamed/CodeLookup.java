// Stand-in for the host's mode and status enums: lookups give a non-zero code for a known number.
// The host's numbers are not known here, so every number is known.
package unnamed;

final class CodeLookup {

    private CodeLookup() {}

    static int lookupMode(int value) {
        return 1;
    }

    static int lookupStatus(int value) {
        return 1;
    }
}
