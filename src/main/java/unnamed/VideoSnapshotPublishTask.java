/*
 * Inserts one video snapshot image into the external images collection and schedules its upload.
 * It builds ContentValues from the request's file, dimensions, orientation, display name and
 * timestamps, and inserts them through the publisher's content resolver. When a URI comes back, it
 * looks up the snapshot in the repository and schedules it. A null insert result is only logged,
 * with no retry and no upload.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

final class VideoSnapshotPublishTask implements Runnable
{
    private final MediaStorePublisher publisher;
    private final SnapshotPublishRequest request;

    public VideoSnapshotPublishTask(MediaStorePublisher publisher, SnapshotPublishRequest request)
    {
        this.publisher = publisher;
        this.request = request;
    }

    @Override
    public final void run()
    {
        MediaStorePublisher publisher = this.publisher;
        SnapshotPublishRequest request = this.request;
        String tag = MediaStorePublisher.TAG;
        String name = String.valueOf(request.getFile().getName());
        if(name.length() == 0)
            new String("Publish video snapshot: ");
        else
            "Publish video snapshot: ".concat(name);
        Logger3.info(tag);

        ContentResolverHolder contentResolverHolder = publisher.contentResolverHolder;
        ContentValuesBuilder builder1 = new ContentValuesBuilder(contentResolverHolder.context);
        File filep = request.getFile();
        builder1.file = filep;
        builder1.takenAt = request.getTakenAt();
        builder1.setWidth(request.getWidth());
        // The capture time arrives as a FrameTimestamp and is converted to epoch milliseconds,
        // while takenAt is copied as given.
        builder1.capturedAt = FrameTimestamp.toEpochMillis(request.getCapturedAt());
        builder1.setHeight(request.getHeight());
        builder1.setOrientation(request.getOrientation());
        builder1.setDisplayName(request.getFile().getName());
        ContentValues result = builder1.build().values;
        // ContentResolver.insert can return null when the insert fails, and the Maybe below turns
        // that into the logging branch.
        Uri uri = contentResolverHolder.resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, result);
        Maybe<Uri> inserted = Maybe.ofNullable(uri);
        if(inserted.isPresent())
        {
            Snapshot snapshot = publisher.snapshotRepository.findSnapshot((Uri)inserted.get());
            UploadScheduler uploadScheduler = publisher.uploadScheduler;
            Preconditions.checkNotNull(snapshot);
            // Uploads are scheduled with the same true argument that the video task passes.
            uploadScheduler.schedule(snapshot, true);
        } else
        {
            String name1 = MediaStorePublisher.TAG;
            String filename = request.getFile().getName();
            StringBuilder sb2 = new StringBuilder(String.valueOf(filename).length() + 48);
            sb2.append("Could not insert video snapshot ").append(filename).append(" into MediaStore");
            Logger3.warn(name1, sb2.toString());
        }
    }
}
