/*
 * Runs one burst capture. It acquires an image handle and a record from the frame acquirer, builds
 * a burst payload, then opens and starts a capture session. It then registers a FrameCollector and
 * blocks until the collector has gathered up to burstCount images newer than the payload's
 * timestamp. Each collected image is awaited for completion, and the completed list goes to the
 * payload processor. lock, listenerRegistry, frameCollector, captureSession and burstCount are
 * public because FrameCollector reads and uses them. On an unsuccessful exit the request's session
 * is aborted and its callback notified, and the finally block releases the acquirer, transaction
 * and releasable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Captures a ZSL burst of frames and hands the completed frames to the payload processor. */
public final class ZslCaptureSession implements Capturer {

  public static final String TAG = Logger3.createTag("PckHdrPZslTorch");

  /**
   * Guards listenerRegistry and frameCollector while a collector is registered or unregistered.
   * FrameCollector takes this same lock when it unregisters.
   */
  public final Object lock;

  private final CameraDevice cameraDevice;

  private final CameraComponents cameraComponents;

  private final Tracer exposureController;

  private final PayloadProcessor payloadProcessor;

  private final BurstFactory burstFactory;

  private final FrameAcquirer frameAcquirer;

  /**
   * Upper bound on images a FrameCollector acquires; null images still count toward it.
   */
  public final int burstCount;

  public ImageCaptureSession captureSession;
  /**
   * FrameCollector unregisters the value of this field, not itself, so the field is set before the
   * collector is registered.
   */
  public FrameCollector frameCollector;

  public ZslCaptureSession(
      CameraDevice cameraDevice,
      CameraComponents cameraComponents,
      Tracer exposureController,
      PayloadProcessor payloadProcessor,
      BurstFactory burstFactory,
      FrameAcquirer frameAcquirer,
      int burstCount) {
    this.lock = new Object();
    this.cameraDevice = cameraDevice;
    this.cameraComponents = cameraComponents;
    this.exposureController = exposureController;
    this.payloadProcessor = payloadProcessor;
    this.burstFactory = burstFactory;
    this.frameAcquirer = frameAcquirer;
    this.burstCount = burstCount;
    // Only the initial registry; capture replaces it under the lock before registering each
    // collector.
    this.listenerRegistry = cameraComponents.getListenerRegistry();
  }

  // Listener registry the current frame collector is registered with, so that it can be
  // unregistered from it again.

  public ListenerRegistry listenerRegistry;


  @Override
  public final CaptureRequest3 prepare() {
    return ImmediateFutures.immediateFuture(cameraComponents.getConfig().maxStreams, 1);
  }

  @Override
  public final void capture(Releasable releasable, CaptureRequest request)
      throws InterruptedException, CaptureTimeoutException {
    // Taken before any resource so that the finally block can end it however capture exits.
    CaptureTransaction waitForFrames = cameraComponents.getTransaction();
    Maybe failure = Absent.INSTANCE;
    exposureController.begin("PckZslTorch#acquiring3A");
    // An interrupt is reported as a failure only while the capture resources are being acquired.
    boolean acquiring = true;
    boolean interrupt = false;
    // Set only after the payload processor returns; while it is false, the finally block aborts
    // the session and notifies the callback.
    boolean success = false;
    try {
      // The nested try blocks close payload, record and handle in reverse order of acquisition. A
      // close failure during an exception is attached as suppressed instead of replacing the
      // original.
      ImageHandle imageHandle = cameraDevice.acquireImageHandle();
      try {
        ImageRecord imageRec = this.frameAcquirer.acquire(imageHandle);
        try {
          BurstPayload payload = burstFactory.create(imageHandle, imageRec.getInfo());
          try {
            // From here on, an InterruptedException is reported through onError rather than
            // onFailure.
            acquiring = false;
            exposureController.mark("PckZslTorch#takePayload");
            // Open a new capture session.
            this.captureSession = request.captureSession.openSession();

            // Start the session.
            this.captureSession.start();
            // Lower bound for collection: only frames with a strictly later timestamp are kept.
            long timestamp = ((BurstFrameInfo) payload).timestamp;
            Releasable noOpReleasable = NoOpReleasable.INSTANCE;
            // The message is built, but only the tag is passed on.
            String phrase =
                "Begin taking payload burst with 3A convergence frame number " + timestamp;
            Logger3.debug(TAG);

            // Begin the burst.
            this.captureSession.startBurst(burstCount);
            exposureController.begin("PckZslTorch#waitForImages");


            FrameCollector windowedCapture;

            // Storing and registering the collector under the lock that FrameCollector uses to
            // unregister keeps registry and field consistent.
            synchronized (lock) {
              // Retrieve and store the current listener registry.
              this.listenerRegistry = this.cameraComponents.getListenerRegistry();

              // Listen for incoming images and collect them until the burst is complete.
              windowedCapture = new FrameCollector(this, timestamp);
              this.frameCollector = windowedCapture;
              this.listenerRegistry.register(windowedCapture);
            }

            List<Image> frames;
            try {
              // wait releases the collector's monitor so onImageAvailable can enter its
              // synchronized blocks. The loop re-checks collecting after each wakeup.
              synchronized (windowedCapture) {
                // Wait until the collector stops collecting.
                while (windowedCapture.collecting) {
                  windowedCapture.wait();
                }

                if (windowedCapture.frames.isEmpty()) {
                  Logger3.debug(TAG, "Unable to acquire any frame for this capture.");
                }
                frames = windowedCapture.frames;
              }
            } catch (InterruptedException ex) {
              Logger3.warn(
                  TAG,
                  "Interrupted when waiting on framebuffer listener to acquire " + "frames.");
              // Stops collection and unregisters the collector so it gets no more images once this
              // thread gives up, then rethrows the interrupt.
              synchronized (windowedCapture) {
                windowedCapture.collecting = false;
              }
              synchronized (windowedCapture.owner.lock) {
                FrameCollector collector = windowedCapture;
                collector.owner.listenerRegistry.unregister(collector.owner.frameCollector);
              }
              throw ex;
            }

            // Wait for each collected frame to complete.
            List<Image> completed = new ArrayList<>();
            // An interrupted wait for a frame ends the capture; the interrupt is rethrown.
            for (Image image : frames) {
              try {
                FrameCompletion.awaitComplete(image);
                completed.add(image);
              } catch (InterruptedException ex) {
                Logger3.debug(
                    TAG,
                    "Interrupted when waiting for frame "
                        + image.getId()
                        + " to complete.");
                throw ex;
              }
            }

            // Empty when the collector gathered no images, for example when every acquired image
            // was null.
            if (completed.isEmpty()) {
              Logger3.warn(TAG, "Unable to get any completed frame for this capture.");
              throw new CaptureFailure("Unable to get any completed frame for this capture.");
            }

            // Closes the waitForImages section; the end after processing closes processFrames.
            exposureController.end();

            // Process the frames once acquired.
            exposureController.begin("PckZslTorch#processFrames");
            this.payloadProcessor.process(completed, noOpReleasable, request);
            exposureController.end();
            success = true;
            // Closes the acquiring3A section opened at the start of capture.
            exposureController.end();
          } catch (Throwable uploadTrace) {
            try {
              payload.close();
            } catch (Throwable uploadCloseTrace) {
              Throwables.addSuppressed(uploadTrace, uploadCloseTrace);
            }
            throw uploadTrace;
          }
          payload.close();
        } catch (Throwable downloadTrace) {
          if (imageRec != null) {
            try {
              imageRec.close();
            } catch (Throwable downloadCloseTrace) {
              Throwables.addSuppressed(downloadTrace, downloadCloseTrace);
            }
          }
          throw downloadTrace;
        }
        if (imageRec != null) {
          imageRec.close();
        }
      } catch (Throwable endTrace) {
        if (imageHandle != null) {
          try {
            imageHandle.close();
          } catch (Throwable endCloseTrace) {
            Throwables.addSuppressed(endTrace, endCloseTrace);
          }
        }
        throw endTrace;
      }
      if (imageHandle != null) {
        imageHandle.close();
      }
    } catch (InterruptedException | RuntimeException ex) {
      // Records the failure for the finally block and rethrows it. interrupt is true only for an
      // InterruptedException raised before acquiring was cleared, such as one from
      // acquireImageHandle.
      failure = Maybe.failure(ex);
      interrupt = acquiring && ex instanceof InterruptedException;
      throw ex;
    } catch (CaptureException ex) {
      // A CaptureException is recorded and not rethrown: capture returns normally and the finally
      // block reports it through onError.
      failure = Maybe.failure(ex);
    } finally {
      if (!success) {
        request.captureSession.abort();
        ImageLoadTarget onImageLoadTarget = request.callback;
        // Only an interrupt during acquisition goes to onFailure. Every other unsuccessful exit
        // goes to onError with CAPTURE_FAILED, including an Error, which leaves failure empty.
        // That call carries the recorded exception, or a new generic CaptureException when none
        // was recorded.
        if (interrupt && failure.isPresent()) {
          onImageLoadTarget.onFailure((Throwable) failure.getValue());
        } else {
          onImageLoadTarget.onError(
              ErrorCode2.CAPTURE_FAILED,
              (!failure.isPresent())
                  ? new CaptureException("Image capture failed. Aborting capture!")
                  : (Throwable) failure.getValue());
        }
      }

      // Release the frame acquirer.
      this.frameAcquirer.release();

      waitForFrames.end();
      releasable.close();
    }
  }

  @Override
  public final CaptureRequest3 getCompletionFuture() {
    // Returns an already completed future holding Results.empty(), independent of any capture.
    return ImmediateFutures.completedFuture(Results.empty());
  }
}
