package com.elrorio.util;

/**
 * Prepares a newly made thread before it is handed out.
 */
public interface ThreadInitializer {
    /** Leaves the thread as made. */
    ThreadInitializer DEFAULT = new ThreadInitializer() {
        @Override
        public void initialize(Thread thread) {
        }
    };

    /** Makes the thread a daemon, so that it does not keep the program alive. */
    ThreadInitializer ALTERNATE = new ThreadInitializer() {
        @Override
        public void initialize(Thread thread) {
            thread.setDaemon(true);
        }
    };

    void initialize(Thread thread);
}
