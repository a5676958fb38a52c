/*
 * Orders FTP listings by timestamp, oldest first, by comparing each file's time in milliseconds
 * with Long.compare.
 */
package com.garnetor.xmlAndPersistent;

import java.util.Comparator;

import org.apache.commons.net.ftp.FTPFile;

class FTPFileTimestampComparator implements Comparator<FTPFile> {
    @Override
    public int compare(FTPFile o1, FTPFile o2) {
        long lt1 = o1.getTimestamp().getTimeInMillis();
        long lt2 = o2.getTimestamp().getTimeInMillis();
        return Long.compare(lt1, lt2);
    }
}
