package com.garnetor.fixes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ButtonPixelBinning;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.garnetor.FixMarco;
import com.garnetor.astroButton.AstroButton;
import com.garnetor.awbButton.AwbButton;
import com.garnetor.postProcessing.PostProcessing;
import com.garnetor.strings.MarcosStrings;
import com.garnetor.xmlAndPersistent.AsyncFTPcheck;
import com.garnetor.xmlAndPersistent.XmlAndPersistent;
import com.garnetor.xmlButton.XmlButton;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import static com.FixBSG.MenuValue;
import static com.FixBSG.MenuValueString;
import static com.FixBSG.sHdr_process;
import static com.FixBSG.setMenuValue;
import static com.garnetor.FixMarco.assets;
import static com.garnetor.FixMarco.astroButton;
import static com.garnetor.FixMarco.astroIsOn;
import static com.garnetor.FixMarco.awbButton;
import static com.garnetor.FixMarco.awbIsOn;
import static com.garnetor.FixMarco.cameraActivity;
import static com.garnetor.FixMarco.fArr;
import static com.garnetor.FixMarco.fArr2;
import static com.garnetor.FixMarco.i;
import static com.garnetor.FixMarco.isFrontEnabled;
import static com.garnetor.FixMarco.lastOnlineModified;
import static com.garnetor.FixMarco.mode;
import static com.garnetor.FixMarco.orientation;
import static com.garnetor.FixMarco.parentView;
import static com.garnetor.FixMarco.screenx;
import static com.garnetor.FixMarco.screeny;
import static com.garnetor.FixMarco.staticContext;
import static com.garnetor.FixMarco.toaster;
import static com.garnetor.FixMarco.xmlButton;
import static com.garnetor.popUp.PopUp.askingXML;
import static com.garnetor.popUp.PopUp.foundXML;
import static com.garnetor.strings.MarcosStrings.TAG;
import static com.garnetor.strings.MarcosStrings.xmlPath;

@SuppressWarnings("WeakerAccess")
public class Fixes {
    /**
     * Set while buttonChangeCheck has a reset pending and cleared when that reset has run, so
     * checks made in the meantime do not queue a second reset.
     */
    public static boolean running = false;
    public static int counter = 0;

    /**
     * Keeps the entries that do not contain "mini-", but returns the same array object that was
     * passed in, because List.toArray(T[]) reuses an array that is large enough. Kept items move
     * to the front, the slot right after them is set to null when anything was dropped, and later
     * slots keep their old values. Example: {"a","mini-b","c"} becomes {"a","c",null}.
     */
    public static String[] removeElements(String[] input) {
        List<String> result = new LinkedList<>();

        for (String item : input) {
            if (!item.contains("mini-")) {
                result.add(item);
            }
        }
        // The list is never longer than input, so toArray fills input in place and returns it
        // instead of allocating a new array.
        input = result.toArray(input);

        return input;
    }

    /**
     * Writes the sorted marked XML names into the caller's array, with the last loaded XML moved
     * to index 0 and the others shifted right. Nothing is returned. The caller's array must have
     * at least as many slots as xmlFiles returns, or the copy throws and only a stack trace is
     * printed.
     */
    public static void sortXml(String[] input) {
        String[] xmlFilesTmp = xmlFiles();
        // With zero or one file, or the single "" that xmlFiles returns for a folder it cannot
        // list, there is nothing to reorder and input is left as it was.
        if (xmlFilesTmp.length < 2) return;
        final String element = getLastXML() + ".xml";

        // A length above 4 means getLastXML returned a non-empty name, because ".xml" alone has
        // exactly 4 characters.
        if (element.length() > 4 && Arrays.asList(xmlFilesTmp).contains(element)) {
            int pos = 0;
            for (int i = 0; i < xmlFilesTmp.length; i++) {
                if (xmlFilesTmp[i].equals(element)) {
                    pos = i;
                    // Setting i to the array length ends the search at the first match, the same
                    // as a break.
                    i = xmlFilesTmp.length;
                }
            }

            String temp = xmlFilesTmp[pos];
            // Moves entries 0..pos-1 up by one place, opening slot 0 for the found name. Example:
            // [a,b,c] with c at pos 2 becomes [a,a,b], and the next line writes c into slot 0,
            // giving [c,a,b].
            System.arraycopy(xmlFilesTmp, 0, xmlFilesTmp, 1, pos);
            xmlFilesTmp[0] = temp;
        }

        try {
            System.arraycopy(xmlFilesTmp, 0, input, 0, xmlFilesTmp.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first line of .loadedxml in the xmlPath folder, which is the name of the last
     * loaded XML without its extension as the callers use it, or "" when the file is missing.
     */
    public static String getLastXML() {
        String temp = "";
        File xmlLoadCache = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".loadedxml");
        if (!xmlLoadCache.exists()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(xmlLoadCache);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 1024);

            // Only the first line is used. An empty file makes readLine return null, which is
            // returned as "". A read error returns "".
            temp = bufferedReader.readLine();
            if (temp == null) temp = "";

            inputStreamReader.close();
            in.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns the exposure preference that applies now. Mode 12 keeps two separate values, one for
     * astro and one for the other setting, chosen by pref_astrophoto_key, and every other mode
     * uses exp_key.
     */
    public static int getExp() {
        if (mode != 12) {
            return MenuValue("exp_key");
        } else {
            return MenuValue(MenuValue("pref_astrophoto_key") == 1 ? "exp_astro_key" : "exp_ns_key");
        }
    }

    /**
     * Restarts the app. After 100 ms it starts CameraActivity in a fresh, cleared task and then
     * ends the whole process with System.exit(0), so any state held only in memory is lost.
     */
    public static void restart() {
        Runnable runnable = new Runnable() {
            public void run() {
                final Intent intent = new Intent(staticContext, CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                staticContext.startActivity(intent);
                System.exit(0);
            }
        };
        // A Handler made with new Handler() is bound to the calling thread's Looper, so this must
        // be called from a thread that has one, such as the UI thread.
        new Handler().postDelayed(runnable, 100);
    }

    /**
     * Does the same as restart, with a 50 ms delay instead of 100 ms.
     */
    public static void muh() {
        Runnable runnable = new Runnable() {
            public void run() {
                final Intent intent = new Intent(staticContext, CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                staticContext.startActivity(intent);
                System.exit(0);
            }
        };
        new Handler().postDelayed(runnable, 50);
    }


    /**
     * Fills the seven ListPreferences with the same choices: "NONE" followed by every .xml file in
     * the xmlPath folder, sorted without regard to case. Stored values keep the ".xml" extension,
     * while the labels shown to the user have it removed.
     */
    public static void standardXmls(ListPreference dayxml, ListPreference nightxml, ListPreference peoplexml, ListPreference foodxml,
                                    ListPreference foodxml2, ListPreference foodxml3, ListPreference foodxml4) {

        File dir = new File(Environment.getExternalStorageDirectory() + "/" + xmlPath + "/");

        List<String> files = new ArrayList<>(Arrays.asList(dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".xml");
            }
        })));
        Collections.sort(files, String.CASE_INSENSITIVE_ORDER);
        // "NONE" goes in after sorting so it is always the first choice. sharpAndSmooth treats
        // this value as "no XML selected".
        files.add(0, "NONE");

        String[] xmlFiles = files.toArray(new String[0]);

        // Each preference gets its own new array for its values, while all seven share the single
        // label array built below.
        dayxml.setEntryValues(files.toArray(new String[0]));
        nightxml.setEntryValues(files.toArray(new String[0]));
        peoplexml.setEntryValues(files.toArray(new String[0]));
        foodxml.setEntryValues(files.toArray(new String[0]));
        foodxml2.setEntryValues(files.toArray(new String[0]));
        foodxml3.setEntryValues(files.toArray(new String[0]));
        foodxml4.setEntryValues(files.toArray(new String[0]));
        // Starts at 1 so "NONE" keeps its text, and cuts the last 4 characters (".xml") from every
        // file name. Example: "Night.xml" becomes the label "Night".
        for (int i = 1; i < xmlFiles.length; i++) {
            xmlFiles[i] = xmlFiles[i].substring(0, xmlFiles[i].length() - 4);
        }

        dayxml.setEntries(xmlFiles);
        nightxml.setEntries(xmlFiles);
        peoplexml.setEntries(xmlFiles);
        foodxml.setEntries(xmlFiles);
        foodxml2.setEntries(xmlFiles);
        foodxml3.setEntries(xmlFiles);
        foodxml4.setEntries(xmlFiles);

    }

    /**
     * Renames a saved photo so its "IMG" or "PORTRAIT" part carries the XML name or AWB suffix
     * from xmlname. It returns false with no rename when the options are off. It returns true
     * otherwise, even when the name did not change or renameTo failed.
     */
    public static boolean renameFile(File absfile) {
        // && binds tighter than ||, so this reads (portfix off AND mode 6) OR XML-filename option
        // off. Either case skips renaming.
        if (MenuValue("pref_category_portfix") == 0 && mode == 6 || MenuValue("pref_category_XML_filename") == 0) {
            return false;
        }

        String oldName = absfile.getAbsolutePath();
        String newName = absfile.getAbsolutePath();
        if (oldName.contains("IMG")) {
            // replaceAll works on the whole absolute path, so every "IMG" in it is replaced,
            // including any inside folder names. Example with the last XML "Night":
            // ".../IMG_0001.jpg" becomes ".../IMG_MJL_Night_0001.jpg".
            newName = newName.replaceAll("IMG", xmlname("IMG"));
        } else if (oldName.contains("PORTRAIT")) {
            newName = newName.replaceAll("PORTRAIT", xmlname("PORTRAIT"));
        }

        if (!oldName.equals(newName)) {
            // The outcome of renameTo is not checked, and the file keeps its old name if the
            // rename fails.
            absfile.renameTo(new File(newName));
        }
        return true;
    }

    /**
     * Does the same substitution as renameFile, but on a plain string with literal replace. Unlike
     * renameFile it returns the input unchanged only when both the XML-filename and the
     * AWB-filename options are off, so the AWB suffix alone is enough to go ahead.
     */
    public static String renameString(String in) {
        if (MenuValue("pref_category_portfix") == 0 && mode == 6 || MenuValue("pref_category_XML_filename") == 0 && MenuValue("pref_AWB_filename") == 0) {
            return in;
        }

        if (in.contains("IMG")) {
            in = in.replace("IMG", xmlname("IMG"));
        } else if (in.contains("PORTRAIT")) {
            in = in.replace("PORTRAIT", xmlname("PORTRAIT"));
        }
        return in;
    }

    /**
     * Builds the replacement for a prefix. It adds "_MJL_" plus the last XML name when the
     * XML-filename option is on, and then the AWB state when the AWB-filename option is 1.
     * Example: "IMG", XML "My Night", both options on, pref_googleawb_key 1, gives
     * "IMG_MJL_My-Night_AWBon".
     */
    private static String xmlname(String prepender) {
        String res = prepender;
        if (MenuValue("pref_category_XML_filename") != 0) {
            res += "_MJL_";

            String name = getLastXML();
            if (MenuValue("pref_category_XML_filename_noEmoji") == 1) {
                // Removes every character that is not a letter, a number, punctuation or a
                // separator, which strips emoji and other symbols when the noEmoji option is 1.
                name = name.replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}]", "");
            }

            if (name.length() > 0) {
                res += name;
            }
            // Each run of whitespace becomes one "-" so the name is usable in a file name. This
            // runs only inside the XML branch, before the AWB suffix is added.
            res = res.replaceAll("\\s+", "-");
        }

        if (MenuValue("pref_AWB_filename") == 1) {
            res += (MenuValue("pref_googleawb_key") == 1) ? "_AWBon" : "_AWBoff";
        }
        return res;
    }

    /**
     * Returns the "PORTRAIT" prefix with "_MJL_" and the last XML name added when the XML-filename
     * option is on and a name exists. Unlike por, it does not strip emoji, and it returns the bare
     * prefix in mode 6 when portfix is off.
     */
    public static String portrait() {
        String prepender = "PORTRAIT";
        if (MenuValue("pref_category_portfix") == 0 && mode == 6) {
            return prepender;
        }
        String name = getLastXML();
        if (MenuValue("pref_category_XML_filename") != 0 && getLastXML().length() > 0) {
            prepender += "_MJL_" + name;
        } else {
            return prepender;
        }

        // Whitespace is removed here rather than turned into "-" as in por and img. Example: "My
        // Night" gives "PORTRAIT_MJL_MyNight".
        prepender = prepender.replaceAll("\\s+", "");
        return prepender;
    }

    /**
     * Returns a date-format pattern in which text between single quotes is literal, as in the mode
     * 6 value "'IMG'_yyyyMMdd_HHmmss".
     */
    public static String img() {
        if (mode == 6) {
            // In mode 6 the whole pattern is returned when the portrait-folder option is 0, and ""
            // otherwise.
            return (MenuValue("pref_category_portraitfolder") == 0) ? "'IMG'_yyyyMMdd_HHmmss" : "";
        }
        String res = "'IMG";


        String name = getLastXML();
        if (MenuValue("pref_category_XML_filename_noEmoji") == 1) {
            name = name.replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}]", "");
        }

        if (MenuValue("pref_category_XML_filename") != 0 && getLastXML().length() > 0) {
            // The XML name sits inside the quoted literal, so the formatter copies it as is.
            // Example: "Night" gives "'IMG_MJL_Night_'", while with no name or the option off the
            // result is "'IMG_'".
            res += "_MJL_" + name + "_'";
        } else {
            res += "_'";
        }
        // This runs after quoting, so spaces in the name become "-" inside the literal part.
        // Example: "'IMG_MJL_My Night_'" becomes "'IMG_MJL_My-Night_'".
        res = res.replaceAll("\\s+", "-");

        return res;
    }

    /**
     * Works like portrait, but is gated only by the portfix option and not by the mode. It also
     * strips emoji under the noEmoji option and turns whitespace into "-".
     */
    public static String por() {
        String prepender = "PORTRAIT";
        if (MenuValue("pref_category_portfix") == 0) {
            return prepender;
        }
        String name = getLastXML();
        if (MenuValue("pref_category_XML_filename_noEmoji") == 1) {
            name = name.replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}]", "");
        }

        if (MenuValue("pref_category_XML_filename") != 0 && getLastXML().length() > 0) {
            prepender += "_MJL_" + name;
        } else {
            return prepender;
        }

        prepender = prepender.replaceAll("\\s+", "-");
        return prepender;
    }

    /**
     * The "IMG" counterpart of por, with the same portfix gate, emoji handling and whitespace
     * rule.
     */
    public static String porimg() {
        String prepender = "IMG";
        if (MenuValue("pref_category_portfix") == 0) {
            return prepender;
        }
        String name = getLastXML();
        if (MenuValue("pref_category_XML_filename_noEmoji") == 1) {
            name = name.replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}]", "");
        }

        if (MenuValue("pref_category_XML_filename") != 0 && getLastXML().length() > 0) {
            prepender += "_MJL_" + name;
        } else {
            return prepender;
        }
        prepender = prepender.replaceAll("\\s+", "-");
        return prepender;
    }

    /**
     * Shows warning toasts for conflicting settings and changes nothing. Any Throwable is passed
     * back to the caller through rethrow.
     */
    public static void sharpAndSmooth() {
        try {
            // Warns only when both sharpen and smoothen are set and pref_category_copy is 0.
            if (MenuValue("pref_category_sharpen") > 0 && MenuValue("pref_category_smoothen") > 0 && MenuValue("pref_category_copy") == 0) {

                Toast.makeText(staticContext, "You have set sharpen AND smoothen.\n" +
                        "Please turn off one of them.\nSmoothen won't be applied!", Toast.LENGTH_LONG).show();
            }


            String dayxml = MenuValueString("pref_dayxml_key");
            String nightxml = MenuValueString("pref_nightxml_key");
            String peoplexml = MenuValueString("pref_peoplexml_key");
            String foodxml = MenuValueString("pref_foodxml_key");
            String foodxml2 = MenuValueString("pref_sportxml_key");
            String foodxml3 = MenuValueString("pref_naturexml_key");
            String foodxml4 = MenuValueString("pref_zoomxml_key");


            // The list keeps every chosen value and the set drops repeats. If their sizes differ,
            // at least two standard slots name the same XML.
            LinkedList<String> selectedList = new LinkedList<String>();
            TreeSet<String> selectedSet = new TreeSet<String>();

            if (!dayxml.equals("NONE")) {
                selectedSet.add(dayxml);
                selectedList.add(dayxml);
            }
            if (!nightxml.equals("NONE")) {
                selectedSet.add(nightxml);
                selectedList.add(nightxml);
            }
            if (!peoplexml.equals("NONE")) {
                selectedSet.add(peoplexml);
                selectedList.add(peoplexml);
            }
            if (!foodxml.equals("NONE")) {
                selectedSet.add(foodxml);
                selectedList.add(foodxml);
            }
            if (!foodxml2.equals("NONE")) {
                selectedSet.add(foodxml2);
                selectedList.add(foodxml2);
            }
            if (!foodxml3.equals("NONE")) {
                selectedSet.add(foodxml3);
                selectedList.add(foodxml3);
            }
            if (!foodxml4.equals("NONE")) {
                selectedSet.add(foodxml4);
                selectedList.add(foodxml4);
            }

            // Example: day and night both set to "a.xml", and the rest "NONE", gives a set size of
            // 1 against a list size of 2, so the warning shows.
            if (selectedSet.size() != selectedList.size()) {
                Toast.makeText(staticContext, "You have set the same XML for multiple standard configurations.\n" +
                        "Change this, it leads to some issues!", Toast.LENGTH_LONG).show();

            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * Creates an empty hidden marker file "." + propname in the xmlPath folder. If that name is
     * taken, "x" is added until the name is free. Example: with ".foo" present, ".foox" is
     * created.
     */
    public static void smalifilechecker(String propname) {

        StringBuilder name = new StringBuilder(propname);
        boolean searching = true;
        // The loop ends at the first name that does not exist, so earlier markers are never
        // overwritten.
        while (searching) {
            File f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "." + name);
            if (!f.exists()) {
                searching = false;
            } else {
                name.append("x");
            }
        }

        String newName = name.toString();

        File smalifile = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "." + newName);

        try {
            smalifile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any post-processing option is active. Saturation and brightness count when they
     * are non-zero in either direction, flag-like options only at exactly 1, and level options
     * when above 0. waitExifWriteAgain uses this as its gate.
     */
    public static boolean isPostProcessingOn() {
        return MenuValue("pref_category_16by9") == 1 || MenuValue("pref_onebyone_key") == 1 || MenuValue("pref_twentyonebynine_key") == 1
                || MenuValue("pref_round_key") == 1 || MenuValue("pref_vignette_key") == 1 || MenuValue("pref_category_saturation") != 0
                || MenuValue("pref_hist_key") == 1 || MenuValue("pref_invert_key") == 1 || MenuValue("pref_blur_key") > 0
                || MenuValue("pref_category_sharpen") > 0 || MenuValue("pref_category_smoothen") > 0 || MenuValue("pref_category_sepia") > 0
                || MenuValue("pref_category_brightness") != 0 || MenuValue("pref_category_sharpen2") > 0 || MenuValue("pref_category_tonecurveactive") == 1;
    }

    /**
     * Picks the newest file in DCIM/Camera, skipping any whose absolute path contains "tmp", and
     * returns null when nothing is left. It deletes a zero-length file when that file is the
     * current pick and a later entry is still to be compared.
     */
    static File getLatestFilefromDir() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/");
        File[] files = file.listFiles();
        LinkedList<File> filesclean = new LinkedList<>();
        for (File f : files) {
            if (!f.getAbsolutePath().contains("tmp")) {
                filesclean.add(f);
            }
        }

        if (files.length == 0 || filesclean.size() == 0) return null;

        File chosenFile = filesclean.getFirst();
        for (int i = 1; i < filesclean.size(); i++) {
            // A zero-length current pick is deleted and replaced by the next entry without
            // comparing times. Only non-empty picks are compared by lastModified.
            if (chosenFile.length() == 0) {
                chosenFile.delete();
                chosenFile = filesclean.get(i);
            } else {
                if (chosenFile.lastModified() < filesclean.get(i).lastModified()) {
                    chosenFile = filesclean.get(i);
                }
            }
        }
        return chosenFile;
    }

    /**
     * Rotates a saved JPEG's pixels by the orientation code o and sets its EXIF orientation to 1,
     * so viewers show it upright without a second rotation. It returns false with no change unless
     * the vesper level is set with the front camera, or the file name contains "BURST".
     */
    public static boolean fixBeatyMode(File file, int o) {
        if ((MenuValue("pref_mode_vesper_level") == 0 || !isFrontEnabled) && !file.getName().contains("BURST")
        )
            return false;

        Bitmap myImg;
        Matrix matrix = new Matrix();
        matrix.postRotate(0);
        ExifInterface exif;

        // Orientation 0 turns the image 270 degrees for the front camera and 90 for the back.
        // Orientation 3 turns it 180. Any other code leaves the identity matrix, and the image is
        // only re-encoded.
        if (o == 0) {
            if (isFrontEnabled) {
                matrix.postRotate(270);
            } else {
                matrix.postRotate(90);
            }
        }

        if (o == 3) {
            matrix.postRotate(180);
        }

        // Decodes the whole image into memory and then makes a rotated copy. The filtering flag
        // smooths the result when the angle is not a multiple of 90.
        myImg = BitmapFactory.decodeFile("" + file);
        Bitmap rotated = Bitmap.createBitmap(myImg, 0, 0, myImg.getWidth(), myImg.getHeight(),
                matrix, true);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Overwrites the original file with a JPEG at quality 100. Bitmap.compress writes pixels
        // only, so the EXIF fields are set again afterwards.
        rotated.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

        try {
            fOut.close();
            exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(1));
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds a PostProcessing for the file at path and returns true in every case.
     */
    public static boolean portraitRotationFix(String path) {
        File f = new File(path);
        PostProcessing postProcessing = new PostProcessing(f);
        return true;
    }

    /**
     * Decodes an asset into a Bitmap. It returns null when the asset cannot be opened, and
     * BitmapFactory also gives null for data it cannot decode.
     */
    public static Bitmap bitmapFromAssets(String filename) {
        Bitmap bitmap = null;
        try {
            InputStream buffer = assets.open(filename);
            bitmap = BitmapFactory.decodeStream(buffer);
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes an asset the same way and wraps it in a BitmapDrawable using the activity's
     * resources, which also wraps a null bitmap when decoding failed.
     */
    public static Drawable drawableFromAssets(String filename) {
        Bitmap bitmap = null;
        try {
            InputStream buffer = assets.open(filename);
            bitmap = BitmapFactory.decodeStream(buffer);
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(cameraActivity.getResources(), bitmap);
    }

    static Bitmap bitmapFromDrawables(int pic) {
        return BitmapFactory.decodeResource(staticContext.getResources(), pic);
    }

    /**
     * Reads the system auto-rotate setting and treats a missing value as 0, which means off.
     */
    public static boolean isAutoRotaion() {
        return (Settings.System.getInt(staticContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    /**
     * After 350 ms on the main looper, shows the pixel-binning button if pref_resbutton is 1. The
     * delay lets the surrounding UI settle before visibility is forced.
     */
    public static void fixPixelBinningButton(final ButtonPixelBinning button) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MenuValue("pref_resbutton") == 1)
                    button.setVisibility(View.VISIBLE);
            }
        }, 350);

        String[] saveString = new String[5];

        ArrayList<String> savePref = new ArrayList<String>();
        for (int i = 0; i < savePref.size(); i++) {
            setMenuValue(saveString[i], savePref.get(i));
        }
    }

    /**
     * Sets the sensor preferences for the active camera and then rebuilds the overlay buttons. The
     * preferences change even when parentView is null. Only the rebuild is skipped.
     */
    public static void resetButtons() {

        if (isFrontEnabled) {
            setMenuValue("pref_pixel_binning_key", "0");
            setMenuValue("pref_micro_mode", "0");
            setMenuValue("pref_force_rawsensor_key", "0");
        } else {
            // On the back camera, binning is set to 1 only when the resolution button is off. When
            // it is on, the user's choice is kept.
            if (MenuValue("pref_resbutton") == 0)
                setMenuValue("pref_pixel_binning_key", "1");

            setMenuValue("pref_micro_mode", "1");

            File rawXml = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".raw_sensor");
            // Raw sensor is switched on when the .raw_sensor marker exists, but is not switched
            // off here when the marker is missing.
            if (rawXml.exists()) {
                setMenuValue("pref_force_rawsensor_key", "1");
            }
        }

        if (parentView == null) {
            return;
        }

        final Handler handler = new Handler(Looper.getMainLooper());
        // After 128 ms on the main thread, the old buttons are removed and their listeners stopped
        // before three new button objects are built with the application context. The new objects
        // are stored in the shared fields that removeButtons clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    removeButtons();

                    xmlButton = new XmlButton(cameraActivity.getApplicationContext());
                    awbButton = new AwbButton(cameraActivity.getApplicationContext());
                    astroButton = new AstroButton(cameraActivity.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 128);
    }

    /**
     * Removes the direct children of parentView whose class is exactly TextView and whose tag text
     * equals tagpele. Subclasses of TextView do not match.
     */
    public static void removeButton(String tagpele) {
        if (parentView == null) {
            return;
        }

        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (parentView.getChildAt(i).getClass().equals(TextView.class)) {
                if (parentView.getChildAt(i).getTag().toString().equals(tagpele)) {
                    parentView.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Removes every direct child of parentView whose class is exactly TextView, then stops and
     * drops the three shared buttons.
     */
    public static void removeButtons() {
        if (parentView != null) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                if (parentView.getChildAt(i).getClass().equals(TextView.class)) {
                    parentView.removeViewAt(i);
                    // After removeViewAt the next child moves down into index i, so i is stepped
                    // back to check that child too.
                    i--;
                }
            }
        }
        if (xmlButton != null) {
            // Each orientation listener is disabled before the reference is cleared, so a dropped
            // button gets no more orientation callbacks.
            if (xmlButton.mOrientationEventListener != null) {
                xmlButton.mOrientationEventListener.disable();
                xmlButton.mOrientationEventListener = null;
            }
            xmlButton = null;
        }
        if (awbButton != null) {
            if (awbButton.mOrientationEventListener != null) {
                awbButton.mOrientationEventListener.disable();
                awbButton.mOrientationEventListener = null;
            }
            awbButton = null;
        }
        if (astroButton != null) {
            if (astroButton.mOrientationEventListener != null) {
                astroButton.mOrientationEventListener.disable();
                astroButton.mOrientationEventListener = null;
            }
            astroButton = null;
        }
    }

    /**
     * Deletes a tree depth-first, deleting children before their folder. Symbolic links are
     * neither followed nor deleted, so a folder that holds one keeps it.
     */
    private static void deleteDir(File fileOrDirectory) {
        File[] allContents = fileOrDirectory.listFiles();
        if (allContents != null) {
            for (File file : allContents) {
                if (!Files.isSymbolicLink(file.toPath())) {
                    deleteDir(file);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Deletes a tree depth-first and returns only the result of deleting the top entry. Failures
     * further down are ignored here and show up as false only because the top folder is then not
     * empty.
     */
    public static boolean deleteDirectory(File directory) {
        File[] allContents = directory.listFiles();
        if (allContents != null) {
            for (File file : allContents) {
                deleteDirectory(file);
            }
        }
        return directory.delete();
    }

    /**
     * Clears temporary output in the xmlPath folder. Each .jpg name is handed to
     * XmlAndPersistent.deleteXML, and then the tmp subfolder is deleted recursively.
     */
    public static void cleartmp() {

        // Nothing is touched while sHdr_process is non-zero.
        if (sHdr_process != 0) {
            return;
        }

        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + xmlPath + "/");
            if (!dir.exists()) {
                return;
            }
            ArrayList<String> files = new ArrayList<>(Arrays.asList(dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return (name.endsWith(".jpg"));
                }
            })));

            for (String s : files) {
                XmlAndPersistent.deleteXML(s);
            }

            File photoFile = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "tmp");
            boolean deleted = deleteDirectory(photoFile);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns oldfile as given, so copyFile goes on with its original path.
     */
    public static String switch12(String oldfile) {
        String abspath = oldfile.substring(0, oldfile.lastIndexOf("/")) + "/12mp" + oldfile.substring(oldfile.lastIndexOf("/"));
        File temp = new File(abspath);
        return oldfile;
    }

    /**
     * Turns an exposure of 0 into 1, but only when pref_exposure_key is 0. Every other value
     * passes through unchanged.
     */
    public static int fixExp(int exp) {
        if (MenuValue("pref_exposure_key") == 0 && exp == 0)
            return 1;


        return exp;
    }

    /**
     * Calls XmlAndPersistent.writesettings for prefPath first and then copies the file at prefPath
     * to shp in 1 KB blocks. Errors are printed and not passed back to the caller.
     */
    public static void copyFile(String prefPath, String shp) {
        XmlAndPersistent.writesettings(prefPath);
        prefPath = switch12(prefPath);
        try {
            File src = new File(prefPath);
            File dst = new File(shp);

            FileInputStream inStream = new FileInputStream(src);
            FileOutputStream outStream = new FileOutputStream(dst);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
            inStream.close();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the path of the app's default shared-preferences XML from the files folder. Example:
     * "/data/user/0/pkg/files/" becomes "/data/user/0/pkg/shared_prefs/<name>.xml".
     */
    public static File getShpXML() {
        final String shpName = PreferenceManager.getDefaultSharedPreferencesName(staticContext);
        final String shptxtPath = (staticContext.getFilesDir().getAbsolutePath() + File.separator).replace("files/", "");
        File shpxml = new File(shptxtPath + "shared_prefs" + File.separator + shpName + ".xml");
        // A folder sitting at that path is deleted. File.delete removes a folder only when it is
        // empty.
        if (shpxml.isDirectory()) shpxml.delete();
        return shpxml;
    }

    public static void test(int value) {
        toaster("mode: " + value);
    }

    /**
     * Lists the mode numbers (0, 2, 5, 13 and 15) in which the overlay buttons are meant to be
     * hidden.
     */
    public static boolean inButtonHideModes() {
        return mode == 0 || mode == 2 || mode == 15 || mode == 5 || mode == 13;
    }


    /**
     * Returns the highest N from 0 to 24 for which a marker ".fawbN" (front camera) or ".awbN"
     * (back camera) exists in the xmlPath folder, or 0 when none exists. Example: .awb3 and .awb7
     * present gives 7.
     */
    public static int awbXmlMode() {
        // This local hides the shared mode field within this method.
        int mode = 0;
        if (isFrontEnabled) {
            for (int i = 0; i < 25; i++) {
                File f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/.fawb" + i);
                if (f.exists()) {
                    mode = i;
                }
            }
        } else {
            for (int i = 0; i < 25; i++) {
                File f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/.awb" + i);
                if (f.exists()) {
                    mode = i;
                }
            }
        }
        return mode;
    }

    /**
     * Converts dp to pixels with the system density, where 160 dpi is 1:1. Example: 10 dp at 480
     * dpi gives round(10 * 3) = 30.
     */
    public static int dpToPix(float dp) {
        DisplayMetrics DisplayMetrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * (DisplayMetrics.densityDpi / 160f));
    }

    /**
     * Stores the default display size in the shared screenx and screeny, which buttonOrientation
     * reads straight after calling this.
     */
    public static void screensize() {
        Display display = cameraActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenx = size.x;
        screeny = size.y;
    }

    public static int screenheight() {
        Display display = cameraActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    /**
     * Returns "" when the portrait-folder option is set and the path unchanged otherwise.
     */
    public static String portraitFolderFix(String path) {
        return MenuValue("pref_category_portraitfolder") != 0 ? "" : path;
    }

    private static DisplayMetrics getDpi() {
        Display display = cameraActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return cameraActivity.getResources().getDisplayMetrics();
    }

    /**
     * Returns the first direct child of parentView, of class exactly LinearLayout or TextView,
     * whose tag text contains tagpele, or null. This is a substring test, so "xml" also matches a
     * child tagged "xmlbar" if that child comes first.
     */
    public static View getButton(String tagpele) {
        if (parentView == null) {
            return null;
        }

        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (parentView.getChildAt(i).getClass().equals(LinearLayout.class) || parentView.getChildAt(i).getClass().equals(TextView.class)) {
                if (parentView.getChildAt(i).getTag().toString().contains(tagpele)) {
                    return parentView.getChildAt(i);
                }
            }
        }
        return null;
    }


    // orientation: 0 = portrait, 1 = landscape right, 3 = landscape left
    public static void buttonOrientation(TextView b) {
        // Places the XML bar and the button b by orientation, using the long side of the screen as
        // width and the short side as height. oben2 and unten2 are positions along the long side,
        // and links2 and rechts2 are positions across the short side. Example: a 1080x2280 screen,
        // a 126 px navigation bar and 440 dpi give oben2 about 1899.9, unten2 about 363.2, links2
        // 10 and rechts2 970.
        int s = 10, button_size = 100;
        screensize();
        int width = Math.max(screeny, screenx), height = Math.min(screeny, screenx), navbara;

        // navbara is the bar height above 42 px, or 0 when the bar is exactly 42 px. Example: 126
        // gives 84.
        if (navbar() == 42) {
            navbara = 0;
        } else {
            navbara = navbar() - 42;
        }

        int bottomindent = 1900;
        // Example: 126 + 2280 - 10 = 2396 is above 2302, so bottomindent becomes 1800. Densities
        // of exactly 480 or 500 dpi then take 50 more off.
        if (navbar() + width - 10 > 2302) {
            bottomindent = 1800;
        }

        if (getDpi().densityDpi == 480) {
            bottomindent -= 50;
        }

        if (getDpi().densityDpi == 500) {
            bottomindent -= 50;
        }


        int dpp = 2260;


        int links2 = s;
        int rechts2 = height - button_size - s;

        // Scales bottomindent from a 2260-unit reference length onto the real screen length, then
        // adds navbara. Example: 84 + 1800 / 2260 * 2280 is about 1899.9.
        float oben2 = navbara + bottomindent * 100f / dpp * width / 100f;
        // Scales the space left after the indent and one button size. Example: (2260 - 1800 - 100)
        // / 2260 * 2280 is about 363.2.
        float unten2 = (dpp - bottomindent - button_size) * 100f / dpp * width / 100f;


        LinearLayout lin = (LinearLayout) getButton("xmlbar");
        if (lin != null) {
            if (orientation == 0) {

                lin.setX(links2);
                lin.setY(oben2 - 9f);
            }

            if (orientation == 1) {
                // The first character of the bar's tag is read as a digit and multiplied by 118 px
                // to move the bar back along the long side. Example: a tag starting with "3" moves
                // it 354 px. A tag that does not start with a digit throws NumberFormatException.
                lin.setX(oben2 - Integer.parseInt(lin.getTag().toString().substring(0, 1)) * 118 - s);
                lin.setY(rechts2 - 18);
            }

            if (orientation == 3) {
                lin.setX(9f + unten2);
                lin.setY(links2);
            }
        }


        // The tag picks the slot. AWB sits across from XML on the short side, and astro sits one
        // button size plus 20 px further along from XML.
        if (b.getTag().toString().equals("awb")) {
            if (orientation == 0) {
                setXY(b, rechts2, oben2);
            }

            if (orientation == 1) {
                setXY(b, oben2, links2);
            }

            if (orientation == 3) {
                setXY(b, unten2, rechts2);
            }

        } else if (b.getTag().toString().equals("xml")) {
            if (orientation == 0) {
                setXY(b, links2, oben2);
            }

            if (orientation == 1) {
                setXY(b, oben2, rechts2);
            }

            if (orientation == 3) {
                setXY(b, unten2, links2);
            }


        } else if (b.getTag().toString().equals("astro")) {
            if (orientation == 0) {
                setXY(b, links2, oben2 + button_size + 20f);
            }

            if (orientation == 1) {
                setXY(b, oben2 + button_size + 20f, rechts2);
            }

            if (orientation == 3) {
                setXY(b, unten2 - button_size - 20f, links2);
            }
        }

    }

    private static void setXY(TextView b, float x, float y) {
        b.setX(x);
        b.setY(y);
    }

    /**
     * Reads the platform dimension "navigation_bar_height" in pixels and returns 0 when the
     * resource is not found.
     */
    private static int navbar() {
        int result = 0;
        Resources resources = cameraActivity.getApplicationContext().getResources();

        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Schedules one button reset 250 ms later when the button state no longer matches the
     * preferences. Calls made while a reset is pending return at once.
     */
    public static void buttonChangeCheck() {
        if (running) {
            return;
        }

        // == and != have the same precedence and group left to right, so this is (AWB pref == 1)
        // != awbIsOn. The astro comparison counts only in mode 12.
        if (MenuValue("pref_googleawb_key") == 1 != awbIsOn || (mode == 12 && MenuValue("pref_astrophoto_key") == 1 != astroIsOn)) {

            running = true;
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetButtons();
                    // The flag is cleared only after resetButtons has run on the main looper.
                    running = false;
                }
            }, 250);
        }
    }

    /**
     * Builds the same shared-preferences path as getShpXML from the given activity and reports
     * whether that file exists. A folder in its place is deleted first.
     */
    public static boolean existsSharedPreferences(CameraActivity cameraActivity) {
        final String shptxtPath = (cameraActivity.getFilesDir().getAbsolutePath() + File.separator).replace("files/", "");
        final String shpName = PreferenceManager.getDefaultSharedPreferencesName(cameraActivity);
        File shpxml = new File(shptxtPath + "shared_prefs" + File.separator + shpName + ".xml");
        if (shpxml.isDirectory()) shpxml.delete();
        return shpxml.exists();
    }

    public static void fixZeroXmls() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + xmlPath + "/");
        try {
            List<String> files = new ArrayList<>(Arrays.asList(dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return (name.endsWith(".xml"));
                }
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a PostProcessing for DCIM/Camera/<filename>.jpg, with ".jpg" added here.
     */
    public static void portraitPostProcessing(String filename) {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/" + filename + ".jpg");
        PostProcessing p = new PostProcessing(file);
    }

    /**
     * Saves writeExif once the file of the same name in the xmlPath folder is gone. It first waits
     * 2.5 s and then checks every 100 ms. It does nothing when no post-processing option is on.
     */
    public static void waitExifWriteAgain(final ExifInterface writeExif, final File fileToWatch) {
        if (!isPostProcessingOn()) return;
        final File f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + fileToWatch.getName());
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @SuppressWarnings("InfiniteLoopStatement")
            @Override
            public void run() {
                // Posting itself again keeps one pending check at a time until the file
                // disappears. If the file never disappears, the EXIF data is never saved.
                if (f.exists()) {
                    handler.postDelayed(this, 100);
                } else {
                    try {
                        writeExif.saveAttributes();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 2500);
    }


    /**
     * Returns the lower-case hex MD5 of the package name, or "" on any exception. getBytes uses
     * the platform default charset.
     */
    public static String packagenameCrypt() {
        String s;
        try {
            final String thispack = cameraActivity.getPackageName();

            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(thispack.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            // %02X formats each byte as two hex digits, with negative bytes taken as unsigned. The
            // 16-byte digest therefore becomes 32 characters.
            for (byte aMessageDigest : messageDigest) hexString.append(String.format("%02X", aMessageDigest));
            s = hexString.toString().toLowerCase();
            return s;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Creates an empty hidden marker "." + s + "-" + file name + index in the xmlPath folder,
     * using the first free index from 1 up. Example: s "a" and file "b.jpg" give ".a-b.jpg1", then
     * ".a-b.jpg2".
     */
    public static void writeTestFile(String s, File file) {
        int index = 1;
        File f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "." + s + "-" + file.getName() + index);
        while(f.exists()) {
            index++;
            f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "." + s + "-" + file.getName() + index);
        }

        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
   public static void writeTestFile(String s, String file) {
        int index = 1;
        File f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "." + s + "-" + file + index);
        while(f.exists()) {
            index++;
            f = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + "." + s + "-" + file + index);
        }

        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the paired tables fArr2 and fArr by pref_awb_back_key. Modes 1 and 4 use 5 entries
     * each, mode 3 uses 8, and any other value uses 14, some of them repeated from the named
     * locals. The two arrays always have the same length in each case.
     */
    public static void setAwbs() {
        final int awbMode = MenuValue("pref_awb_back_key");
        if (awbMode == 1) {
            fArr2 = new float[]{0.50195315f, 0.6171875f, 0.7158203f, 0.0f, 0.0f};
            fArr = new float[]{0.6777344f, 0.5214844f, 0.34667968f, 0.0f, 0.0f};
        } else if (awbMode == 3) {
            fArr2 = new float[]{0.5f, 0.467f, 0.809f, 0.623f, 0.546f,0.983f, 0.569f, 0.5845f};
            fArr = new float[]{0.637f, 0.672f,0.356f, 0.457f, 0.421f, 0.3f, 0.521f, 0.439f};
        } else if (awbMode == 4) {
            fArr2 = new float[]{0.45703125f, 0.5703125f, 0.6669922f, 0.0f, 0.0f};
            fArr = new float[]{0.6542969f, 0.52441406f, 0.35058594f, 0.0f, 0.0f};
        } else {
            float xred = 0.4789849f;
            float xgreen = 0.64594114f;
            float xblue = 0.88774407f;

            float yred = 0.6864161f;
            float ygreen = 0.44676545f;
            float yblue = 0.34084547f;


            fArr2 = new float[]{xred, 0.442842f, xblue,
                    xgreen,
                    0.58401686f,
                    1.1131755f,
                    0.55829304f,
                    xgreen,
                    0.5381625f,
                    xred,
                    0.96712637f,
                    0.8674805f,
                    xred,
                    xred,
                    xgreen,
                    xgreen
            };
            fArr = new float[]{yred, 0.76931924f, yblue,
                    ygreen,
                    0.39762521f,
                    0.26975086f,
                    0.55698436f,
                    ygreen,
                    0.5921095f,
                    yred,
                    0.25033233f,
                    0.34084547f,
                    yred,
                    yred,
                    ygreen,
                    ygreen
            };
        }
        // The shared field i keeps the table length, which is 5, 8 or 14.
        i = fArr.length;
    }

    /**
     * Sets the front-camera extra to true only when pref_startselfie is 1. Otherwise the extra is
     * written explicitly as false.
     */
    public static void switchToFront(Intent intent) {
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", MenuValue("pref_startselfie") == 1);
    }

    /**
     * Returns the lower-case hex MD5 of t. When MD5 is not available the digest stays empty and
     * the result is "".
     */
    public static String crypt(String t) {

        String s;
        byte[] messageDigest = new byte[0];

        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(t.getBytes());
            messageDigest = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : messageDigest) hexString.append(String.format("%02X", aMessageDigest));
        s = hexString.toString().toLowerCase();

        return s;
    }

    /**
     * Moves f to newName in the same folder and returns the target File whether or not renameTo
     * succeeded.
     */
    public static File renameFile(File f, String newName) {
        File f2 = new File(f.getParentFile().getPath() + "/" + newName);
        f.renameTo(f2);
        return f2;
    }

    /**
     * Returns the last line of the file, "" when the file is missing, and "0" when the last line
     * read is empty. Example: "5\n7\n" gives "7".
     */
    public static String getLastLineFromFile(File logFile) {
        if (!logFile.exists()) return "";

        String result = "";
        try {
            BufferedReader br = new BufferedReader(new FileReader(logFile));
            String s;
            while ((s = br.readLine()) != null) {
                result = s;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.equals("") ? "0" : result;
    }

    /**
     * Returns the first line, or "" when the file is missing, empty or unreadable. getLastMod
     * turns that "" into 0.
     */
    public static String getFirstLineFromFile(File logFile) {
        if (!logFile.exists()) return "";

        String result = "";
        try {
            BufferedReader br = new BufferedReader(new FileReader(logFile));
            String s;
            if ((s = br.readLine()) != null) {
                result = s;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Drops the last line of a file that ends in a newline by cutting just after the newline
     * before it. Example: "12\n34\n" becomes "12\n".
     */
    public static void removeLastLineFromFile(File filename) {
        if (!filename.exists()) return;

        try (RandomAccessFile f = new RandomAccessFile(filename, "rw")) {
            // Starting one below the last index and stepping back before the first read skips the
            // final newline. Example: length 6 reads indexes 4, 3 and 2 and stops at the newline
            // at index 2.
            long length = f.length() - 1;
            do {
                length -= 1;
                f.seek(length);
            } while (f.readByte() != 0xA);
            // The cut keeps the newline that was found. With no earlier newline the seek reaches
            // -1, RandomAccessFile throws IOException, and the file is left as it was.
            f.setLength(length + 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the text exactly as given. No newline is added, so callers that want separate lines
     * must include the separator themselves.
     */
    public static void addLineToFile(File filename, String lineToAdd) {
        try {
            FileWriter writer = new FileWriter(filename, true);
            writer.write(lineToAdd);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole file content with the text, without adding a newline.
     */
    public static void writeLineToFile(File filename, String lineToWrite) {
        try {
            FileWriter writer = new FileWriter(filename, false);
            writer.write(lineToWrite);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies from to to in 1 KB blocks and leaves the source in place. Both streams are closed in
     * finally, and errors are printed.
     */
    public static void createFileCopy(File from, File to) {
        if (!from.exists()) return;
        Log.d(TAG, "renamed: " + from.getAbsolutePath() + " to: " + to.getAbsolutePath());
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();

                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists the .xml files in the xmlPath folder whose names contain the marker emoji, sorted
     * without regard to case. When the folder cannot be listed it returns a one-element array
     * holding "", so callers that check length < 2 stop early.
     */
    public static String[] xmlFiles() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + xmlPath + "/");

        if (dir.list() == null) {
            return new String[]{""};
        }

        List<String> files = new ArrayList<>(Arrays.asList(dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".xml") && name.contains("☣️");
            }
        })));

        if (files.size() < 2) {
            return files.toArray(new String[0]);
        }

        Collections.sort(files, String.CASE_INSENSITIVE_ORDER);
        return files.toArray(new String[0]);
    }

    /**
     * Returns a new array of the marked XML names, sorted without regard to case, with the last
     * loaded XML first. The input is returned unchanged only when fewer than two files exist.
     * Example: [a,b,c] with c last loaded gives [c,a,b].
     */
    public static String[] sortXml2(String[] input) {
        String[] xmlFilesTmp = xmlFiles();
        if (xmlFilesTmp.length < 2) {
            return input;
        }
        final String element = getLastXML() + ".xml";

        List<String> list = new ArrayList<String>(Arrays.asList(xmlFilesTmp));
        if (element.length() > 4) {
            if (list.contains(element)) {

                list.remove(element);
                Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
                list.add(0, element);

            }
        }
        return list.toArray(new String[0]);
    }

    public static boolean validIP(final String ip) {
        try {
            if (ip == null || ip.isEmpty()) {
                return false;
            }

            // split drops trailing empty strings, so "1.2.3.4." still gives 4 parts. The endsWith
            // check at the end is what rejects it.
            String[] parts = ip.split("\\.");
            if (parts.length != 4) {
                return false;
            }

            for (String s : parts) {
                int i = Integer.parseInt(s);
                if ((i < 0) || (i > 255)) {
                    return false;
                }
            }
            return !ip.endsWith(".");
        } catch (NumberFormatException nfe) {
            return false;
        }
    }


    /**
     * Rewrites the file without any line that contains one of the given strings. Passing "" drops
     * every line, because every string contains "". An empty list keeps all lines.
     */
    public static boolean removeLines(File inputFile, LinkedList<String> lines) {
        // The temporary file sits in the input file's folder. The result of renameTo is what this
        // method returns.
        File tempFile = new File(inputFile.getAbsoluteFile().getParentFile(), "myTempFile.txt");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(inputFile));
            BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));

            String currentLine;

            while ((currentLine = reader.readLine()) != null) {
                // keep the line only if it contains none of the given strings
                boolean keep = true;
                for (String line : lines) {
                    if (currentLine.contains(line)) {
                        keep = false;
                        break;
                    }
                }
                if (keep) {
                    // Every kept line gets the platform line separator, so the output always ends
                    // with one, even if the input did not.
                    writer.write(currentLine + System.getProperty("line.separator"));
                }
            }
            writer.close();
            reader.close();
            return tempFile.renameTo(inputFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks at runtime whether the app holds the write-external-storage permission.
     */
    public static boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(cameraActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Deletes each marked XML file whose name contains tolookfor, among the names returned by
     * xmlFiles.
     */
    public static void removeDownlodedXmls(String tolookfor) {
        for (String x : xmlFiles()) {
            if (x.contains(tolookfor)) {
                File xml = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + x);
                xml.delete();
            }
        }
    }


    /**
     * On first run it creates .lastmod holding "0" and asks about XMLs unless .asked exists. On
     * later runs it starts the FTP update check only when the popup option is 1. The first run
     * therefore does not check online.
     */
    public static void checkXMLupdate() {
        File xmlCheckFile = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".lastmod");

        if (!xmlCheckFile.exists()) {
            try {
                xmlCheckFile = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".lastmod");
                xmlCheckFile.createNewFile();
                addLineToFile(xmlCheckFile, "0");
            } catch (IOException e) {
                e.printStackTrace();
            }

            File asked = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".asked");
            if (!asked.exists()) {
                askingXML();
            }
        } else {
            if (MenuValue("pref_xmlpopup") == 1) {
                new AsyncFTPcheck().execute();
            }
        }
    }


    /**
     * Deletes the app's cache folder and everything in it, printing any exception.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteCDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first and returns false at the first entry that fails, leaving the rest in
     * place. It also returns false for null or for a path that is neither a file nor a folder.
     */
    public static boolean deleteCDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteCDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Finds the newest remote file, saves its time in lastOnlineModified, and reports an update
     * when that time is later than the one in .lastmod. It returns false only when no remote files
     * can be listed.
     */
    public static boolean lastFTPmod(FTPClient mFTP, boolean quiet, FTPFile[] files) {


        // An empty array from the caller means the remote folder named in the strings class is
        // listed here. An IOException leaves the array empty, which makes the method return false.
        if (files.length == 0) {
            files = new FTPFile[0];
            try {
                files = mFTP.listFiles(MarcosStrings.gcamversion);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "Files: " + files.length);
            if (files.length == 0) return false;
        }

        Log.d(TAG, "Sorting");

        // Sorts the caller's array in place, oldest first, so the last element is the newest.
        Arrays.sort(files, new Comparator<FTPFile>() {
            public int compare(FTPFile file1, FTPFile file2) {
                return Long.compare(file1.getTimestamp().getTimeInMillis(), file2.getTimestamp().getTimeInMillis());
            }
        });

        FTPFile lastfile = files[files.length - 1];

        Log.d(TAG, "Latest file is " + lastfile.getName() + " with timestamp " + lastfile.getTimestamp().getTime().toString());
        File lastmod = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".lastmod");

        FixMarco.lastOnlineModified = lastfile.getTimestamp().getTimeInMillis();
        final long lastlocal = getLastMod();

        Log.d(TAG, "lastonline " + Long.toString(lastOnlineModified));
        Log.d(TAG, "lastlocal " + Long.toString(lastlocal));
        // Example: online 2000 against local 1500 counts as an update. foundXML is shown only when
        // quiet is false and the popup option is 1.
        if (lastOnlineModified > lastlocal) {
            Log.d(TAG, "Updates available");
            if (!quiet) {
                if (MenuValue("pref_xmlpopup") == 1) {
                    foundXML();
                }
            }
        } else {
            Log.d(TAG, "No updates available");
        }
        Log.d(TAG, "file " + getFirstLineFromFile(lastmod));
        return true;
    }

    /**
     * Reads the stored time from the first line of .lastmod. A missing file, an empty first line
     * or a non-number gives 0, so any remote time above 0 counts as newer.
     */
    public static long getLastMod() {
        File lastmod = new File(Environment.getExternalStorageDirectory().getPath(), xmlPath + "/" + ".lastmod");

        if (!lastmod.exists()) return 0;

        long result = 0;
        try {
            result = Long.parseLong(getFirstLineFromFile(lastmod).equals("") ? "0" : getFirstLineFromFile(lastmod));
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
        return result;
    }

    public static void mp12() {
    }

    public static void fix12mp() {
    }

    public static void printLog(String fn_getZoomForFocalLength, String s, String sep) {
    }

    /**
     * Throws any Throwable without declaring it. T is inferred as RuntimeException, so checked
     * exceptions pass the compiler unchanged, and the RuntimeException return type lets callers
     * write "throw rethrow(e)" where a statement must end the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {throw (T) exception;}
}
