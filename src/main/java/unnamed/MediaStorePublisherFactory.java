/*
 * Creates a MediaStorePublisher on each get and resolves all ten dependencies from their providers
 * at that moment, so each publisher receives whatever instances those providers hand out then.
 * Three providers are cast to concrete provider classes to get typed results, and the other seven
 * results are cast after a plain get. A provider of the wrong kind throws ClassCastException
 * during get, not at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MediaStorePublisherFactory implements InstanceFactory
{
    private final Provider2 mediaStoreInserterProvider;
    private final Provider2 mediaStoreSessionProvider;
    private final Provider2 publishEventSinkProvider;
    private final Provider2 contentResolverHolderProvider;
    private final Provider2 snapshotRepositoryProvider;
    private final Provider2 videoRepositoryProvider;
    private final Provider2 metadataWriterProvider;
    private final Provider2 uploadSchedulerProvider;
    private final Provider2 networkGateProvider;
    private final Provider2 executorProvider;

    public MediaStorePublisherFactory(Provider2 mediaStoreInserterProvider,
                                      Provider2 mediaStoreSessionProvider,
                                      Provider2 publishEventSinkProvider,
                                      Provider2 contentResolverHolderProvider,
                                      Provider2 snapshotRepositoryProvider,
                                      Provider2 videoRepositoryProvider,
                                      Provider2 metadataWriterProvider,
                                      Provider2 uploadSchedulerProvider,
                                      Provider2 networkGateProvider,
                                      Provider2 executorProvider)
    {
        // Providers are only stored here; nothing is resolved until get.
        this.mediaStoreInserterProvider = mediaStoreInserterProvider;
        this.mediaStoreSessionProvider = mediaStoreSessionProvider;
        this.publishEventSinkProvider = publishEventSinkProvider;
        this.contentResolverHolderProvider = contentResolverHolderProvider;
        this.snapshotRepositoryProvider = snapshotRepositoryProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.metadataWriterProvider = metadataWriterProvider;
        this.uploadSchedulerProvider = uploadSchedulerProvider;
        this.networkGateProvider = networkGateProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final MediaStorePublisher get()
    {
        SessionMetrics mediaStoreInserter = (SessionMetrics)mediaStoreInserterProvider.get();
        // The provider itself is cast here, not its result, so this slot must hold an
        // ImageStoreProvider.
        ImageStore mediaStoreSession = ((ImageStoreProvider)mediaStoreSessionProvider).get();
        SessionPolicy publishEventSink = (SessionPolicy)publishEventSinkProvider.get();
        // The same pattern applies here. The ContentResolverHolder it returns supplies the context
        // and resolver that the snapshot task uses for its insert.
        ContentResolverHolder contentResolverHolder = ((ContentResolverHolderProvider)contentResolverHolderProvider).get();
        SnapshotRepository snapshotRepository = (SnapshotRepository)snapshotRepositoryProvider.get();
        VideoRepository videoRepository = (VideoRepository)videoRepositoryProvider.get();
        MetadataWriter metadataWriter = ((MetadataWriterProvider)metadataWriterProvider).get();
        UploadScheduler uploadScheduler = (UploadScheduler)uploadSchedulerProvider.get();
        // This CameraSettings acts as the publish gate. For example, RearCameraSettings allows
        // publishing and IntentCameraSettings refuses it, so an intent-driven gate turns every
        // publish call into a no-op.
        CameraSettings networkGate = (CameraSettings)networkGateProvider.get();
        Executor executor = (Executor)executorProvider.get();
        return new MediaStorePublisher(mediaStoreInserter, mediaStoreSession, publishEventSink, contentResolverHolder, snapshotRepository, videoRepository, metadataWriter, uploadScheduler, networkGate, executor);
    }
}
