/*
 * Collects, for one burst, the images whose frame timestamp is strictly after a target timestamp,
 * up to the owner's burstCount, and wakes the capture thread when done. ZslCaptureSession creates
 * it, registers it under its lock, then waits on this object while collecting is true. Events with
 * no frame info, or with a timestamp at or before the target, are ignored and count for nothing.
 * The first qualifying event after burstCount acquisitions unregisters the owner's current
 * collector, then clears collecting and calls notifyAll to end that wait.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A listener that collects the {@link Image}s of frames after the target timestamp until the burst
 * count of its owner is reached.
 */
final class FrameCollector implements ImageListener {


  final ZslCaptureSession owner;

  public final List<Image> frames;
  private final AtomicInteger acquiredCount;
  private final AtomicInteger completedCount;
  public boolean collecting;
  private final long targetTimestamp;

  public FrameCollector(ZslCaptureSession owner, long targetTimestamp) {
    this.owner = owner;
    this.frames = new ArrayList<>();
    this.acquiredCount = new AtomicInteger(0);
    this.completedCount = new AtomicInteger(0);
    this.collecting = true;
    this.targetTimestamp = targetTimestamp;
  }

  @Override
  public final void onImageAvailable(FrameEvent frameEvent) {
    synchronized (this) {
      if (!this.collecting) {
        return;
      }
    }
    FrameInfo2 frameInfo = frameEvent.getFrameInfo();
    if (frameInfo != null && frameInfo.timestamp > this.targetTimestamp) {

      if (acquiredCount.get() < owner.burstCount) {
        Image image = frameEvent.getImage();
        acquiredCount.incrementAndGet();

        // A null image still counts toward burstCount and still notifies the capture session, but
        // adds nothing to frames. With burstCount 3 and one null image, the list ends with 2
        // images.
        if (image == null) {
          Logger3.debug(ZslCaptureSession.TAG, "Image not available " + acquiredCount.get());
          owner.captureSession.onFrameReceived(null);
          return;
        }

        this.frames.add(image);
        owner.captureSession.onFrameReceived(null);
        completedCount.incrementAndGet();
        // The message is built and passed on with the tag.
        String phrase =
            "Adding frame number "
                + frameInfo.timestamp
                + " to payload "
                + completedCount.get()
                + "/"
                + owner.burstCount;
        Logger3.debug(ZslCaptureSession.TAG, phrase);
      } else {
        synchronized (owner.lock) {
          owner.listenerRegistry.unregister(owner.frameCollector);
        }
        synchronized (this) {
          this.collecting = false;
          notifyAll();
        }
      }
    }
  }
}
