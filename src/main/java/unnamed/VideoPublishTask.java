/*
 * Inserts one finished video into the media store and, on success, attaches metadata and schedules
 * its upload. It first reserves a tentative URI from the publisher's session. It then builds a
 * SaveRequest from the request's file, location, duration and title, and asks the inserter for a
 * MediaStoreItem keyed by the tentative URI's last path segment. A null persisted URI means
 * failure and is reported to the event sink as incomplete. Otherwise the session maps the
 * tentative URI to the persisted one, and then the repository lookup, metadata write and upload
 * follow.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

final class VideoPublishTask implements Runnable
{
    private final MediaStorePublisher publisher;
    private final VideoPublishRequest request;

    public VideoPublishTask(MediaStorePublisher publisher, VideoPublishRequest request)
    {
        this.publisher = publisher;
        this.request = request;
    }

    @Override
    public final void run()
    {
        MediaStorePublisher publisher = this.publisher;
        VideoPublishRequest request = this.request;

        String logTag = MediaStorePublisher.TAG;
        String title = String.valueOf(request.getTitle());
        if(title.length() == 0)
            new String("Publish video: ");
        else
            "Publish video: ".concat(title);
        Logger3.info(logTag);
        
        Uri tentativeUri = publisher.mediaStoreSession.reserveUri();
        
        String mimeType = request.getFormat().getMimeType();
        SaveRequest saveRequest = new SaveRequest(mimeType, request.getTimestamp());
        saveRequest.setSource(request.file);
        saveRequest.metadata = request.location;
        FrameRate frameRate = request.trackSettings.getFrameRate();
        // Converts milliseconds to microseconds. For example, 2000 ms gives 2000000.
        long durationUs = request.durationMs * 1000L;
        saveRequest.setDuration(Long.valueOf(durationUs));
        saveRequest.setTitle(request.getTitle());

        SessionMetrics mediaStoreInserter = publisher.mediaStoreInserter;
        long currentTimeMillis = System.currentTimeMillis();
        String lastPathSegment = tentativeUri.getLastPathSegment();
        Preconditions.checkNotNull(lastPathSegment);
        MediaStoreItem item = mediaStoreInserter.createMediaItem(currentTimeMillis, lastPathSegment, CaptureMode.VIDEO, saveRequest);
        // The item is recorded against the tentative URI before the outcome is checked, so the
        // sink sees every attempt, whether it succeeded or not.
        publisher.publishEventSink.recordItem(tentativeUri, CaptureMode.VIDEO, item);

        Uri persistedUri = item.getUri();
        if(persistedUri == null)
        {
            String name = request.file.getName();

            String tag = MediaStorePublisher.TAG;
            StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 38);
            sb.append("Could not insert video").append(name).append(" into MediaStore");
            Logger3.warn(tag, sb.toString());
            publisher.publishEventSink.complete(tentativeUri, false);
        } else
        {
            // Maps the tentative URI onto the persisted one first; every remaining step uses only
            // the persisted URI.
            publisher.mediaStoreSession.update(tentativeUri, persistedUri);
            VideoEntry entry = publisher.videoRepository.findVideo(persistedUri);
            Preconditions.checkNotNull(entry);
            MetadataWriter metadataWriter = publisher.metadataWriter;
            // The entry's source key is what the metadata writer fills the builder from. The built
            // metadata is stored on the entry before the entry is scheduled for upload.
            String hash = entry.source.key;
            MetadataBuilder builder = new MetadataBuilder();
            metadataWriter.writeMetadata(builder, hash);
            Metadata metadata = builder.build();
            entry.metadata = metadata;
            publisher.uploadScheduler.schedule(entry, true);
            // Success is reported with an empty list, against the persisted URI rather than the
            // tentative one used on failure.
            publisher.publishEventSink.onPublished(persistedUri, new ArrayList());
        }
    }
}
