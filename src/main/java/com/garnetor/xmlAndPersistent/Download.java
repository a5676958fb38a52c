/*
 * Offers an XML update from a settings preference: a confirmation dialog, then a progress dialog
 * while an AsyncFTPdownload task runs. progress starts the task with a horizontal bar, then polls
 * FixMarco.xmlDownloadFinished on the main thread. Once the flag is set, it closes the dialog and
 * clears the flag for the next run.
 */
package com.garnetor.xmlAndPersistent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnetor.FixMarco;

public class Download implements Preference.OnPreferenceClickListener {
    /**
     * Static and shared by every progress call, so starting a new one resets it for any poll still
     * running.
     */
    private static int counter;
    private final Activity activity;
    private Context context;

    public Download(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FixMarco.staticSettingsContext = context = activity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Update XMLs");
        TextView textView = new TextView(context);
        textView.setPadding(50, 20, 50, 20);
        textView.setTextSize(18);
        dialog.setView(textView);
        textView.setText("This will update all XMLs: \n- existing XMLs will be overwritten with latest version.\n- new XMLs will be added.\nThis action causes a little data volume\nIf this is not working for you, maybe you got a firewall blocking it.");

        dialog.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progress(context);
                    }
                }
        );
        dialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
        return true;
    }

    public static void progress(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setTitle("Update progress");
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Maximum 12; the task receives the bar through setProgress.
        progressBar.setMax(12);
        progressBar.setProgress(0);
        progressBar.setPadding(50, 20, 50, 20);
        progressBar.setMax(12);
        dialog.setView(progressBar);
        dialog.setCancelable(false);
        dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AsyncFTPdownload async = new AsyncFTPdownload();
        async.setProgress(progressBar);
        async.execute();

        // The handler uses the main looper so the poll can dismiss the dialog on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final AlertDialog ad = dialog.create();
        ad.show();
        counter = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polls start 250 ms after show and repeat every 100 ms, checking for counter
                // values 0 to 500. Polling therefore stops after about 50 s (250 + 501 × 100 =
                // 50350 ms), and the dialog then stays until Close is pressed.
                if (counter++ > 500) // stop after a long time
                    return;

                if (FixMarco.xmlDownloadFinished)
                {
                    ad.dismiss();
                    // Reset here so a later update waits for its own completion signal.
                    FixMarco.xmlDownloadFinished = false;
                }
                else
                    handler.postDelayed(this, 100); // wait
            }
        }, 250);
    }
}
