/*
 * All the work happens in the constructor: when the file exists and post-processing is on it
 * decodes the photo, runs apply and overwrites the file as JPEG, deleting the busy copy in finally
 * even if decoding or processing throws. apply works in stages: aspect crops, one combined colour
 * matrix drawn in a single pass, passes over a packed pixel array, then canvas overlays, each
 * switched by a MenuValue setting.
 */
package com.garnetor.postProcessing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Environment;

import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.FixBSG.MenuValue;

/**
 * Applies the post-processing effects that the settings turn on to a saved photo and writes the
 * JPEG back. While it works, a copy of the photo stands in the XML folder under the same name,
 * which Fixes.waitExifWriteAgain waits on and Fixes.cleartmp clears.
 */
public class PostProcessing {
    private final File file;

    public PostProcessing(File file) {
        this.file = file;
        // Nothing is copied or written when the file is gone or post-processing is off.
        if (!file.exists() || !Fixes.isPostProcessingOn()) return;
        File busy = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/" + file.getName());
        Fixes.createFileCopy(file, busy);
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // decodeFile yields null for data it cannot decode; the photo is then left as it was.
            if (bitmap != null) write(apply(bitmap));
        } finally {
            busy.delete();
        }
    }

    private Bitmap apply(Bitmap bitmap) {
        // Crops run in turn on the previous result, so the last enabled ratio decides the final
        // shape.
        if (MenuValue("pref_category_16by9") == 1) bitmap = crop(bitmap, 16f / 9f);
        if (MenuValue("pref_onebyone_key") == 1) bitmap = crop(bitmap, 1f);
        if (MenuValue("pref_twentyonebynine_key") == 1) bitmap = crop(bitmap, 21f / 9f);

        // postConcat chains the matrices so invert acts first, then sepia, saturation and
        // brightness, all applied by one drawBitmap.
        ColorMatrix matrix = new ColorMatrix();
        // Maps each colour channel c to 255 - c and keeps alpha.
        if (MenuValue("pref_invert_key") == 1)
            matrix.postConcat(new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
        // Capped at 100; zero or negative values add no sepia. At 50, red becomes .5r + .5(.393r +
        // .769g + .189b).
        int sepia = Math.min(100, MenuValue("pref_category_sepia"));
        if (sepia > 0) {
            // Blends from the unchanged colours (0) to full sepia (100).
            float s = sepia / 100f, k = 1 - s;
            matrix.postConcat(new ColorMatrix(new float[]{k + s * .393f, s * .769f, s * .189f, 0, 0, s * .349f, k + s * .686f, s * .168f, 0, 0,
                    s * .272f, s * .534f, k + s * .131f, 0, 0, 0, 0, 0, 1, 0}));
        }
        if (MenuValue("pref_category_saturation") != 0) {
            // Percent more (or, when negative, less) saturation: -100 gives grey.
            ColorMatrix saturation = new ColorMatrix();
            // Values below -100 are held at 0 saturation; 50 gives a factor of 1.5.
            saturation.setSaturation(Math.max(0, 1 + MenuValue("pref_category_saturation") / 100f));
            matrix.postConcat(saturation);
        }
        int brightness = MenuValue("pref_category_brightness");
        // Adds the value to each colour channel, in 0..255 units.
        if (brightness != 0)
            matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0}));
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        // Equalization sees the colours after the matrix, since it reads the drawn output.
        if (MenuValue("pref_hist_key") == 1) equalize(px);
        if (MenuValue("pref_category_tonecurveactive") == 1) {
            // A fixed S curve: darker shadows, brighter highlights.
            int[] lut = new int[256];
            // Both ends stay fixed at 0 and 255; 64 maps to 52 and 191 to 203.
            for (int i = 0; i < 256; i++) lut[i] = clamp(Math.round(i - 12 * Math.sin(2 * Math.PI * i / 255)));
            map(px, lut, lut, lut);
        }
        // Each blurred pixel averages a square of side 2 × radius + 1, clipped at the edges.
        if (MenuValue("pref_blur_key") > 0) px = blur(px, w, h, MenuValue("pref_blur_key"));
        // Smoothen is left out while sharpen is on (Fixes.sharpAndSmooth warns of it).
        if (MenuValue("pref_category_sharpen") > 0) px = mix(px, blur(px, w, h, 1), 1 + MenuValue("pref_category_sharpen") / 100f);
        else if (MenuValue("pref_category_smoothen") > 0) px = mix(px, blur(px, w, h, 2), 1 - Math.min(100, MenuValue("pref_category_smoothen")) / 100f);
        // Runs on the result of the first sharpen or smoothen, so both sharpenings stack when both
        // are on.
        if (MenuValue("pref_category_sharpen2") > 0) px = mix(px, blur(px, w, h, 3), 1 + MenuValue("pref_category_sharpen2") / 100f);
        // The pixel passes must be written back before the overlays, which draw on the same bitmap
        // through canvas.
        out.setPixels(px, 0, w, 0, 0, w, h);

        if (MenuValue("pref_vignette_key") == 1) {
            Paint vignette = new Paint();
            // The radius is half the diagonal, so the corners reach the last stop: clear out to
            // half that radius, then fading to black of alpha 0xC0.
            vignette.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2,
                    new int[]{Color.TRANSPARENT, Color.TRANSPARENT, 0xC0000000}, new float[]{0, .5f, 1}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, vignette);
        }
        if (MenuValue("pref_round_key") == 1) {
            // The largest centred circle on black, cut to its square.
            Bitmap square = crop(out, 1f);
            Bitmap round = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas roundCanvas = new Canvas(round);
            roundCanvas.drawColor(Color.BLACK);
            Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
            shape.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = square.getWidth() / 2f;
            roundCanvas.drawCircle(r, r, r, shape);
            out = round;
        }
        return out;
    }

    /** Centre crop to the aspect ratio (long side : short side), keeping the orientation. */
    private static Bitmap crop(Bitmap bitmap, float ratio) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        boolean landscape = w >= h;
        int longSide = Math.max(w, h), shortSide = Math.min(w, h);
        // Shrinks whichever side is too long for the ratio: 4000x3000 at 16:9 keeps 4000 and cuts
        // the short side to 2250; at 1:1 the long side becomes 3000.
        if (longSide > shortSide * ratio) longSide = Math.round(shortSide * ratio);
        else shortSide = Math.round(longSide / ratio);
        int cw = landscape ? longSide : shortSide, ch = landscape ? shortSide : longSide;
        // Halving the spare width and height centres the crop.
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    /** Histogram equalization of each colour channel. */
    private static void equalize(int[] px) {
        int[][] lut = new int[3][256];
        for (int c = 0; c < 3; c++) {
            int[] hist = new int[256];
            // Channel c = 0, 1, 2 shifts by 16, 8, 0 to read red, green, blue.
            for (int p : px) hist[(p >> (16 - 8 * c)) & 0xFF]++;
            long sum = 0;
            for (int i = 0; i < 256; i++) {
                sum += hist[i];
                // The running count scaled to 0..255 becomes the new level; sum is long because
                // count × 255 leaves int range past about 8.4 million pixels.
                lut[c][i] = (int) (sum * 255 / px.length);
            }
        }
        map(px, lut[0], lut[1], lut[2]);
    }

    private static void map(int[] px, int[] red, int[] green, int[] blue) {
        // Color.rgb rebuilds each pixel fully opaque.
        for (int i = 0; i < px.length; i++)
            px[i] = Color.rgb(red[Color.red(px[i])], green[Color.green(px[i])], blue[Color.blue(px[i])]);
    }

    /** Box blur of the radius, rows then columns. */
    private static int[] blur(int[] px, int w, int h, int radius) {
        int[] tmp = new int[px.length], out = new int[px.length];
        // A horizontal pass into tmp, then a vertical pass over tmp; start and step pick a row (y
        // × w, 1) or a column (x, w).
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) tmp[y * w + x] = average(px, y * w, 1, x, w, radius);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) out[y * w + x] = average(tmp, x, w, y, h, radius);
        return out;
    }

    private static int average(int[] px, int start, int step, int at, int length, int radius) {
        int r = 0, g = 0, b = 0, n = 0;
        // n counts only in-range pixels, so at x = 0 with radius 2 three pixels are averaged.
        for (int i = Math.max(0, at - radius); i <= Math.min(length - 1, at + radius); i++, n++) {
            int p = px[start + i * step];
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
        }
        return Color.rgb(r / n, g / n, b / n);
    }

    /** blurred + amount * (px - blurred): above 1 sharpens, below 1 smooths. */
    private static int[] mix(int[] px, int[] blurred, float amount) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i], q = blurred[i];
            // With amount 1.5, p = 200 and q = 180 give 210; results are clamped to 0..255.
            out[i] = Color.rgb(clamp(Math.round(Color.red(q) + amount * (Color.red(p) - Color.red(q)))),
                    clamp(Math.round(Color.green(q) + amount * (Color.green(p) - Color.green(q)))),
                    clamp(Math.round(Color.blue(q) + amount * (Color.blue(p) - Color.blue(q)))));
        }
        return out;
    }

    /**
     * Takes long so that both Math.round(float) results and the tone curve's Math.round(double)
     * results fit.
     */
    private static int clamp(long v) {
        return (int) Math.max(0, Math.min(255, v));
    }

    private void write(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A jpgQuality of 0 means quality 95; the original file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, FixMarco.jpgQuality == 0 ? 95 : FixMarco.jpgQuality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
