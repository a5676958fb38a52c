// Stand-in for the host's aspect ratio in portrait terms: height per width.
package unnamed;

public class AspectRatio {
    private final float heightPerWidth;

    public AspectRatio(float heightPerWidth) {
        this.heightPerWidth = heightPerWidth;
    }

    public float heightPerWidth() {
        return heightPerWidth;
    }
}
