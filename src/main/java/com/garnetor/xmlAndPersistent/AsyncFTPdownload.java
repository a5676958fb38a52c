/*
 * Downloads numbered XML files from an FTP server into the XML folder on external storage, renames
 * each to the name stored on its own last line, deletes files named in delete lists, and shows a
 * dialog of what was added, updated or removed. The background phase connects to serverv6 first,
 * or to an address resolved from server, and fetches each prefixed file plus del.txt, filling
 * toBeRenamed, changes and the before snapshot. The main-thread phase in onPostExecute then
 * renames, deletes, shows the dialog and stores the new last-modified time, so it depends on
 * doInBackground having set up those shared lists. Progress steps 1 to 12 go to an optional
 * ProgressBar.
 */
package com.garnetor.xmlAndPersistent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.popUp.PopUp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Scanner;
import java.util.TreeSet;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;

import static com.garnetor.FixMarco.cameraActivity;
import static com.garnetor.FixMarco.lastLocalModified;
import static com.garnetor.FixMarco.lastOnlineModified;
import static com.garnetor.FixMarco.staticSettingsContext;
import static com.garnetor.FixMarco.toaster;
import static com.garnetor.FixMarco.xmlDownloadFinished;
import static com.garnetor.fixes.Fixes.printLog;
import static com.garnetor.fixes.Fixes.xmlFiles;
import static com.garnetor.strings.MarcosStrings.TAG;
import static com.garnetor.strings.MarcosStrings.gcamversion;
import static com.garnetor.strings.MarcosStrings.server;
import static com.garnetor.strings.MarcosStrings.serverv6;
import static com.garnetor.strings.MarcosStrings.xmlPath;

public class AsyncFTPdownload extends AsyncTask <Void, Integer, Integer> {

  private File dir;
  private org.apache.commons.net.ftp.FTPClient ftp;
  /**
   * Standard FTP control port, used for both the first connection and every reconnect.
   */
  private int portNumber = 21;
  /**
   * Only server files whose names contain this prefix and ".xml" are downloaded, and their names
   * must have the form prefix, number, ".xml", such as "mini-7.xml".
   */
  private String user = "user",
                 password = "",
                 previx = "mini-",
                 ip;
  /**
   * Set true once at least one file has been downloaded and queued for renaming; it decides both
   * the return value and which toast appears.
   */
  private boolean succsess;
  private ProgressBar progressbar;
  /**
   * changes holds server names newer than lastLocalModified, changed their final names after
   * renaming, before and after are snapshots of xmlFiles() around the update, and del collects
   * names read from the delete lists.
   */
  private ArrayList<String> changes, changed, del, before, after;
  /**
   * Numbers N of the prefixed files actually downloaded; refactor walks them to find each file on
   * disk.
   */
  private LinkedList<Integer> toBeRenamed;

  /**
   * May be left unset, because onProgressUpdate checks for null before touching the bar.
   */
  public void setProgress(ProgressBar bar){
    progressbar = bar;
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    super.onProgressUpdate(progress);
    if (progressbar != null) {
      // The step number itself, from 1 to 12, is passed straight to the bar as its progress value.
      progressbar.setProgress(progress[0]);
    }
  }

  @Override
  protected void onPostExecute(Integer result) {
    super.onPostExecute(result);
    publishProgress(11);
    // refactor runs first so downloaded files carry their final names before removeXMLs deletes
    // listed names and clears leftover prefixed files.
    refactor();
    publishProgress(12);
    removeXMLs();
    // Posted after the renaming and deletion, so the after snapshot taken while building the
    // dialog text reflects the finished state.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        changesPopupWindow();
      }
    }, 100);

    // Recreating .lastmod with the newer online time and copying it into lastLocalModified means
    // the next run only reports files newer than this update.
    if (lastOnlineModified > lastLocalModified){
      File dellist = new File(Environment.getExternalStorageDirectory().getPath(),
          xmlPath + "/" + ".lastmod");
      dellist.delete();
      try {
        dellist.createNewFile();
      } catch (IOException e) {
        printLog(this.getClass().getName(), new Throwable().getStackTrace()[0].getMethodName(), e.getMessage());
        e.printStackTrace();
      }
      lastLocalModified = lastOnlineModified;
      Fixes.writeLineToFile(dellist, Long.toString(lastOnlineModified));
      Log.d(TAG, "writing " + Long.toString(lastOnlineModified));
    }
    if (succsess){
      FixMarco.toaster("XMLs updated!");
    } else {
      FixMarco.toaster("Update failed, send a log!");
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          PopUp.updatefailed();
        }
      }, 100);
    }
    Log.d(TAG, "Download ends here");
    // Cleared at the start of doInBackground; it becomes true here even when the update failed.
    xmlDownloadFinished = true;
  }

  private void changesPopupWindow(){
    Context context = null;
    // Prefers the settings context when present, otherwise the camera activity.
    if (staticSettingsContext != null){
      context = staticSettingsContext;
    } else {
      context = cameraActivity;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    ScrollView sc = new ScrollView(context);

    builder.setTitle("Changes:");
    TextView textView = new TextView(context);
    textView.setPadding(50, 20, 50, 20); // in pixels (left, top, right, bottom)
    textView.setTextSize(18);
    sc.addView(textView);
    builder.setView(sc);
    textView.setText(changesPopupString());
    builder.setCancelable(false);
    // The empty listener is enough, because an AlertDialog button dismisses the dialog by default,
    // and setCancelable(false) makes this button the only way to close it.
    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }

  /**
   * Builds three sections from the snapshots: Added is in after but not before, Updated is in
   * changed and also in before, Removed is in before but not after. For example before {a.xml,
   * b.xml}, after {b.xml, c.xml}, changed {b.xml} gives Added c.xml, Updated b.xml, Removed a.xml.
   */
  private String changesPopupString(){
    StringBuilder builder = new StringBuilder();
    after = new ArrayList<>(Arrays.asList(xmlFiles()));
    TreeSet<String> set;
    // The case-insensitive TreeSet sorts each section and merges names differing only in case,
    // though membership tests against the lists stay case-sensitive.
    set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (String s : after){
      if (!before.contains(s)){
        set.add(s);
      }
    }
    if (set.size() > 0){
      builder.append("Added: \n");
      for (String s : set){
        builder.append(s.toString());
        builder.append("\n");
      }
    }
    set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (String s : changed){
      if (before.contains(s)){
        set.add(s);
      }
    }
    if (set.size() > 0){
      builder.append("Updated: \n");
      for (String s: set){
        builder.append(s.toString());
        builder.append("\n");
      }
    }
    set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (String s : before){
      if (!after.contains(s)){
        set.add(s);
      }
    }
    if (set.size() > 0){
      builder.append("Removed: \n");
      for (String s: set){
        builder.append(s.toString());
        builder.append("\n");
      }
    }
    // Every section is skipped when empty, so an empty builder means no difference at all.
    if (builder.length() == 0){
      return "Nothing changed.";
    }
    return builder.toString();
  }

  @Override
  protected Integer doInBackground(Void... voids) {
    xmlDownloadFinished = false;

    Log.d(TAG, "Download starts here");

    changes = new ArrayList<>();
    changed = new ArrayList<>();
    // Snapshot taken before any download, compared later against the after snapshot.
    before = new ArrayList<String>(Arrays.asList(xmlFiles()));
    after = new ArrayList<String>();
    publishProgress(1);
    succsess = false;
    toBeRenamed = new LinkedList<>();
    File extStoreg = Environment.getExternalStorageDirectory();
    dir = new File(extStoreg.getAbsolutePath() + "/" + xmlPath);
    ftp = new org.apache.commons.net.ftp.FTPClient();
    ip = serverv6;
    ftp.setControlEncoding("UTF-8");
    ftp.setAutodetectUTF8(true);
    ftp.enterLocalPassiveMode();
    try {
      publishProgress(2);
      Log.d(TAG, "Try connecting to ip: " + ip);
      ftp.connect(ip, portNumber);
    } catch (IOException e) {
      Log.d(TAG, "Failed connection to ip: " + ip + " port: " + portNumber);
      e.printStackTrace();
      try {
        // getIPv4 only replaces ip when it finds an address that passes Fixes.validIP; otherwise
        // the second attempt reuses serverv6.
        getIPv4();
      } catch (MalformedURLException e1) {
        e1.printStackTrace();
      } catch (UnknownHostException e1) {
        e1.printStackTrace();
      }
      try {
        publishProgress(3);
        ftp.connect(ip, portNumber);
      } catch (IOException g) {
        Log.d(TAG, "Failed connection to ip: " + ip + " port: " + portNumber);
        g.printStackTrace();
        // Returning here still runs onPostExecute with succsess false, so the failure toast and
        // popup appear.
        return 0;
      }
    }
    publishProgress(4);
    Log.d(TAG, "Connected to ip: " + ip + " port: " + portNumber);
    try {
      if (ftp.login(user, password)) {
        Log.d(TAG, "Login name: " + user);
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        ftp.enterLocalPassiveMode();
        FTPFile[] ftpFiles = ftp.listFiles(gcamversion);

        if (ftpFiles.length > 0) {
          Log.d(TAG, "Files in: " + gcamversion + " : " + ftpFiles.length);
          toaster("Downloading, this could take some seconds!");
        } else if (Fixes.validIP(ip)) {
          Log.d(TAG, "Retry with ipv6");
          retry();
          ftpFiles = ftp.listFiles(gcamversion);
        } else {
          Log.d(TAG, "Nothing to download, ipv4 and ipv6 failed.");
        }
        // remember xmls modified since the last local update
        for (FTPFile ftpFile : ftpFiles) {

          if (ftpFile.getName().contains(".xml") &&
              ftpFile.getTimestamp().getTimeInMillis() > lastLocalModified) {
            changes.add(ftpFile.getName());
          }
        }
        Fixes.lastFTPmod(ftp, true, ftpFiles);
        publishProgress(5);
        FTPFile[] tmpList = ftp.listFiles(gcamversion);
        // size counts every entry in the directory, not only prefixed XMLs, so the fraction below
        // is relative to all entries; 10 downloads out of 40 entries gives 0.25 and step 7.
        int size = tmpList.length;
        ArrayList<Integer> minilist = new ArrayList<Integer>();
        for (FTPFile ftpFil : ftp.listFiles(gcamversion)) {
          if (ftpFil.getName().contains(".xml")) {
            if (ftpFil.getName().contains(previx)) {
              File target = new File(dir + "/", ftpFil.getName());
              // Canonical-path check so a server name containing ".." or a separator cannot write
              // outside the XML folder.
              if (!isInsideDir(dir, target)) {
                Log.d(TAG, "Skipping: " + ftpFil.getName());
                continue;
              }
              OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
              try {
                if (ftp.retrieveFile(gcamversion + ftpFil.getName(), out)) {
                  String tmp = ftpFil.getName();
                  Log.d(TAG, "Downloaded: " + tmp);
                  // Both lists take the number from "mini-7.xml": minilist from between the prefix
                  // and the first dot, toBeRenamed from between the last dash and the final four
                  // characters, giving 7 in both.
                  minilist.add(Integer.valueOf(tmp.substring(previx.length(), tmp.indexOf("."))));
                  toBeRenamed.add(Integer.valueOf(ftpFil.getName()
                      .substring(ftpFil.getName().lastIndexOf("-") + 1, ftpFil.getName().length() - 4)));
                } else {
                  Log.d(TAG, "Download " + ftpFil.getName() + " failed");
                }
              } finally {
                out.close();
              }
              if (!succsess) {
                if (toBeRenamed.size() > 0)
                  succsess = true;
              }
              // Float division, because integer division would give 0 until every entry was
              // downloaded.
              float pro = ((float) toBeRenamed.size() / size);
              if (pro < 0.25f) {
                publishProgress(6);
              } else if (pro < 0.50f) {
                publishProgress(7);
              } else if (pro < 0.75f) {
                publishProgress(8);
              } else {
                publishProgress(9);
              }
            }
          }
        }
        try{
          // With nothing downloaded, minilist is empty and redownloadmissing throws on get(-1);
          // catching Exception here lets del.txt still be fetched.
          redownloadmissing(minilist);
        }catch (Exception e){
          e.printStackTrace();
        }

        // Saved into the XML folder, where removeXMLs reads it and then deletes it.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(dir + "/", "del.txt")));
        try {
          if (ftp.retrieveFile(gcamversion + "del.txt", out)) {
            Log.d(TAG, "Downloaded: del.txt");
          } else {
            Log.d(TAG, "Download del.txt failed");
          }
        } finally {
          out.close();
        }
        publishProgress(10);

      } else {
        Log.d(TAG, "Login failed: name: " + user);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Logout and disconnect run on every path after a successful connect, including login
      // failure and I/O errors.
      if (ftp != null) {
        try {
          if (ftp.logout()) {
            Log.d(TAG, "Logout");
          } else {
            Log.d(TAG, "Logout failed");
          }
          ftp.disconnect();
          Log.d(TAG, "Disconnected");
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return succsess ? 1 : 0;
  }

  /**
   * Assumes files are numbered consecutively from 1, so after sorting, a largest number equal to
   * the count means none is missing. For [1, 2, 4, 5] the largest is 5 and the count 4; the loop
   * adds mini-3.xml when it meets 4 with in at 3. Numbers above the largest received are never
   * detected.
   */
  private void redownloadmissing(ArrayList<Integer> minilist) {
    Collections.sort(minilist);
    Log.d(TAG, "minilist: " + minilist.toString());
    if (minilist.get(minilist.size() - 1) == minilist.size()) {
      Log.d(TAG, "Download completed!");
    } else {
      Log.d(TAG, "Download incomplete! " + (minilist.get(minilist.size() - 1) - minilist.size()) + " XMLs missing!");
      TreeSet<String> set = new TreeSet<String>();
      int in = 1;
      for (int i : minilist) {
        // in walks 1, 2, 3 and so on; every value skipped before reaching i is a missing file.
        if (in != i) {
          while (in < i) {
            set.add("mini-" + in + ".xml");
            in++;
          }
        }
        in++;
      }
      for (String s : set) {
        try {
          OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(dir + "/", s)));
          Integer ino = Integer.valueOf(s.substring(s.lastIndexOf("-") + 1, s.length() - 4));
          if (ftp.retrieveFile(gcamversion + s, out)) {
            Log.d(TAG, "Downloaded: " + s);
            toBeRenamed.add(ino);
          } else {
            // The stream is reopened so the second attempt writes a fresh file instead of
            // appending to a partial one.
            out.close();
            out = new BufferedOutputStream(new FileOutputStream(new File(dir + "/", s)));
            if (ftp.retrieveFile(gcamversion + s, out)) {
              Log.d(TAG, "Downloaded: " + s);
              toBeRenamed.add(ino);
            } else {
              Log.d(TAG, "NOT downloaded: " + s);
              // After two failed attempts the empty or partial file is removed so it is not
              // renamed later.
              File dele = new File(dir + "/", s);
              dele.delete();
            }
          }
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Resolves the host part of server and keeps the last address that passes Fixes.validIP; ip
   * stays unchanged when none does.
   */
  private void getIPv4() throws MalformedURLException, UnknownHostException {
    java.net.InetAddress[] addresses = null;
    URL url;
    url = new URL(server);
    addresses = java.net.InetAddress.getAllByName(url.getHost());
    if (addresses == null){
      Log.d(TAG, "Getting address failed.");
    }
    String found = "";
    for (java.net.InetAddress addr: addresses){
      String s = addr.getHostAddress();
      Log.d(TAG, "Check IP: " + s);
      if (Fixes.validIP(s)){
        found = s;
      }
    }
    if (!Fixes.validIP(found)){
      Log.d(TAG, "No IPv4 address found.");
    } else {
      ip = found;
    }
  }

  /**
   * Logs out and reconnects to serverv6 with the same settings as the first connection; errors
   * while connecting are only printed.
   */
  private void retry() throws IOException  {
    ftp.logout();
    ftp.disconnect();
    try{
      ftp.setControlEncoding("UTF-8");
      ftp.setAutodetectUTF8(true);
      ftp.enterLocalPassiveMode();
      ip = serverv6;
      ftp.connect(ip, portNumber);
      ftp.login(user, password);
      ftp.setFileType(FTP.BINARY_FILE_TYPE);
      ftp.enterLocalPassiveMode();
      Log.d(TAG, "IPv6 conntected.");
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs even when reconnecting failed, to warn the user when nothing is listed; an
      // IOException here reaches the caller's catch.
      int fileCount = ftp.listFiles(gcamversion).length;
      if (fileCount > 0){
        Log.d(TAG, "Files in: " + gcamversion + " : " + fileCount);
      } else {
        Log.d(TAG, "Zero files! Maybe firewall");
        FixMarco.toaster("Something (e.g. a firewall) is blocking your traffic!");
        FixMarco.toaster("Try with again witz WiFi or Mobile Data!");
      }
    }

  }

  /**
   * Entries from both .dellist and del.txt are deleted, but only del.txt is removed afterwards, so
   * .dellist keeps applying on every update.
   */
  private void removeXMLs() {
    File dellist = new File(Environment.getExternalStorageDirectory().getPath(),
        xmlPath+"/"+".dellist");
    File deltxt = new File(Environment.getExternalStorageDirectory().getPath(),
        xmlPath+"/"+"del.txt");
    if (!dellist.exists()) {
      Log.d(TAG, "Missing: " + dellist.getAbsolutePath());
    }
    if (!deltxt.exists()) {
      Log.d(TAG, "Missing: " + deltxt.getAbsolutePath());
    }
    Fixes.removeDownlodedXmls(previx);
    del = new ArrayList<>();
    xmlsToDelete(del, dellist);
    xmlsToDelete(del, deltxt);
    deltxt.delete();
    if (del.size() < 1) {
      return;
    }
    File xmlDir = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath);
    for (String i : del) {
      File del = new File(Environment.getExternalStorageDirectory().getPath(),
          xmlPath+"/"+i);
      // An empty line resolves to the folder itself, whose canonical path lacks the trailing
      // separator, so it is skipped along with any path leaving the folder.
      if (!isInsideDir(xmlDir, del)) {
        Log.d(TAG, "Not deleting: " + i);
        continue;
      }
      del.delete();
      Log.d(TAG, "Deleting: " + del.getAbsolutePath());
    }
  }

  private void xmlsToDelete (ArrayList<String> list, File file) {
    if (!file.exists()) {
      return;
    }
    // The line count is only logged; the names themselves come from the Scanner pass below.
    int lines = 0;
    try {
      BufferedReader reader = new BufferedReader(new FileReader (file));
      while (reader.readLine() != null) lines++;
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    Log.d(TAG, "Removes from file: " + file.getAbsolutePath());
    Log.d(TAG, "File has lines: " + lines);
    Scanner scanner = null;
    try {
      scanner = new Scanner(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    if (scanner == null) {
      return;
    }

    while(scanner.hasNextLine()) {
      String xml = scanner.nextLine();
      Log.d(TAG, "To remove: " + xml);
      // Every line is added as is, including empty and duplicate lines.
      list.add(xml);
    }
    scanner.close();
  }

  /**
   * For each downloaded number, the last line of mini-N.xml gives the real file name; that line is
   * stripped, any existing file with that name is replaced by a copy, and the prefixed file is
   * removed.
   */
  private void refactor() {
    Collections.sort(toBeRenamed);
    for (int i : toBeRenamed) {
      File old = new File(dir + "/", previx + i + ".xml");
      String name = Fixes.getLastLineFromFile(old);
      // Matching on the prefixed name lets the dialog report the final name of each file that was
      // newer on the server.
      if (changes.contains(old.getName())) {
        changed.add(name);
      }
      Fixes.removeLastLineFromFile(old);
      File newname = new File(dir + "/", name);
      if (!isInsideDir(dir, newname)) {
        Log.d(TAG, "Invalid name: " + name);
        old.delete();
        continue;
      }
      newname.delete();
      Fixes.createFileCopy(old, newname);
      old.delete();
    }

  }

  /**
   * Appending the separator stops a sibling such as "/sd/xml2" from matching base "/sd/xml", and
   * canonical paths resolve "..", so "/sd/xml/../a.xml" becomes "/sd/a.xml" and fails; I/O errors
   * count as outside.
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
