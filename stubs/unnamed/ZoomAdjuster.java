// Stand-in for the host's step adjuster driven by the up and down hardware buttons.
package unnamed;

public class ZoomAdjuster {

    public int step;

    public void stepUp() {
        step++;
    }

    public void stepDown() {
        step--;
    }
}
