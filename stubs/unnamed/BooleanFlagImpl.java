// Stand-in for the host's boolean flag made with a number (its id); it starts false.
package unnamed;

public class BooleanFlagImpl extends BooleanFlag {

    public final int id;

    public BooleanFlagImpl(int id) {
        super(Boolean.FALSE);
        this.id = id;
    }
}
