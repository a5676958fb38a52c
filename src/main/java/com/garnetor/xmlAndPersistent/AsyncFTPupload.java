/*
 * Uploads the selected local XML files to an FTP server in the background as numbered temporary
 * copies, then shows a toast on the UI thread. doInBackground resolves the server host, logs in,
 * and counts the .xml names already in the gcamversion folder to get a starting index. For each
 * name in Upload.xmllist, changedXML makes a mini-<index>.xml copy that also records the original
 * name, and the copy is stored if its size is in range. The x counter and the toBeRemoved list are
 * shared with changedXML, and every copy is deleted in the finally block.
 */
package com.garnetor.xmlAndPersistent;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class AsyncFTPupload extends AsyncTask<Integer, Integer, Integer> {
    private LinkedList<File> toBeRemoved;
    /**
     * Running mini-file index: set to the server's .xml count, then incremented by changedXML
     * before each copy is named.
     */
    private int x;

    /**
     * Runs on the UI thread after doInBackground; the toast does not depend on the returned value.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        FixMarco.toaster("XMLs uploaded!");
        Log.d(MarcosStrings.TAG, "Upload ends here");
    }

    /**
     * Returns 0 on every path, including a failed host lookup, so the result carries no status.
     */
    @Override
    protected Integer doInBackground(Integer... index) {
        Log.d(MarcosStrings.TAG, "Upload starts here");
        toBeRemoved = new LinkedList<>();

        InetAddress[] xx = null;
        try {
            xx = InetAddress.getAllByName(new URL(MarcosStrings.server).getHost());
        } catch (UnknownHostException | MalformedURLException e) {
            e.printStackTrace();
            return 0;
        }

        // When the lookup returns more than one address the second is used; with a single address,
        // index 0.
        InetAddress x1 = xx[xx.length == 1 ? 0 : 1];
        String ipaddress = x1.getHostAddress();

        // validIP only chooses the log text; the connection below uses the address either way.
        if (Fixes.validIP(ipaddress))
            Log.d(MarcosStrings.TAG, "ipv4 address: " + ipaddress);
        else
            Log.d(MarcosStrings.TAG, "ipv6 address or fail: " + ipaddress);

        // xml directory on external storage
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/");
        FTPClient ftp = null;

        try {
            ftp = new FTPClient();
            ftp.setControlEncoding("UTF-8");
            ftp.setAutodetectUTF8(true);
            ftp.connect(ipaddress, 21);
            Log.d(MarcosStrings.TAG, "connect to ip: " + ipaddress + " port: 21");

            if (ftp.login("team",Upload.password))
                Log.d(MarcosStrings.TAG, "login name: team");
            else
                Log.d(MarcosStrings.TAG, "login failed: name: team");

            if (ftp.setFileType(FTP.BINARY_FILE_TYPE))
                Log.d(MarcosStrings.TAG, "changed to binary mode");
            else
                Log.d(MarcosStrings.TAG, "change to binary mode failed");
            ftp.enterLocalPassiveMode();


            /* calculate xml index: start after the number of xml files on the server,
               then add one mini-file for each new xml */
            x = 0;
            // Example: with 3 names containing .xml already in the folder, x ends at 3, so the
            // first upload becomes mini-4.xml and the next mini-5.xml.
            for (FTPFile ff : ftp.listFiles(MarcosStrings.gcamversion))
                if (ff.getName().contains(".xml")) x++; //count all xml-files on server

            Log.d(MarcosStrings.TAG, "files in: " + MarcosStrings.gcamversion + " : " + ftp.listFiles(MarcosStrings.gcamversion).length);


            //upload all xmls from choice except for files > 1 mb
            for (String dx : Upload.xmllist) {

                //upload mini file for current xml
                File miniFile = changedXML(dir, dx);

                // Integer division makes the size test length < 1048576 bytes: 1048575 bytes gives
                // 0 and passes, while 1048576 gives 1 and is reported as too big. Files under 10
                // bytes count as empty, and both checks measure the copy including its added name.
                if ((miniFile.length() / (1024 * 1024)) < 1 && miniFile.length() >= 10) {
                    FileInputStream input = new FileInputStream(miniFile.getAbsolutePath());
                    try {
                        // The remote path is the gcamversion string directly followed by the mini
                        // file's name, with no separator added here.
                        if (ftp.storeFile(MarcosStrings.gcamversion + miniFile.getName(), input))
                            Log.d(MarcosStrings.TAG, "uploaded: " + miniFile.getName());
                        else
                            Log.d(MarcosStrings.TAG, "upload " + miniFile.getName() + " failed");
                    } finally {
                        input.close();
                    }
                } else if (miniFile.length() < 10) {
                    FixMarco.toaster("File: " + dx + " is empty!");
                    Log.d(MarcosStrings.TAG, "emptyfile: " + dx);
                } else
                    FixMarco.toaster("File: " + dx + " is too big!");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (ftp != null) {
                    try {
                        // disconnect sits in an inner finally so the socket is closed even when
                        // logout throws; that IOException is caught below.
                        if (ftp.logout())
                            Log.d(MarcosStrings.TAG, "Logout");
                        else
                            Log.d(MarcosStrings.TAG, "Logout failed");
                    } finally {
                        ftp.disconnect();
                        Log.d(MarcosStrings.TAG, "Disconnected");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after the connection is closed, whether or not an IOException occurred, so no
            // temporary copy stays in the xml directory.
            for (File f : toBeRemoved) // remove temporary mini files
                f.delete();
        }
        return 0;
    }

    private File changedXML(File dir, String dx){
        // Incremented before use, so indexes continue after the server count and never repeat
        // within one run.
        x++; // next index
        File bigFile = new File(dir.getAbsolutePath(),dx);
        File file = new File(dir.getAbsolutePath(), "mini-" + x + ".xml");
        Fixes.createFileCopy(bigFile,file);
        // Records the xml's name in the copy; AsyncFTPv6download.refactor later takes a mini
        // file's last line as the name to restore.
        Fixes.addLineToFile(file,dx);
        toBeRemoved.add(file);
        return file;
    }

    private String checkXMLname(String dx) {
        String x = "\u2623\ufe0f" + " ";
        if (!dx.startsWith(x) && dx.startsWith("\u2623\ufe0f"))
            return dx.substring(0, 2) + " " + dx.substring(2);

        else
            return dx;
    }
}
