/*
 * Asks for a password when the preference is clicked and, only if the crypt form of the entry
 * matches a stored value, opens a multi-choice list of the XML files from Fixes.xmlFiles. The
 * checked names go into the static xmllist before an AsyncFTPupload is started. onPreferenceClick
 * must run before chooseXml, because it sets the context the chooser dialog is built from. The
 * values array keeps the tick state between openings of the chooser.
 */
package com.garnetor.xmlAndPersistent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.util.LinkedList;

public class Upload implements Preference.OnPreferenceClickListener {
    private Context context;
    private final Activity activity;
    /**
     * Set on every OK press in the password dialog, whether or not it matched; static, so it
     * outlives this listener.
     */
    public static String password;
    /**
     * Rebuilt on each Upload press with the checked names in list order; static, so other classes
     * can read the last selection.
     */
    public static LinkedList<String> xmllist;
    private String[] xmls;
    /**
     * Check state per entry of xmls, by index; as a field it keeps earlier ticks when the chooser
     * opens again with the same number of XML files.
     */
    private boolean[] values;

    /**
     * Lists the files once so that values has one slot per file from the start; chooseXml resizes
     * it if the count changes.
     */
    public Upload(Activity activity) {
        this.activity = activity;
        xmls = Fixes.xmlFiles();
        values = new boolean[xmls.length];
    }


    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // chooseXml builds its dialog from this field, so it must be set here before OK can lead
        // there.
        context = activity;
        xmls = Fixes.xmlFiles();

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView info = new TextView(context);
        info.setPadding(50, 20, 50, 20);
        final EditText edit = new EditText(context);
        info.setTextSize(18f);
        info.setText("Enter your password to upload XMLs.\nThis protection prevents spam and flooding my server.");
        edit.setHint("Enter password here!");
        edit.setTextSize(18f);
        edit.setPadding(50, 20, 50, 20);
        ll.addView(info);
        ll.addView(edit);

        final AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle("Upload XMLs!");
        adb.setView(ll);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                password = edit.getText().toString();
                if (Fixes.crypt(password).equals(MarcosStrings.crypt))
                    chooseXml();
                else
                    FixMarco.toaster("Wrong password!");
            }
        });
        adb.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //cancel function
            }
        });
        adb.create().show();
        // Returning false tells the preference framework the click was not consumed, so its
        // default handling still runs.
        return false;
    }

    private void chooseXml() {
        xmls = Fixes.xmlFiles();
        // Ticks survive only while the file count is unchanged. For example, going from 3 files to
        // 4 gives a fresh all-false array of 4, while 3 then 3 keeps the old ticks even if the
        // names changed.
        if (values.length != xmls.length)
            values = new boolean[xmls.length];
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);
        // The dialog starts from the values array, and the listener writes each toggle back so the
        // Upload button reads the current state.
        adb.setMultiChoiceItems(xmls, values, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int coinID, boolean checked) {
                values[coinID] = checked;
            }
        });
        // Not cancelable, so the dialog closes only through Upload or Cancel.
        adb.setCancelable(false);
        adb.setTitle("Check XMLs to upload!");
        adb.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                xmllist = new LinkedList<>();
                // For example, files a, b, c ticked false, true, true give xmllist [b, c]; with
                // nothing ticked the list is empty and the task still starts.
                for (int i = 0; i < values.length; i++) {
                    if (values[i]) {
                        xmllist.add(xmls[i]);
                    }
                }
                new AsyncFTPupload().execute(0);
            }
        });

        adb.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //cancel function
            }
        });
        adb.create().show();
    }
}
