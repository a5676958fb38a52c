/*
 * Polls a FileMonitor's file on a background thread, printing a console message each pass and
 * another when the file's modification time changes. When the file no longer exists, it prints a
 * third message and stops. The thread shares state with FileMonitor through static accessors: it
 * sets the running flag on start, loops while the flag stays set, and clears it itself only when
 * the file is gone, so another caller can end the loop by clearing the flag. The sleep between
 * passes comes from FileMonitor.getInterval.
 */
package com.elrorio.file;

class MonitorThread extends Thread {
    final FileMonitor monitor;

    MonitorThread(FileMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        FileMonitor.setRunning(this.monitor, true);
        // Baseline taken before the first pass, so a change is reported only if the file is
        // modified after the thread starts.
        long lastModified = FileMonitor.getFile(this.monitor).lastModified();
        // Read once; later changes to WatchEvent's static path are not seen by this loop.
        String lastPath = WatchEvent.getLastPath();
        while (FileMonitor.isRunning(this.monitor)) {
            try {
                System.out.println(messages[0]);
                boolean exists = FileMonitor.getFile(this.monitor).exists();
                // A non-null path ends the thread on its first pass, and the running flag is left
                // set.
                if (lastPath != null) {
                    return;
                }
                if (exists) {
                    long currentModified = FileMonitor.getFile(this.monitor).lastModified();
                    if (lastPath != null || currentModified != lastModified) {
                        System.out.println(messages[1]);
                        lastModified = currentModified;
                    }
                } else {
                    System.out.println(messages[2]);
                    // Clearing the flag lets isRunning report that monitoring has ended.
                    FileMonitor.setRunning(this.monitor, false);
                    return;
                }
                Thread.sleep(FileMonitor.getInterval(this.monitor));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static final String[] messages;

    // Decodes the console messages
    static {
        // Three messages are cut from one string, where each segment's length is the char just
        // after the previous segment, and the first length is 13.
        String[] decoded = new String[3];
        int end = -1;
        char length = '\r';
        int index = 0;
        while (true) {
            int start = end + 1;
            // For example, the first segment spans indexes 0 to 12 (start 0, end 13), the next
            // length is read at index 13, and the next segment starts at 14.
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 82;
                        break;
                    case 1:
                        key = 55;
                        break;
                    case 2:
                        key = 64;
                        break;
                    case 3:
                        key = 66;
                        break;
                    case 4:
                        key = 13;
                        break;
                    case 5:
                        key = 94;
                        break;
                    default:
                        key = 122;
                }
                chars[j] = (char) (chars[j] ^ (key ^ 0x5f));
            }
            decoded[index++] = new String(chars).intern();
            // Decoding stops once a segment reaches index 70.
            if (end >= 70) {
                break;
            }
            length = "".charAt(end);
        }
        messages = decoded;
    }
}
