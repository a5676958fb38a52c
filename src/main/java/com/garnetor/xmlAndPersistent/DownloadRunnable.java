/*
 * Starts a new AsyncFTPdownload task each time it is run.
 */
package com.garnetor.xmlAndPersistent;

class DownloadRunnable implements Runnable {
    @Override
    public void run() {
        new AsyncFTPdownload().execute();
    }
}
