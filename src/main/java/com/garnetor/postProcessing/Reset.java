/*
 * Asks for confirmation and, on Yes, wipes the app's configuration: it deletes the config folder
 * under external storage, deletes the file returned by Fixes.getShpXML, clears the app's user data
 * through ActivityManager and then calls Fixes.restart. Cancel only closes the dialog.
 */
package com.garnetor.postProcessing;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.preference.Preference;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.File;
import java.util.Objects;

public class Reset  implements Preference.OnPreferenceClickListener{

    private final Activity activity;
    private Context context;

    public Reset(Activity act){
        activity = act;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference){
        context = activity;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView instructions = new TextView(context);
        instructions.setText("Are you sure to reset everything?\nYou will also lose every not included xml!");
        layout.addView(instructions);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Warning!");
        alert.setView(layout);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                File onlyCfgFolder = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath);
                // File.delete removes a directory only when it is empty, so the folder's own
                // delete on the next line can succeed only once deleteDirectory has run.
                Fixes.deleteDirectory(onlyCfgFolder);
                onlyCfgFolder.delete();
                Fixes.getShpXML().delete();
                // The finally block makes restart run even when requireNonNull throws because no
                // activity service was returned.
                try {
                    ((ActivityManager) Objects.requireNonNull(context.getSystemService(Context.ACTIVITY_SERVICE))).clearApplicationUserData();
                } finally {
                    Fixes.restart();
                }
            }
        });

        alert.setNegativeButton("Cancel", null);
        AlertDialog dialog = alert.create();
        dialog.show();
        return true;
    }
}
