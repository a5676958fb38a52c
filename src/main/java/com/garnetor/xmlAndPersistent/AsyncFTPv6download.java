/*
 * Downloads updated XML files from an FTP server in the background, then, on the UI thread,
 * restores their names and removes XMLs marked as deleted. doInBackground fetches each
 * mini-<n>.xml from the gcamversion folder into the local xml directory, records every n it
 * retrieved in toBeRenamed, and fetches del.txt. onPostExecute runs refactor, which turns each
 * mini file into the file named by its last line, and only then runs removeXMLs, which deletes
 * leftover mini files and every name listed in .dellist or del.txt. The dir and toBeRenamed fields
 * carry state from doInBackground to onPostExecute.
 */
package com.garnetor.xmlAndPersistent;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Scanner;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class AsyncFTPv6download extends AsyncTask<Integer, Integer, Integer> {
    private File dir;
    private LinkedList<Integer> toBeRenamed;
    /**
     * Set once at least one mini file is retrieved; it drives both the return value and the final
     * toast.
     */
    private boolean succsess;

    @Override

    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // refactor must run before removeXMLs, because removeXMLs deletes every file whose name
        // contains mini-; in the reverse order the downloaded content would be gone before
        // renaming.
        refactor();
        removeXMLs();
        if (succsess)
            FixMarco.toaster("XMLs updated!");
        else
            FixMarco.toaster("Update failed, send a log!");

        Log.d(MarcosStrings.TAG, "Downloadv6 ends here");
    }

    @Override
    protected Integer doInBackground(Integer... index) {
        succsess = false;
        Log.d(MarcosStrings.TAG, "Downloadv6 starts here");
        toBeRenamed = new LinkedList<>();

        String ipv6 = MarcosStrings.serverv6;
        File root = Environment.getExternalStorageDirectory();//external storage root directory
        dir = new File(root.getAbsolutePath() + "/" + MarcosStrings.xmlPath);

        OutputStream output;
        FTPClient ftp = null;

        try {
            ftp = new FTPClient();
            ftp.setControlEncoding("UTF-8");
            ftp.setAutodetectUTF8(true);
            ftp.enterLocalPassiveMode();
            Log.d(MarcosStrings.TAG, "Try connecting to ip: " + ipv6);
            ftp.connect(ipv6, 21);
            Log.d(MarcosStrings.TAG, "Connected to ip: " + ipv6 + " port: 21");

            if (ftp.login("user",""))
                Log.d(MarcosStrings.TAG, "Login name: user pass: ");
            else
                Log.d(MarcosStrings.TAG, "Login failed: name: user pass: ");

            if (ftp.setFileType(FTP.BINARY_FILE_TYPE))
                Log.d(MarcosStrings.TAG, "Changed to binary mode");
            else
                Log.d(MarcosStrings.TAG, "Change to binary mode failed");

            ftp.enterLocalPassiveMode();

            // This count only chooses the log and toast; the loop below lists the folder again.
            int files = ftp.listFiles(MarcosStrings.gcamversion).length;
            if (files > 0) {
                Log.d(MarcosStrings.TAG, "Files in: " + MarcosStrings.gcamversion + " : " + files);
                FixMarco.toaster("Downloading, this could take some seconds!");
            } else {
                Log.d(MarcosStrings.TAG, "Zero files!");
                FixMarco.toaster("No file access!");
            }

            for (FTPFile f : ftp.listFiles(MarcosStrings.gcamversion)) {
                // Only names containing both .xml and mini- are fetched; other files on the server
                // are ignored.
                if (f.getName().contains(".xml") && f.getName().contains("mini-")) {//download all mini xml-files on server
                    output = new BufferedOutputStream(new FileOutputStream(new File(dir + "/", f.getName())));
                    // The local file is created before retrieval; the index below is recorded only
                    // when retrieveFile succeeds.
                    try {
                        if (ftp.retrieveFile(MarcosStrings.gcamversion + f.getName(), output)) {
                            Log.d(MarcosStrings.TAG, "Downloaded: " + f.getName());
                        } else {
                            Log.d(MarcosStrings.TAG, "Download " + f.getName() + " failed");
                            // Skips recording the index; the finally block still closes the
                            // stream, and removeXMLs later deletes the local mini file left
                            // behind.
                            continue;
                        }
                    } finally {
                        output.close();
                    }
                    //parse index from file-name "mini-" + index + ".xml" into temporary list
                    int miniIndex = Integer.valueOf(f.getName().substring(f.getName().lastIndexOf("-") + 1, f.getName().length() - 4));
                    toBeRenamed.add(miniIndex);
                    // One successful retrieval is enough for a success result, even if other files
                    // fail.
                    succsess = true;
                }
            }

            //download the list of xmls deleted on the server
            output = new BufferedOutputStream(new FileOutputStream(new File(dir + "/", "del.txt")));
            try {
                // The local del.txt exists whether or not retrieval succeeds; removeXMLs reads
                // whatever it holds and then deletes it.
                if (ftp.retrieveFile(MarcosStrings.gcamversion + "del.txt", output)) {
                    Log.d(MarcosStrings.TAG, "Downloaded: del.txt");
                } else {
                    Log.d(MarcosStrings.TAG, "Download del.txt failed");
                }
            } finally {
                output.close();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (ftp != null) {
                try {
                    if (ftp.logout())
                        Log.d(MarcosStrings.TAG, "Logout");
                    else
                        Log.d(MarcosStrings.TAG, "Logout failed");
                    ftp.disconnect();
                    Log.d(MarcosStrings.TAG, "Disconnected");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (succsess)
            return 1;
        else
            return 0;
    }

    private void removeXMLs() {
        // remove files listed in .dellist and del.txt and delete del.txt;
        // dellist is a list of deleted files, for example xmls that have been already deleted by the user;
        // del.txt is the notice of newly deleted files

        File dellist = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.dellist");
        File del = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/del.txt");

        // Missing lists are only logged; xmlsToDelete adds no names for a file that does not
        // exist.
        if (!dellist.exists())
            Log.d(MarcosStrings.TAG, "Missing: " + dellist.getAbsolutePath());
        if (!del.exists())
            Log.d(MarcosStrings.TAG, "Missing: " + del.getAbsolutePath());

        // remove leftover mini files
        for (String s : Fixes.xmlFiles()) {
            // Deletes mini files that refactor did not turn into targets, such as those left by
            // failed retrievals.
            if (s.contains("mini-"))
                new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/" + s).delete();
        }

        // collect xml names to remove
        ArrayList<String> dellists = new ArrayList<>();
        xmlsToDelete(dellists, dellist);// deleted xmls
        xmlsToDelete(dellists, del); // newly deleted xmls

        // Deleted once read, so a server notice applies to one update, while .dellist is kept and
        // applied again on every update.
        del.delete();

        if (dellists.size() < 1) return;

        File xmlDir = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath);
        for (String l : dellists) {
            File d = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/" + l);
            // A blank line resolves to the xml directory itself, whose canonical path lacks the
            // trailing separator, so it is skipped like any name that resolves outside the
            // directory.
            if (!isInsideDir(xmlDir, d)) {
                Log.d(MarcosStrings.TAG, "Skipping: " + l);
                continue;
            }
            d.delete();
            Log.d(MarcosStrings.TAG, "Deleting: " + d.getAbsolutePath());
        }
    }

    private void xmlsToDelete(ArrayList<String> arrayList, File file) {
        if (!file.exists()) return;

        // The line count is used only for the log; the names are read again with a Scanner below.
        int lines = 0;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            while ((reader.readLine()) != null)
                lines++;
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(MarcosStrings.TAG, "Removes from file: " + file.getAbsolutePath());
        Log.d(MarcosStrings.TAG, "File has lines: " + lines);

        Scanner scanner = null;

        try {
            scanner = new Scanner(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (scanner == null) return;

        while (scanner.hasNextLine()) {
            String scannedLine = scanner.nextLine();
            Log.d(MarcosStrings.TAG, "To remove: " + scannedLine);
            // Every line is added as it is, including blank lines and duplicates, after any names
            // from earlier calls.
            arrayList.add(scannedLine);
        }
        scanner.close();
    }

    /**
     * Sorting ascending means that when two mini files name the same target, the higher index is
     * copied last and wins: if mini-4.xml and mini-7.xml both end in a.xml, a.xml ends up with
     * mini-7's content.
     */
    private void refactor() {
        // temporary list of downloaded mini file indexes, ordered for renaming.
        Collections.sort(toBeRenamed);

        // each mini file carries its target xml filename as the last line
        for (int i : toBeRenamed) {
            File miniFile = new File(dir + "/", "mini-" + i + ".xml");
            // 1. request last line from mini-i.xml
            String filename = Fixes.getLastLineFromFile(miniFile);
            // 2. remove last line from mini-i.xml
            Fixes.removeLastLineFromFile(miniFile);
            // 3. target file named by the last line
            File rename = new File(dir + "/", filename);
            // A target whose canonical path leaves dir, for example ../other.xml, is skipped and
            // its mini file deleted.
            if (!isInsideDir(dir, rename)) {
                Log.d(MarcosStrings.TAG, "Skipping: " + filename);
                miniFile.delete();
                continue;
            }
            rename.delete(); // remove existing xml
            // 4. copy mini-i.xml to the target file
            Fixes.createFileCopy(miniFile, rename);
            // 5. remove mini-i.xml
            miniFile.delete();
        }
    }

    /**
     * Appending File.separator keeps sibling directories from matching: with base /sd/xml, the
     * path /sd/xmlOld/a.xml does not start with /sd/xml/ and is rejected. An IOException during
     * canonicalisation also counts as outside.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
