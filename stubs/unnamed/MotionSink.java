// Stand-in for the host's receiver of motion (gyro) data.
package unnamed;

public interface MotionSink {
    ListenableFuture process(long timestampNanos, long timestampUs);
}
