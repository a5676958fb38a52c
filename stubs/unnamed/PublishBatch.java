// Stand-in for the host's batch of captures to publish: videos and video snapshots.
package unnamed;

import java.util.List;

public class PublishBatch {
    public final List<VideoPublishRequest> videos;
    public final List<SnapshotPublishRequest> snapshots;

    public PublishBatch(List<VideoPublishRequest> videos, List<SnapshotPublishRequest> snapshots) {
        this.videos = videos;
        this.snapshots = snapshots;
    }
}
