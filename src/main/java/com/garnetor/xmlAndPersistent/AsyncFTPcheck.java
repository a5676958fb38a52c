/*
 * Checks an FTP server from a background thread. It first connects to an IPv6 address, and if that
 * fails it resolves the server host and retries on an IPv4 address that passes Fixes.validIP.
 * After a successful login it lists the MarcosStrings.gcamversion path and passes the listing to
 * Fixes.lastFTPmod. The task returns 1 only when login and listing complete; on any failure it
 * returns 0. getIPv4 shares state with doInBackground by overwriting the ip field before the
 * retry.
 */
package com.garnetor.xmlAndPersistent;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class AsyncFTPcheck extends AsyncTask<Void, Integer, Integer> {
    private FTPClient ftp;
    private File dir;
    private String ip;
    private int portNumber = 21;
    private String user = "user";
    private String password = "";

    private boolean success;

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        Log.d(MarcosStrings.TAG, "Check ends here");
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Starts false, so any exception or rejected login before the end yields 0.
        success = false;

        Log.d(MarcosStrings.TAG, "Check starts here");

        File currentDirectory = Environment.getExternalStorageDirectory();
        dir = new File(currentDirectory.getAbsolutePath() + "/" + MarcosStrings.xmlPath);
        this.ftp = new FTPClient();

        ip = MarcosStrings.serverv6;

        ftp.setControlEncoding("UTF-8");
        ftp.setAutodetectUTF8(true);
        // This only sets a flag on the client, so it is set again after login before the listing
        // needs a data connection.
        ftp.enterLocalPassiveMode();

        Log.d(MarcosStrings.TAG, "Connecting");
        try {
            ftp.connect(ip, portNumber);
        } catch (IOException e) {
            e.printStackTrace();
            // Fall back to an IPv4 address of the server
            try {
                // Errors from the lookup are swallowed, so ip may still hold the IPv6 address and
                // the retry below then repeats the same connect.
                getIPv4();
            } catch (MalformedURLException | UnknownHostException e1) {
                e1.printStackTrace();
            }
            try {
                ftp.connect(ip, portNumber);
            } catch (IOException e1) {
                e1.printStackTrace();
                return 0;
            }
        }

        Log.d(MarcosStrings.TAG, "Logging in");
        try {
            // A false login skips the listing but still reaches the logout and disconnect below.
            if (ftp.login(user, password)) {
                ftp.setFileType(FTP.BINARY_FILE_TYPE);
                ftp.enterLocalPassiveMode();
                FTPFile[] subFiles = ftp.listFiles(MarcosStrings.gcamversion);
                Fixes.lastFTPmod(ftp, false, subFiles);
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Logout from the FTP Server and disconnect (close connection)
            try {
                if (ftp != null) {
                    try {
                        ftp.logout();
                    } finally {
                        // The inner finally disconnects even when logout throws, and the outer
                        // catch absorbs an IOException from either call.
                        ftp.disconnect();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success ? 1 : 0;
    }

    private void getIPv4() throws MalformedURLException, UnknownHostException {
        URL url = new URL(MarcosStrings.server);
        InetAddress[] addresses = InetAddress.getAllByName(url.getHost());
        if (addresses == null) {
            Log.d(MarcosStrings.TAG, "Getting address failed.");
        }
        String testHost = "";
        String found = "";
        // Every address is tested and the last one passing validIP wins; with two passing
        // addresses, the second is kept.
        for (InetAddress testIP : addresses) {
            testHost = testIP.getHostAddress();
            Log.d(MarcosStrings.TAG, "Check IP: " + testHost);
            if (Fixes.validIP(testHost)) {
                found = testHost;
            }
        }
        // ip is replaced only by an address that passed the check; otherwise it keeps its IPv6
        // value.
        if (!Fixes.validIP(found)) {
            Log.d(MarcosStrings.TAG, "No IPv4 address found.");
        } else {
            ip = found;
        }
    }

}
