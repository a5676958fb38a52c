// Stand-in for the host's provider that hands out a new recorder delegate on each get().
package unnamed;

public interface RecorderDelegateProvider extends Provider2<RecorderDelegate> {
}
