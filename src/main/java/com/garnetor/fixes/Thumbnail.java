/*
 * Shows an animated placeholder in the thumbnail view while capture processing runs, then the
 * newest image from DCIM/Camera. The constructor sets FixMarco.thumbnailing and disables the view.
 * delayThumbnail schedules a main-thread runnable 200 ms later that loads eight frame bitmaps, and
 * goes straight to setThumbnail if no processing is active on that first run. Otherwise it cycles
 * the frames every 125 ms, up to 100 frames, while processing continues in the same mode or a
 * .nomedia file exists, then hands off through delayPortrait. setThumbnail clears the flag, shows
 * the image and re-enables the view once sHdr_process is no longer 1.
 */
package com.garnetor.fixes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.FixBSG;
import com.google.android.apps.camera.bottombar.RoundedThumbnailView;
import com.garnetor.FixMarco;

import java.io.File;

public class Thumbnail {
    private final RoundedThumbnailView thumbnailView;
    private Bitmap zero, one, two, three, four, five, six, seven;
    /**
     * Static, so it is shared by all instances. Each delayThumbnail resets it to 0, and it then
     * tracks the number of frames shown.
     */
    public static int counter;
    /**
     * Captured at start so the animation stops if FixMarco.mode changes while it runs.
     */
    private int mode;

    public Thumbnail(RoundedThumbnailView thumbnailView) {
        FixMarco.thumbnailing = true;
        this.thumbnailView = thumbnailView;
        // The view stays disabled and non-clickable until setThumbnail's polling runnable
        // re-enables it.
        thumbnailView.setEnabled(false);
        thumbnailView.setClickable(false);

        delayThumbnail();
    }

    private void delayThumbnail() {
        counter = 0;
        mode = FixMarco.mode;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            // Kept in the runnable so the count survives each repost of this same runnable.
            private int frame = 0;

            @Override
            public void run() {
                // load the animation frames on the first run
                if (frame == 0) {
                    zero = Fixes.bitmapFromDrawables(2130838297);
                    one = Fixes.bitmapFromDrawables(2130838298);
                    two = Fixes.bitmapFromDrawables(2130838299);
                    three = Fixes.bitmapFromDrawables(2130838300);
                    four = Fixes.bitmapFromDrawables(2130838301);
                    five = Fixes.bitmapFromDrawables(2130838302);
                    six = Fixes.bitmapFromDrawables(2130838303);
                    seven = Fixes.bitmapFromDrawables(2130838304);
                }

                // On the first run with no processing active, setThumbnail is called directly and
                // delayPortrait is skipped.
                if (FixBSG.sHdr_process == 0 && frame == 0)
                    setThumbnail();
                else if ((FixBSG.sHdr_process != 0 && mode == FixMarco.mode) || new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/.nomedia").exists()) {
                    // frame % 8 cycles through the eight bitmaps; frame 10 shows two.
                    switch (frame % 8) {
                        case 0:
                            thumbnailView.setThumbnail(zero, 0);
                            break;
                        case 1:
                            thumbnailView.setThumbnail(one, 0);
                            break;
                        case 2:
                            thumbnailView.setThumbnail(two, 0);
                            break;
                        case 3:
                            thumbnailView.setThumbnail(three, 0);
                            break;
                        case 4:
                            thumbnailView.setThumbnail(four, 0);
                            break;
                        case 5:
                            thumbnailView.setThumbnail(five, 0);
                            break;
                        case 6:
                            thumbnailView.setThumbnail(six, 0);
                            break;
                        case 7:
                            thumbnailView.setThumbnail(seven, 0);
                            break;
                    }

                    frame += 1;
                    counter = frame;
                    // Stops after 100 frames (0 to 99), then falls through to delayPortrait as the
                    // other exit path does.
                    if (frame < 100) handler.postDelayed(this, 125);
                    else delayPortrait();
                } else delayPortrait();
            }
        }, 200);
    }

    private void delayPortrait() {
        // Mode 7 waits a further 250 ms before setThumbnail reads the newest file.
        if (mode != 7) setThumbnail();
        else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    setThumbnail();
                }
            }, 250);
        }
    }

    private boolean setThumbnail() {
        FixMarco.thumbnailing = false;
        Bitmap bmp = null;
        // Shown first so the view keeps an image if no file is found or decoding returns null.
        bmp = Fixes.bitmapFromDrawables(2130838296);
        thumbnailView.setThumbnail(bmp, 0);

        try {
            File LSdir = new File(Environment.getExternalStorageDirectory().getPath(), "DCIM/Camera/");
            File lastFile = null;
            // Fixes.getLatestFilefromDir is only consulted when the directory exists and has
            // entries. lastFile + "" passes its path string to the decoder.
            if (LSdir.isDirectory() && LSdir.list().length > 0)
                lastFile = Fixes.getLatestFilefromDir();
            if (lastFile != null) bmp = BitmapFactory.decodeFile(lastFile + "");
            if (bmp != null) thumbnailView.setThumbnail(bmp, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms while sHdr_process is exactly 1; any other value re-enables
                // the view.
                if (FixBSG.sHdr_process == 1) handler.postDelayed(this, 100);
                else {
                    thumbnailView.setEnabled(true);
                    thumbnailView.setClickable(true);
                }
            }
        }, 150);

        return true;
    }
}
