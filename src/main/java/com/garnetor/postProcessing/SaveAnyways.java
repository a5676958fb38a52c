/*
 * Guards a hidden menu feature behind a password dialog: the typed text is passed through
 * Fixes.crypt and compared with the stored MarcosStrings.crypt value. On a match it sets two menu
 * values to switch the feature back on, calls Fixes.getShpXML and Fixes.restart, and shows a
 * toast; on a mismatch it only shows a "Wrong password!" toast.
 */
package com.garnetor.postProcessing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.util.LinkedList;
import java.util.List;

public class SaveAnyways implements Preference.OnPreferenceClickListener {

    private final Activity activity;
    private Context context;

    public SaveAnyways(Activity act) {
        activity = act;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        context = activity;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        final TextView instructions = new TextView(context);
        instructions.setPadding(50, 20, 50, 20);
        instructions.setTextSize(18);
        final EditText inputpassword = new EditText(context);
        inputpassword.setTextSize(18);
        inputpassword.setPadding(50, 20, 50, 20);
        instructions.setText("Re-enable hidden Mods Config Creator.");
        inputpassword.setHint("Enter password here!");
        layout.addView(instructions);
        layout.addView(inputpassword);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Warning!");
        alert.setView(layout);
        alert.setPositiveButton("Unlock", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The comparison is an exact string match on the transformed text; an empty field
                // still goes through crypt and is compared like any other input.
                if (Fixes.crypt(inputpassword.getText().toString()).equals(MarcosStrings.crypt)) {
                    // Both flags are written as the strings "0" and "1", turning the disabled key
                    // off and the enable key on.
                    FixBSG.setMenuValue("pref_disabled_config_key", "0");
                    FixBSG.setMenuValue("pref_enable_config_key", "1");
                    List<String> keys = new LinkedList<>();
                    keys.add("pref_config_show");
                    keys.add("pref_disabled_config_key");
                    Fixes.getShpXML();
                    Fixes.restart();
                    FixMarco.toaster("Mods Config Creator enabled.\nRe-open settings!");
                } else {
                    FixMarco.toaster("Wrong password!");
                }
            }
        });

        // The dialog has only the Unlock button, and it closes after either outcome because
        // AlertDialog buttons dismiss it.
        AlertDialog dialog = alert.create();
        dialog.show();
        return true;
    }
}
