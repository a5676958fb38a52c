/*
 * Connects to an FTP server on a background thread, downloads one remote file to two local paths
 * under xmlPath, shows a toast per attempt, then disconnects. The client lives in mFtpClient:
 * connnectingwithFTP creates it, and the constructor's thread passes it to downloadSingleFile.
 * Connecting must come before the downloads and disconnecting after them.
 */
package com.garnetor.xmlAndPersistent;

import android.os.Environment;
import android.util.Log;

import com.garnetor.FixMarco;
import com.garnetor.strings.MarcosStrings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class XMLloader {

    public XMLloader() {
        // All network calls run on this new thread, so the constructor returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connnectingwithFTP(
                        "xml-host.example",
                        "FTP_USER",
                        "FTP_PASSWORD");
                File gpxfile1 = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/test.xml");
                File gpxfile2 = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/test2.xml");
                // The two downloads differ only by a leading slash, one absolute and one relative
                // to the server's working directory. Each toast shows a short success text, or a
                // failure text with the last FTP reply code appended.
                FixMarco.toaster(downloadSingleFile(mFtpClient, "/miniqueta/testfile.xml", gpxfile1) ? "jo1" : ("ne1" + mFtpClient.getReplyCode()));
                FixMarco.toaster(downloadSingleFile(mFtpClient, "miniqueta/testfile.xml", gpxfile2) ? "jo2" : ("ne2" + mFtpClient.getReplyCode()));
                try {
                    mFtpClient.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaced by a new client on each connnectingwithFTP call and read afterwards by the
     * constructor's thread.
     */
    FTPClient mFtpClient;

    /**
     * Any IOException is printed and swallowed, so callers learn of a failure only from later
     * calls on mFtpClient.
     */
    public void connnectingwithFTP(String host, String username, String password) {

        try {
            mFtpClient = new FTPClient();
            mFtpClient.setConnectTimeout(10 * 1000);
            mFtpClient.connect(InetAddress.getByName(host));
            Log.e("isFTPConnected", String.valueOf(mFtpClient.login(username, password)));
            // The reply code checked here is the one from login; setup and the entry-count log
            // happen only on a positive (2xx) completion.
            if (FTPReply.isPositiveCompletion(mFtpClient.getReplyCode())) {
                mFtpClient.setFileType(FTP.ASCII_FILE_TYPE);
                mFtpClient.enterLocalPassiveMode();
                Log.e("Size", String.valueOf(mFtpClient.listFiles().length));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when retrieveFile reports success; any exception leaves it false. mkdir
     * creates just one missing parent level, and the output stream is closed in finally on every
     * path.
     */
    public boolean downloadSingleFile(FTPClient mFtpClient,
                                      String downloadFilePath, File downloadFile) {

        boolean flag = false;
        OutputStream outputStream = null;
        if (!downloadFile.getParentFile().exists()) {
            downloadFile.getParentFile().mkdir();
        }

        try {
            outputStream = new BufferedOutputStream(
                    new FileOutputStream(downloadFile));
            // Binary type replaces the ASCII type set at connect, so bytes are copied unchanged.
            mFtpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            mFtpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
            flag = mFtpClient.retrieveFile(downloadFilePath, outputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return flag;
    }

    /**
     * Sends the local file with storeFile and logs its boolean result; exceptions are printed, not
     * rethrown. The inner finally closes the input stream even when storeFile throws.
     */
    public void uploadFile(FTPClient mFtpClient, File srcFilePath, String desFileName) {

        try {
            FileInputStream srcFileStream = new FileInputStream(srcFilePath);
            try {
                boolean status = mFtpClient.storeFile("remote ftp path",
                        srcFileStream);
                Log.e("Status", String.valueOf(status));
            } finally {
                srcFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
