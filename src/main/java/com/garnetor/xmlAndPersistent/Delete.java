/*
 * Lets the user pick local XMLs to delete from a settings preference and keeps .dellist in step,
 * which AsyncFTPv6download uses to delete the same names again after an update. onPreferenceClick
 * loads the local names, and when .dellist exists, updatevalues merges in its names and pre-checks
 * them. The dialog checkboxes write into values, whose indexes match xmls. On Delete, checked
 * files are removed and .dellist is rewritten, then removeLinesFromFile filters unchecked names
 * out of it through a temporary file.
 */
package com.garnetor.xmlAndPersistent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.Preference;
import android.util.Log;

import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Shows a checklist of XMLs. Checked files are deleted and their names written to .dellist;
 * unchecked names are removed from .dellist.
 */
public class Delete implements Preference.OnPreferenceClickListener {
    private final Activity activity;
    private Context context;
    private String[] xmls;
    /**
     * Checked state per entry of xmls; the two arrays are always replaced together so their
     * indexes stay aligned.
     */
    private boolean[] values;
    private File dellist;

    public Delete(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        context = activity;

        xmls = Fixes.xmlFiles();
        values = new boolean[xmls.length];
        dellist = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.dellist");

        // Must run before setMultiChoiceItems so the dialog gets the merged, pre-checked arrays.
        if (dellist.exists())
            updatevalues();

        AlertDialog.Builder checkbox = new AlertDialog.Builder(context);
        checkbox.setMultiChoiceItems(xmls, values, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                values[which] = isChecked;
            }
        });
        // Not cancelable, so the dialog closes only through Delete or Cancel, and Cancel changes
        // no file.
        checkbox.setCancelable(false);
        checkbox.setTitle("Check XMLs to delete!");
        checkbox.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // rewrite
                FileWriter fw = null;
                try {
                    // Earlier names are listed and pre-checked, so the checked names form the whole
                    // list. If opening fails, checked files are still deleted but not recorded.
                    fw = new FileWriter(dellist, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // checked values add to dellist and remove file, others to remove from dellist
                for (int i = 0; i < values.length; i++) {
                    // A checked name that came only from .dellist has no file on disk; its delete
                    // does nothing, but the name is still written back.
                    if (values[i]) {
                        // delete file
                        new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/" + xmls[i]).delete();
                        if (fw != null) {
                            try {
                                // add filename to dellist
                                fw.write(xmls[i]);
                                fw.write("\n");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Unchecked names are filtered out of .dellist in a second pass over the file just
                // written.
                ArrayList<String> removes = new ArrayList<>();

                for (int r = 0; r < values.length; r++) {
                    if (!values[r])
                        removes.add(xmls[r]);
                }
                if (removes.size() > 0)
                    removeLinesFromFile(removes);
            }
        });

        checkbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        checkbox.create().show();
        // Returning false reports the click as not handled by this listener.
        return false;
    }

    /**
     * Copies each line of .dellist that is not in the list to .tmpfile, then renames .tmpfile over
     * .dellist. Lines are matched whole and exactly, and the rename runs even after a read or
     * write failure.
     */
    private void removeLinesFromFile(ArrayList<String> listOfStrings) {
        File tempfile = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.tmpfile");
        Log.d("remove: ", listOfStrings.toString());
        try {
            // Construct the BufferedReader object
            BufferedReader bufferedReader = new BufferedReader(new FileReader(dellist));

            // Construct the BufferedWriter object
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(tempfile));

            String line = null;

            // Start reading from the input file
            while ((line = bufferedReader.readLine()) != null) {
                if (!listOfStrings.contains(line))
                    // Write to the output file
                    bufferedWriter.write(line + System.getProperty("line.separator"));

            }

            bufferedWriter.close();
            bufferedReader.close();

        } catch (IOException ex) {
            Log.d("remove: ", "failed");
            ex.printStackTrace();

        }

        tempfile.renameTo(dellist);
    }

    private void updatevalues() {

        Scanner scanner = null;
        try {
            scanner = new Scanner(dellist);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ArrayList<String> dellists = new ArrayList<>();

        while (scanner.hasNextLine())
            dellists.add(scanner.nextLine());
        scanner.close();

        // An empty .dellist leaves xmls in the order Fixes.xmlFiles gave and values all false.
        if (dellists.size() < 1) return;

        // Arrays.asList is fixed-size, so new names are added to an ArrayList copy instead.
        List<String> toRemove = Arrays.asList(xmls);
        List<String> copy = new ArrayList<>(toRemove);

        for (String s : dellists) {
            if (!copy.contains(s))
                copy.add(s);
        }
        // Example: local b.xml and A.xml with .dellist holding c.xml gives A.xml, b.xml, c.xml
        // with values false, false, true.
        Collections.sort(copy, String.CASE_INSENSITIVE_ORDER);

        xmls = copy.toArray(new String[copy.size()]);
        values = new boolean[copy.size()];

        for (int i = 0; i < copy.size(); i++) {
            if (dellists.contains(copy.get(i)))
                values[i] = true;
        }
    }
}
