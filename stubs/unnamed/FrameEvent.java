// Stand-in for the host's event of a frame arriving in the buffer.
package unnamed;

public interface FrameEvent {
    FrameInfo2 getFrameInfo();

    Image getImage();
}
