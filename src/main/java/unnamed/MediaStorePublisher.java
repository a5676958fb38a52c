/*
 * Publishes finished recordings and snapshots to the media store, away from the caller's thread.
 * publish does nothing unless the CameraSettings gate allows publishing. When allowed, it submits
 * one VideoPublishTask per video first, then one VideoSnapshotPublishTask per snapshot, all to the
 * same executor. The tasks read this publisher's public fields to insert items, record events and
 * schedule uploads, so those fields are the state they share. onStart and onStop have no effect.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class MediaStorePublisher implements Publisher
{
    public final SessionMetrics mediaStoreInserter;
    public final ImageStore mediaStoreSession;
    public final SessionPolicy publishEventSink;
    public final ContentResolverHolder contentResolverHolder;
    public final SnapshotRepository snapshotRepository;
    public final VideoRepository videoRepository;
    public final MetadataWriter metadataWriter;
    public final UploadScheduler uploadScheduler;
    /**
     * Checked once per publish call. A batch that arrives while publishing is disallowed is
     * ignored, not queued.
     */
    private final CameraSettings networkGate;
    private final Executor executor;

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onStop()
    {
    }
    
    /**
     * Shared log tag; both publish tasks also log under it.
     */
    public static final String TAG = Logger3.createTag("CdrMedStrPublisher");

    public MediaStorePublisher(SessionMetrics mediaStoreInserter,
                               ImageStore mediaStoreSession,
                               SessionPolicy publishEventSink,
                               ContentResolverHolder contentResolverHolder,
                               SnapshotRepository snapshotRepository,
                               VideoRepository videoRepository,
                               MetadataWriter metadataWriter,
                               UploadScheduler uploadScheduler,
                               CameraSettings networkGate,
                               Executor executor)
    {
        this.mediaStoreInserter = mediaStoreInserter;
        this.mediaStoreSession = mediaStoreSession;
        this.publishEventSink = publishEventSink;
        this.contentResolverHolder = contentResolverHolder;
        this.snapshotRepository = snapshotRepository;
        this.videoRepository = videoRepository;
        this.metadataWriter = metadataWriter;
        this.uploadScheduler = uploadScheduler;
        this.networkGate = networkGate;
        this.executor = executor;
    }

    public final void publishSnapshot(SnapshotPublishRequest snapshotRequest)
    {
        // Runs the snapshot insert on the executor. publish also calls this for each snapshot, but
        // this method does not check the publish gate itself.
        executor.execute(new VideoSnapshotPublishTask(this, snapshotRequest));
    }

    @Override
    public final void publish(PublishBatch batch)
    {
        if(networkGate.isPublishAllowed())
        {
            List<VideoPublishRequest> videos = batch.videos;
            Iterator<VideoPublishRequest> iterator1 = videos.iterator();
            // Videos are submitted before snapshots, but with a multi-threaded executor the tasks
            // may still finish in any order.
            do
            {
                if(!iterator1.hasNext())
                {
                    break;
                }
                VideoPublishRequest videoPublishRequest = (VideoPublishRequest)iterator1.next();
                executor.execute(new VideoPublishTask(this, videoPublishRequest));
            } while(true);
            List<SnapshotPublishRequest> snapshots = batch.snapshots;
            Iterator<SnapshotPublishRequest> iterator = snapshots.iterator();
            do
            {
                if(!iterator.hasNext())
                {
                    break;
                }
                SnapshotPublishRequest snapshotPublishRequest = (SnapshotPublishRequest)iterator.next();
                publishSnapshot(snapshotPublishRequest);
            } while(true);
        }
    }
}
