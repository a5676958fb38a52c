// Stand-in for the host's scheduler of backups of stored items.
package unnamed;

public interface UploadScheduler {
    void schedule(Object entry, boolean now);
}
