/*
 * Checks the library patcher under Robolectric. setUp creates a large empty file in the app's
 * native library directory. Each test stores string preferences, has the patcher copy that file
 * into the files directory, and reads bytes back from the copy at fixed offsets. One test checks
 * the patched values, that the source stays unchanged, and that the later load attempt fails with
 * a toast. The other shrinks the copy to show that a length mismatch refuses loading silently.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class LibPatcherTest {
    /**
     * setUp and the helpers share this application's files directory, native library directory and
     * default preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File original;
    private File copy;

    @Before
    public void setUp() throws Exception {
        // A plain file standing for the native library, long enough for every offset.
        File libDir = new File(app.getFilesDir().getParentFile(), "lib");
        libDir.mkdirs();
        // Points the application's native library directory at the folder made here, so the file
        // written next sits where native libraries are said to live.
        app.getApplicationInfo().nativeLibraryDir = libDir.getPath();
        original = new File(libDir, "libgcastartup.so");
        try (RandomAccessFile file = new RandomAccessFile(original, "rw")) {
            // 28,400,000 bytes reaches past the furthest offset read below (15,064,732 plus 4), so
            // every read fits; the test expects the unwritten bytes to read as zero.
            file.setLength(28_400_000);
        }
        copy = new File(app.getFilesDir(), "libpatched_jni.so");
        new File(Environment.getExternalStorageDirectory(), "GCam/Configs7/Miniqueta").mkdirs();
    }

    private void set(String key, String value) {
        // commit() writes synchronously, so each value is stored before the patcher reads the
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    /**
     * readFully throws EOFException if the copy ends before offset plus length, so a short copy
     * fails the test instead of giving partial data.
     */
    private byte[] read(long offset, int length) throws Exception {
        byte[] data = new byte[length];
        try (RandomAccessFile file = new RandomAccessFile(copy, "r")) {
            file.seek(offset);
            file.readFully(data);
        }
        return data;
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        // %02X prints a Byte as two uppercase hex digits of its unsigned value, so (byte) 0xD5
        // gives "D5", not a negative number.
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    @Test
    public void copyLibPatchesTheCopyWithTheValuesThePreferencesSelect() throws Exception {
        set("pref_lib_enable_key", "1");
        set("pref_lib_iso_key", "1");
        set("pref_lib_exp_enable_key", "1");
        set("pref_lib_coef_gamma_key", "1");
        set("pref_lib_gamma_key", "1");
        set("pref_lib_gamma_x1_key", "500");
        set("pref_lib_gamma_y1_key", "10");
        set("pref_lib_gamma_x2_key", "500");
        set("pref_lib_gamma_y2_key", "10");
        set("pref_lib_curve_key", "1");
        set("pref_lib_experimental_11_key", "6014");
        libPatcher patcher = new libPatcher();
        assertEquals("OK", patcher.moveLibToDir("libgcastartup.so"));

        // The copy keeps its length, so loading is tried, and a plain file cannot be loaded.
        assertFalse(libPatcher.copyLib(patcher));
        assertEquals("loadCustomLib ERROR", ShadowToast.getTextOfLatestToast());
        assertEquals(original.length(), copy.length());
        assertEquals("1F2003D5", hex(read(1244680L, 4)));
        // Unset and unguarded: table entry 0.
        assertEquals("080080D2", hex(read(15064704L, 4)));
        // The 6xxx entries follow the 5xxx ones: 6014 is 5014's encoding for the next register.
        assertEquals("04103B1E", hex(read(15064732L, 4)));
        // An 8-character entry does not fit an 8-byte patch: left as it was.
        assertEquals("0000000000000000", hex(read(1224224L, 8)));
        // Reads eight bytes as a little-endian double; only its range, above 0 and at most 1, is
        // checked.
        double gamma = ByteBuffer.wrap(read(8905480L, 8)).order(ByteOrder.LITTLE_ENDIAN).getDouble();
        assertTrue(gamma > 0 && gamma <= 1);
        assertTrue(ByteBuffer.wrap(read(8905344L, 8)).order(ByteOrder.LITTLE_ENDIAN).getDouble() > 0);
        // The same four bytes in the source file are still zero, so only the copy was written.
        try (RandomAccessFile file = new RandomAccessFile(original, "r")) {
            file.seek(1244680L);
            assertEquals(0, file.readInt());
        }
    }

    @Test
    public void loadCustomLibRefusesACopyOfAnotherLength() throws Exception {
        libPatcher patcher = new libPatcher();
        patcher.moveLibToDir("libgcastartup.so");
        try (RandomAccessFile file = new RandomAccessFile(copy, "rw")) {
            // Shrinks the copy to 1000 bytes so its length no longer matches the source file.
            file.setLength(1000);
        }

        assertFalse(patcher.loadCustomLib(app));
        // No toast here: the length check refuses before any load is tried, unlike the first test,
        // where loading itself fails and shows one.
        assertNull(ShadowToast.getLatestToast());
    }
}
