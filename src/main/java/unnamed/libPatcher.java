/*
 * Copies a native library into the app's files directory, overwrites bytes at fixed file offsets
 * in that copy according to preference values, and then loads the copy with System.load.
 * moveLibToDir must run first, because writeBytes and readBytes only patch an existing
 * libpatched_jni.so and never create it. copyLib drives the patching. Single values are looked up
 * in hashMap and written by setValue or setValueLong, while the gamma and tone tables are
 * generated by getCurve and written by setGammaCurve and setToneCurve. getInt and getBoolean read
 * string-typed default preferences through a fresh getAppContext on each call. loadCustomLib loads
 * the copy only when its size matches the shipped libgcastartup.so.
 */
package unnamed;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class libPatcher {
    /**
     * Buffer size for moveLibToDir; it is used both for the BufferedInputStream and for the chunk
     * array in streamToFile.
     */
    private static final int FILE_WRITE_BUFFER_SIZE = 32256;
    /**
     * Target file name for readBytes and writeBytes; loadCustomLib and moveLibToDir repeat the
     * same literal instead of reading this field, so changing only this field separates the file
     * that gets patched from the file that gets copied and loaded.
     */
    private String libName = "libpatched_jni.so";
    /**
     * Turns logInt output on or off; every setValue and setValueLong step reports through it.
     */
    private boolean showLog = true;

    // Offsets from the start of the lib file
    //--- Lib Settings -----
    private long _Method_Override_2 = 15055024L;
    /**
     * Each offset is an absolute byte position in the copied library; setValue writes 4 bytes
     * there and setValueLong writes 8, so every offset must leave room for that many bytes before
     * the end of the file.
     */
    private long _Exposure_time = 27926176L;
    private long _Experimental_8 = 28379988L;
    private long _Experimental_9 = 15064700L;
    private long _Experimental_10 = 15064704L;
    private long _Experimental_11 = 15064732L;
    private long _Coefgamma = 1224224L;
    private long _Saturation = 16005984L;
    private long _Sharpness = 16005844L;
    private long _Smoothness = 12891324L;
    private long _Iso = 1244680L;
    private long _Dehaze = 16005956L;
    private long _Luma = 16005872L;
    private long _LumaL1 = 16018576L;
    private long _LumaL2 = 16018616L;
    private long _LumaL3 = 16018652L;
    private long _LumaL4 = 16018696L;
    private long _Chroma = 16005928L;
    private long _ChromaL1 = 16018896L;
    private long _ChromaL2 = 16018936L;
    private long _ChromaL3 = 16018972L;
    private long _ChromaL4 = 16019016L;
    private long _Chroma1 = 16005900L;
    private long _Chroma1L1 = 16018736L;
    private long _Chroma1L2 = 16018776L;
    private long _Chroma1L3 = 16018812L;
    private long _Chroma1L4 = 16018856L;
    private long _Temporal_Binning = 12013448L;
    private long _Dehazed = 18590768L;
    private long _Smoothing_L1 = 15008856L;
    private long _Smoothing_L2 = 15008884L;
    private long _Improved_Gluing = 16006012L;
    private long _Exposure_Compensation = 11831884L;
    private long _Method_Override = 15055020L;
    private long _Contrast_1 = 1225356L;
    private long _Contrast_2 = 1226852L;
    /**
     * Same offset as _Chroma1: when both copyLib blocks write, the later write from
     * pref_lib_chroma1_key decides the final bytes.
     */
    private long _Spatial = 16005900L;
    private long _Sharpdepth_1 = 17262152L;
    private long _Sharpdepth_2 = 17262156L;
    /**
     * Upper-case digits, so readBytes returns upper-case hex; setValue compares that with the map
     * entry using case-sensitive equals, so an entry written in lower case never counts as already
     * equal and is always rewritten.
     */
    private final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Maps an integer preference value to the hex string written verbatim at an offset; a
     * preference picks an entry only by exact key, and setValue needs 8-character entries while
     * setValueLong needs 16, otherwise writeBytes answers "HEX has wrong length" and writes
     * nothing.
     */
    HashMap<Integer, String> hashMap = new HashMap<Integer, String>() {{
        put(0, "080080D2");
        put(1, "1F2003D5");
        put(2, "E80100B4");
        put(3, "E003271E");
        put(4, "F403012A");
        put(5, "AD00012A");
        put(6, "672C0094");
        put(7, "AE2A0094");
        put(8, "08FEF7D2");
        put(9, "00408F40");
        put(10, "AAAADA3F");
        put(11, "88F240B9");
        put(12, "EAA30091");
        put(13, "E3030032");
        put(14, "E3031F32");
        put(15, "05102E1E");
        put(16, "0590201E");
        put(17, "00102F1E");
        put(18, "23008052");
        put(19, "0190201E");
        put(20, "08008012");
        put(21, "05102E1E");

        put(22, "79E9263108AC8C3F");
        put(23, "B5814E9BE076E540");
        put(24, "E3A71577BE9F8A3F");
        put(25, "ABAAAAAAAAAADA3F");
        put(26, "4CBE64AAAAAADA3F");
        put(27, "30F6E2AAAAAADA3F");
        put(28, "864EE8A9AAAADA3F");
        put(50, "9999a93f");
        put(51, "ac1caa3f");
        put(52, "be9faa3f");
        put(53, "d022ab3f");
        put(54, "3a5ab3f");
        put(55, "f528ac3f");
        put(56, "08acac3f");
        put(57, "1a2fad3f");
        put(58, "2db2ad3f");
        put(59, "3f35ae3f");
        put(60, "51b8ae3f");
        put(61, "643baf3f");
        put(62, "76beaf3f");
        put(63, "c420b03f");
        put(64, "4d62b03f");
        put(65, "d7a3b03f");

        put(400, "9999d93f");
        put(410, "703dda3f");
        put(420, "47e1da3f");
        put(430, "1e85db3f");
        put(440, "f528dc3f");
        put(450, "4517dd3f");
        put(460, "a370dd3f");
        put(470, "7a14de3f");
        put(480, "51b8de3f");
        put(490, "285cdf3f");
        put(501, "0000e03f");
        put(510, "eb51e03f");
        put(520, "d7a3e03f");
        put(530, "c2f5e03f");
        put(540, "ae47e13f");
        put(550, "9999e13f");


        put(1001, "0000803f");
        put(1002, "00002040");
        put(1003, "0000A040");
        put(1004, "0000F040");
        put(1005, "00002041");
        put(1006, "00007041");
        put(1007, "0000A041");
        put(1008, "0000F041");
        put(1009, "00002042");
        put(1010, "00004842");
        put(1011, "00007042");
        put(1012, "00008C42");
        put(1013, "0000A042");
        put(1014, "0000B442");
        put(1015, "0000C842");
        put(1016, "0000DC42");
        put(1017, "0000f042");
        put(1018, "0000CC42");

        put(2001, "0010271E");
        put(2002, "0010281E");
        put(2003, "00102A1E");
        put(2004, "00102B1E");
        put(2005, "00102C1E");
        put(2006, "00902C1E");
        put(2007, "00102D1E");
        put(2008, "00902D1E");
        put(2009, "0040621E");
        put(2010, "00502E1E");
        put(2011, "00902E1E");
        put(2012, "00D02E1E");
        put(2013, "00102F1E");
        put(2014, "00502F1E");
        put(2015, "00902F1E");
        put(2016, "00D02F1E");
        put(2017, "0010201E");

        put(3001, "080080D2");
        put(3002, "08F8E7D2");
        put(3003, "08FAE7D2");
        put(3004, "08FBE7D2");
        put(3005, "08FCE7D2");
        put(3006, "88FCE7D2");
        put(3007, "08FDE7D2");
        put(3008, "88FDE7D2");
        put(3009, "08FEE7D2");
        put(3010, "48FEE7D2");
        put(3011, "88FEE7D2");
        put(3012, "C8FEE7D2");
        put(3013, "08FFE7D2");
        put(3014, "48FFE7D2");
        put(3015, "88FFE7D2");
        put(3016, "C8FFE7D2");
        put(3017, "0800E8D2");
        put(3018, "2800E8D2");
        put(3019, "4800E8D2");
        put(3020, "6800E8D2");
        put(3021, "8800E8D2");
        put(3022, "A800E8D2");
        put(3023, "C800E8D2");
        put(3024, "E800E8D2");
        put(3025, "0801E8D2");
        put(4001, "01008052");
        put(4002, "1c008052");
        put(4003, "81018052");
        put(4004, "41028052");
        put(4005, "01038052");
        put(4006, "c1038052");
        put(4007, "81048052");
        put(4008, "41058052");
        put(4009, "01068052");
        put(4010, "c1068052");
        put(4011, "81078052");
        put(4012, "c1088052");
        put(4013, "010a8052");
        put(4014, "810c8052");
        put(4015, "010f8052");
        put(4016, "81118052");
        put(4017, "01148052");
        put(4018, "81168052");
        put(4019, "01198052");
        put(4020, "811b8052");
        put(4021, "611d8052");
        put(4022, "e11f8052");

        put(5001, "0310301e");
        put(5002, "03d03f1e");
        put(5003, "03903f1e");
        put(5004, "03503f1e");
        put(5005, "03103f1e");
        put(5006, "03d03e1e");
        put(5007, "03903e1e");
        put(5008, "03503e1e");
        put(5009, "03103e1e");
        put(5010, "03903d1e");
        put(5011, "03103d1e");
        put(5012, "03903c1e");
        put(5013, "03103c1e");
        put(5014, "03103b1e");
        put(5015, "03103a1e");
        put(5016, "0310381e");
        put(5017, "e303271e");
        put(5018, "0310281e");
        put(5019, "03102a1e");
        put(5020, "03102b1e");
        put(5021, "03102c1e");
        put(5022, "03902c1e");
        put(5023, "03102d1e");
        put(5024, "03902d1e");
        put(5025, "03102e1e");
        put(5026, "03502e1e");
        put(5027, "03902e1e");
        put(5028, "03d02e1e");
        put(5029, "03102f1e");
        put(5030, "03502f1e");
        put(5031, "03902f1e");
        put(5032, "03d02f1e");
        put(5033, "0310201e");
        put(6001, "0410301e");
        put(6002, "04d03f1e");
        put(6003, "04903f1e");
        put(6004, "04503f1e");
        put(6005, "04103f1e");
        put(6006, "04d03e1e");
        put(6007, "04903e1e");
        put(6008, "04503e1e");
        put(6009, "04103e1e");
        put(6010, "04903d1e");
        put(6011, "04103d1e");
        put(6012, "04903c1e");
        put(6013, "04103c1e");
        put(6014, "04103b1e");
        put(6015, "04103a1e");
        put(6016, "0410381e");
        put(6017, "e403271e");
        put(6018, "0410281e");
        put(6019, "04102a1e");
        put(6020, "04102b1e");
        put(6021, "04102c1e");
        put(6022, "04902c1e");
        put(6023, "04102d1e");
        put(6024, "04902d1e");
        put(6025, "04102e1e");
        put(6026, "04502e1e");
        put(6027, "04902e1e");
        put(6028, "04d02e1e");
        put(6029, "04102f1e");
        put(6030, "04502f1e");
        put(6031, "04902f1e");
        put(6032, "04d02f1e");
        put(6033, "0410201e");

        put(7001, "080080D2");
        put(7002, "08F6F7D2");
        put(7003, "08F8F7D2");
        put(7004, "08F9F7D2");
        put(7005, "08FAF7D2");
        put(7006, "88FAF7D2");
        put(7007, "08FBF7D2");
        put(7008, "88FBF7D2");
        put(7009, "08FCF7D2");
        put(7010, "48FCF7D2");
        put(7011, "88FCF7D2");
        put(7012, "C8FCF7D2");
        put(7013, "08FDF7D2");
        put(7014, "48FDF7D2");
        put(7015, "88FDF7D2");
        put(7016, "C8FDF7D2");
        put(7017, "08FEF7D2");
        put(7018, "28FEF7D2");
        put(7019, "48FEF7D2");
        put(7020, "68FEF7D2");
        put(7021, "88FEF7D2");
        put(7022, "A8FEF7D2");
        put(7023, "C8FEF7D2");
        put(7024, "08FFF7D2");
        put(7025, "48FFF7D2");
        put(7026, "88FFF7D2");
        put(7027, "C8FFF7D2");
        put(7028, "0800F8D2");


        put(8001, "e103271e");
        put(8002, "0110281e");
        put(8003, "01102a1e");
        put(8004, "01102b1e");
        put(8005, "01102c1e");
        put(8006, "01902c1e");
        put(8007, "01102d1e");
        put(8008, "01902d1e");
        put(8009, "01102e1e");
        put(8010, "01502e1e");
        put(8011, "01902e1e");
        put(8012, "01d02e1e");
        put(8013, "01102f1e");
        put(8015, "01502f1e");
        put(8016, "01902f1e");
        put(8017, "01d02f1e");
        put(8018, "0110201e");
    }};

    /**
     * Seven offsets 16 bytes apart, so setToneCurve's seven 16-byte writes fill one contiguous
     * span from 8905344 up to 8905456.
     */
    private long[] _Tone =
            {
                    8905344L,
                    8905360L,
                    8905376L,
                    8905392L,
                    8905408L,
                    8905424L,
                    8905440L,};

    /**
     * Fifteen offsets 16 bytes apart; setGammaCurve writes two 8-byte values at each one, so it
     * consumes 30 values from getGammaCurve.
     */
    private long[] _Gamma =
            {
                    8905480L,
                    8905496L,
                    8905512L,
                    8905528L,
                    8905544L,
                    8905560L,
                    8905576L,
                    8905592L,
                    8905608L,
                    8905624L,
                    8905640L,
                    8905656L,
                    8905672L,
                    8905688L,
                    8905704L,};

    private long[] _Sect =
            {
                    8905280L,
                    8905288L,
                    8905296L,
                    8905304L,
                    8905312L,
                    8905320L,
            };

    /**
     * Converts percentage coordinates to curve units: x is pdX scaled by fWhole/100, and y is the
     * same x raised by a quarter of pdY; e.g. P2F(25, 8, 16) gives d=0.16, x=4,
     * y=0.16*(25+2)=4.32, and P2F(100, 0, 32) gives (32, 32).
     */
    private PointF P2F(float pdX, float pdY, float fWhole) {
        float dWhole = fWhole / 100f;
        float x = pdX * dWhole;
        float y = dWhole * (0.25f * pdY + pdX);
        return new PointF(x, y);
    }

    /**
     * Two hex characters per byte, high nibble first; masking with 0xFF turns a negative byte such
     * as -1 into 255 ("FF") so the table index stays in 0..15.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Unboxes element by element; a null list gives null.
     */
    private double[] convertToDoubleArray(List<Double> doubles) {
        if (doubles == null) return null;
        double[] ret = new double[doubles.size()];
        for (int iSize = 0; iSize < ret.length; iSize++) ret[iSize] = doubles.get(iSize);
        return ret;
    }

    /**
     * Drops x and keeps y/max clamped to [0,1]; e.g. y=20 with max=16 gives 1.0, and a negative y
     * gives 0.0. An empty input gives null.
     */
    private List<Double> convertToDoubleList(List<PointF> points, float max) {
        if (points.size() == 0) return null;
        List<PointF> tempList = new ArrayList<>();
        tempList.addAll(points);
        List<Double> retList = new ArrayList<>();
        for (int iList = 0; iList < tempList.size(); iList++)
            retList.add((double) Math.min(1f, Math.max(0f, tempList.get(iList).y / max)));
        return retList;
    }

    /**
     * Applies every patch group in a fixed order (gamma curve, tone curve, experimental values,
     * main values) and then loads the copy; write failures are only logged, so the load is
     * attempted even when nothing was written, and the boolean result reflects only loadCustomLib.
     */
    public static boolean copyLib(libPatcher libPatcher) {
        if (libPatcher.getInt("pref_lib_gamma_key") != 0)
            libPatcher.setGammaCurve();
        if (libPatcher.getInt("pref_lib_curve_key") != 0)
            libPatcher.setToneCurve();
        // A flag counts as on when getInt is non-zero, and a missing preference reads as 0, so an
        // unset flag skips its whole block.
        if (libPatcher.getInt("pref_lib_exp_enable_key") != 0) {
            if (libPatcher.getInt("pref_lib_exposure_time_key") != 0)
                libPatcher.setValue(libPatcher._Exposure_time, "pref_lib_exposure_time_key");
            if (libPatcher.getInt("pref_lib_experimental_8_key") != 0)
                libPatcher.setValueLong(libPatcher._Experimental_8, "pref_lib_experimental_8_key");
            if (libPatcher.getInt("pref_lib_experimental_9_key") != 0)
                libPatcher.setValue(libPatcher._Experimental_9, "pref_lib_experimental_9_key");
            // Unlike the three guarded keys above, these are written even when their preference is
            // unset, because getInt then returns 0 and setValue writes hashMap entry 0.
            libPatcher.setValue(libPatcher._Experimental_10, "pref_lib_experimental_10_key");
            libPatcher.setValue(libPatcher._Experimental_11, "pref_lib_experimental_11_key");
            libPatcher.setValue(libPatcher._Improved_Gluing, "pref_lib_improved_gluing_key");
            libPatcher.setValue(libPatcher._Temporal_Binning, "pref_lib_temporal_binning_key");
            libPatcher.setValueLong(libPatcher._Coefgamma, "pref_lib_coef_gamma_key");
            libPatcher.setValue(libPatcher._Spatial, "pref_lib_spatial_key");
            libPatcher.setValue(libPatcher._Exposure_Compensation, "pref_lib_exposure_compensation_key");
            libPatcher.setValue(libPatcher._Smoothing_L1, "pref_lib_smoothing_l1_key");
            libPatcher.setValue(libPatcher._Smoothing_L2, "pref_lib_smoothing_l2_key");
        }
        if (libPatcher.getInt("pref_lib_enable_key") != 0) {
            libPatcher.setValue(libPatcher._Sharpdepth_2, "pref_lib_sharpdepth_2_key");
            libPatcher.setValue(libPatcher._Dehazed, "pref_lib_dehazed_key");
            libPatcher.setValue(libPatcher._Method_Override, "pref_lib_method_override_key");
            libPatcher.setValue(libPatcher._Method_Override_2, "pref_lib_method_override_2_key");
            libPatcher.setValue(libPatcher._Contrast_1, "pref_lib_contrast_1_key");
            libPatcher.setValue(libPatcher._Contrast_2, "pref_lib_contrast_2_key");
            libPatcher.setValue(libPatcher._Iso, "pref_lib_iso_key");
            libPatcher.setValue(libPatcher._Chroma, "pref_lib_chroma_key");
            libPatcher.setValue(libPatcher._ChromaL1, "pref_lib_chroma_l1_key");
            libPatcher.setValue(libPatcher._ChromaL2, "pref_lib_chroma_l2_key");
            libPatcher.setValue(libPatcher._ChromaL3, "pref_lib_chroma_l3_key");
            libPatcher.setValue(libPatcher._ChromaL4, "pref_lib_chroma_l4_key");
            libPatcher.setValue(libPatcher._Chroma1, "pref_lib_chroma1_key");
            libPatcher.setValue(libPatcher._Chroma1L1, "pref_lib_chroma1_l1_key");
            libPatcher.setValue(libPatcher._Chroma1L2, "pref_lib_chroma1_l2_key");
            libPatcher.setValue(libPatcher._Chroma1L3, "pref_lib_chroma1_l3_key");
            libPatcher.setValue(libPatcher._Chroma1L4, "pref_lib_chroma1_l4_key");
            libPatcher.setValue(libPatcher._Luma, "pref_lib_luma_key");
            libPatcher.setValue(libPatcher._LumaL1, "pref_lib_luma_l1_key");
            libPatcher.setValue(libPatcher._LumaL2, "pref_lib_luma_l2_key");
            libPatcher.setValue(libPatcher._LumaL3, "pref_lib_luma_l3_key");
            libPatcher.setValue(libPatcher._LumaL4, "pref_lib_luma_l4_key");
            libPatcher.setValue(libPatcher._Sharpness, "pref_lib_sharpness_key");
            libPatcher.setValue(libPatcher._Smoothness, "pref_lib_smoothness_key");
            libPatcher.setValue(libPatcher._Saturation, "pref_lib_saturation_key");
            libPatcher.setValue(libPatcher._Dehaze, "pref_lib_dehaze_key");
        }
        // Shows a toast only for a failed load; loadCustomLib has already shown a toast for a
        // thrown load error, so that case produces two messages.
        Context context = libPatcher.getAppContext();
        boolean ret = libPatcher.loadCustomLib(context);
        if (!ret) {
            Toast.makeText(context, "loadCustomLib ERROR", Toast.LENGTH_LONG).show();
        }
        return ret;
    }

    /**
     * Formats the IEEE-754 bits as hex and reverses the byte order, e.g. 1.0 gives bits
     * 3FF0000000000000 and the string "000000000000F03F". Zero is handled separately because %X
     * prints "0", which is too short to reverse.
     */
    private String doubleToHex(double d) {
        if (d == 0.0) return "0000000000000000";
        return reverseHex(String.format("%X", Double.doubleToLongBits(d)));
    }

    /**
     * Smooths the control points by applying getList nv times, resamples the result at
     * whole-number x steps by linear interpolation, and pads the list to max entries. Tension is
     * clamped to [0,1] and mapped into [0.05,0.45]; e.g. 0.7 gives a cut fraction of 0.33. Fewer
     * than three points gives null.
     */
    private List<PointF> getCurve(List<PointF> points, float dTension, int nv, float max) {
        if (points.size() < 3) return null;
        if (nv < 1) nv = 1;
        float dNode = Math.max(0, Math.min(1, dTension)) * 0.4f + 0.05f;
        List<PointF> tempList = new ArrayList<>();
        tempList.addAll(points);
        for (int n = 0; n < nv; n++) tempList = getList(tempList, dNode);
        List<PointF> nodes = new ArrayList<>();
        nodes.add(tempList.get(0));
        PointF endPoint = tempList.get(tempList.size() - 1);
        float lastX = tempList.get(0).x;
        float lastY = tempList.get(0).y;
        // A point that is at least one unit past lastX produces one node at floor(x). On the next
        // pass that same point is less than lastX+1 and is removed. Points closer than that are
        // dropped without affecting the slope, and the first point at or beyond max ends the walk.
        while (tempList.size() != 0) {
            PointF prn = tempList.get(0);
            if (prn.x >= max) break;
            if (prn.x < lastX + 1) {
                tempList.remove(0);
                continue;
            }
            float rate = (prn.y - lastY) / (prn.x - lastX);
            float nextX = (float) Math.floor(prn.x);
            lastY += rate * (nextX - lastX);
            nodes.add(new PointF(nextX, lastY));
            lastX = nextX;
        }
        while (nodes.size() < (int) max) nodes.add(endPoint);
        // After padding, the last node is endPoint and dferY is 0. Only when the walk alone filled
        // max nodes does this add a linear ramp that lifts each node i by i*dferY.
        float dferY = (endPoint.y - nodes.get(nodes.size() - 1).y) / (max - 1);
        for (int i = 0; i < nodes.size(); i++) {
            float x = nodes.get(i).x;
            float y = nodes.get(i).y + i * dferY;
            nodes.set(i, new PointF(x, y));
        }
        return nodes;
    }

    /**
     * Preference x values are read in thousandths (500 becomes 0.5) and placed in the left and
     * right halves of a 32-unit square. The y lifts are scaled by 3 and 4.5. The start and end
     * points sit on the diagonal, so the resulting ratios run from 0 to 1.
     */
    private double[] getGammaCurve() {
        float f0X = getFloat("pref_lib_gamma_x1_key") / 1000f;
        float f1X = getFloat("pref_lib_gamma_x2_key") / 1000f;
        float f0Y = getFloat("pref_lib_gamma_y1_key") * 3.0F;
        float f1Y = getFloat("pref_lib_gamma_y2_key") * 3.0F * 1.5f;
        List<PointF> nodes = new ArrayList<>();
        nodes.add(P2F(0, 0, 32));
        nodes.add(P2F(50 * f0X, f0Y, 32));
        nodes.add(P2F(50 * f1X + 50, f1Y, 32));
        nodes.add(P2F(100, 0, 32));
        // Four nodes are always passed here, so getCurve returns a list; each y becomes a ratio to
        // 32.
        List<Double> points = convertToDoubleList(getCurve(nodes, 0.7F, 8, 32), 32);
        while (points.size() < 15) points.add(1.0);
        while (points.size() > 31) points.remove(points.size() - 1);
        // Padding to 15, trimming to 31, and then removing the origin value leaves at most 30
        // values, which matches the 15 two-value writes in setGammaCurve.
        points.remove(0);
        return convertToDoubleArray(points);
    }

    /**
     * One round of corner cutting: each segment adds points at fractions node and 1-node of its
     * length, except the first segment's near point and the last segment's far point, and both
     * endpoints are kept. n points therefore become 2n-2, e.g. 4 become 6, then 10, and after
     * eight rounds 514.
     */
    private List<PointF> getList(List<PointF> extractedCPs, float node) {
        List<PointF> result = new ArrayList<>();
        result.add(extractedCPs.get(0));
        for (int k = 0; k < extractedCPs.size() - 1; k++) {
            PointF p_0 = extractedCPs.get(k);
            PointF p_1 = extractedCPs.get(k + 1);
            float x0 = p_0.x;
            float y0 = p_0.y;
            float x1 = p_1.x;
            float y1 = p_1.y;
            float dx = x1 - x0, dy = y1 - y0;
            PointF c0 = new PointF(x0 + dx * node, y0 + dy * node);
            PointF c1 = new PointF(x0 + dx * (1 - node), y0 + dy * (1 - node));
            if (k > 0) result.add(c0);
            if (k < extractedCPs.size() - 2) result.add(c1);
        }
        result.add(extractedCPs.get(extractedCPs.size() - 1));
        return result;
    }

    /**
     * Same construction as getGammaCurve but on a 16-unit square: darks are scaled by 3, whites by
     * 4.5, and the x positions are read in thousandths.
     */
    private double[] getToneCurve() {
        float pdarks = getFloat("pref_lib_curve_pdarks_key") / 1000f;
        float pwhites = getFloat("pref_lib_curve_pwhites_key") / 1000f;
        float darks = getFloat("pref_lib_curve_darks_key") * 3.0F;
        float whites = getFloat("pref_lib_curve_whites_key") * 3.0F * 1.5F;
        List<PointF> nodes = new ArrayList<>();
        nodes.add(P2F(0, 0, 16));
        nodes.add(P2F(50 * pdarks, darks, 16));
        nodes.add(P2F(50 * pwhites + 50, whites, 16));
        nodes.add(P2F(100, 0, 16));
        // Padding to 16, trimming to 15, and then removing the origin value yields at most 14
        // values, the seven pairs setToneCurve writes.
        List<Double> points = convertToDoubleList(getCurve(nodes, 0.7F, 8, 16), 16);
        while (points.size() < 16) points.add(1.0);
        while (points.size() > 15) points.remove(points.size() - 1);
        points.remove(0);
        return convertToDoubleArray(points);
    }

    /**
     * Reads pairs of characters as one byte, high nibble first. writeBytes checks the length
     * against 8, 16 or 32 before calling this, so an odd-length string never reaches it.
     */
    private byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * True when any of the four flags copyLib checks is set. It reads them through PreferenceStore
     * as booleans, while copyLib reads the same keys through getInt.
     */
    public static boolean isEnableLib() {
        return PreferenceStore.getBoolean("pref_lib_gamma_key") || PreferenceStore.getBoolean("pref_lib_enable_key") || PreferenceStore.getBoolean("pref_lib_curve_key")
                || PreferenceStore.getBoolean("pref_lib_exp_enable_key");
    }

    /**
     * Returns the bytes at fileOffset as upper-case hex, or a message string. Callers only compare
     * the result with a wanted hex value, so a message never matches and leads to a write attempt
     * that reports its own error. If the read is short, the unread bytes stay zero.
     */
    private String readBytes(long fileOffset, int length) {
        File areHere = getAppContext().getFilesDir();
        if (areHere == null) {
            return "appContext.getFilesDir() == null";
        }
        File patchedLib = new File(areHere, libName);
        if (!patchedLib.exists()) {
            return "not patchedLib.exists()";
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(patchedLib, "r");
            byte[] data = new byte[length];
            try {
                raf.seek(fileOffset);
                raf.read(data);
                raf.close();
            } catch (IOException unused) {
                return "";
            }
            return bytesToHex(data);
        } catch (FileNotFoundException unused2) {
            return "readBytes: FileNotFoundException";
        }
    }

    /**
     * Reverses the order of the character pairs while keeping each pair intact, e.g. "ABCD"
     * becomes "CDAB". With an odd length the last character is dropped.
     */
    private String reverseHex(String s) {
        int charsNum = s.length() / 2;
        char[] tempc = new char[charsNum * 2];
        for (int i = 0; i < charsNum; i++) {
            tempc[charsNum * 2 - 2 - i * 2] = s.charAt(i * 2);
            tempc[charsNum * 2 - 2 - i * 2 + 1] = s.charAt(i * 2 + 1);
        }
        return new String(tempc);
    }

    /**
     * Truncates fileOut and closes both streams, also on failure. It always returns true; failures
     * surface only as IOException.
     */
    private boolean streamToFile(InputStream stream, File fileOut) throws IOException {
        byte[] buffer = new byte[FILE_WRITE_BUFFER_SIZE];
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(fileOut, false);
            while (true) {
                int read = stream.read(buffer);
                // A read of zero or -1 ends the copy. stream.read returns -1 at end of stream.
                if (read > 0) {
                    output.write(buffer, 0, read);
                } else {
                    return true;
                }
            }
        } finally {
            try {
                if (output != null) output.close();
            } finally {
                stream.close();
            }
        }
    }

    /**
     * hexLength is counted in characters, twice the byte count. The file must already exist and be
     * writable; it is never created here. Mode "rws" syncs content and metadata on each write. The
     * result is "OK" or a message, which callers only log or ignore.
     */
    private String writeBytes(long fileOffset, String valueHex, Integer hexLength) {
        if (valueHex.length() != hexLength) {
            return valueHex + "HEX has wrong length";
        }
        File areHere = getAppContext().getFilesDir();
        if (areHere == null) {
            return "writeBytes: appContext.getFilesDir() == null";
        }
        File patchedLib = new File(areHere, libName);
        if (!patchedLib.exists()) {
            return "writeBytes: not patchedLib.exists()";
        }
        if (!patchedLib.canWrite()) {
            return "writeBytes: readonly";
        }
        byte[] data = hexStringToByteArray(valueHex);
        try {
            RandomAccessFile raf = new RandomAccessFile(patchedLib, "rws");
            try {
                raf.seek(fileOffset);
                raf.write(data);
                raf.close();
                return "OK";
            } catch (IOException e) {
                return "writeBytes: IOException: " + e.toString();
            }
        } catch (FileNotFoundException e2) {
            return "writeBytes: FileNotFoundException: " + e2.toString();
        }
    }

    /**
     * Builds a new package context from the initial application on every call, including every
     * preference read. Any throwable is passed on unchanged through rethrow, so checked exceptions
     * reach callers without being declared.
     */
    public Context getAppContext() {
        try {
            Application app = AppGlobals.getInitialApplication();
            return app.createPackageContext(app.getPackageName(),
                    Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Preferences here are stored as strings: a missing key gives false, and any text other than
     * "true" (case ignored) also gives false.
     */
    public boolean getBoolean(String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        if (!pref.contains(key)) {
            return false;
        }
        return Boolean.parseBoolean(pref.getString(key, null));
    }

    /**
     * The float is the widened integer preference, so fractional values cannot be expressed; e.g.
     * "500" gives 500.0.
     */
    public float getFloat(String key) {
        float value = getInt(key);
        return value;
    }

    /**
     * A missing key gives 0, so an absent preference and an explicit "0" look the same to callers.
     * A stored string that isn't an integer throws NumberFormatException.
     */
    public int getInt(String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        String value;
        if (!pref.contains(key)) {
            return 0;
        } else {
            value = pref.getString(key, null);
            return Integer.parseInt(value);
        }
    }

    /**
     * Boxed form for setValue and setValueLong, which look up hashMap with it.
     */
    public Integer getInteger(String key) {
        return getInt(key);
    }

    /**
     * Patches overwrite bytes in place and never change the file length, so a size mismatch with
     * the shipped libgcastartup.so means the copy is missing, truncated or from another library,
     * and the load is refused. A missing original has length 0 and also fails the check.
     */
    public boolean loadCustomLib(Context context) {
        File areHere = context.getFilesDir();
        if (areHere == null) return false;
        File targetFile = new File(areHere, "libpatched_jni.so");
        if (!targetFile.exists()) {
            return false;
        }
        String dllPath = context.getApplicationInfo().nativeLibraryDir + File.separator + "libgcastartup.so";
        File originalFile = new File(dllPath);
        if (targetFile.length() != originalFile.length()) {
            return false;
        }
        try {
            System.load(targetFile.getAbsolutePath());
            return true;
        } catch (Exception e1) {
            Toast.makeText(context, e1.toString(), Toast.LENGTH_LONG).show();
            return false;
        } catch (UnsatisfiedLinkError e2) {
            Toast.makeText(context, e2.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Appends a space so an empty message still logs.
     */
    public void logInt(String data) {
        if (showLog) {
            Log.i("libPatcherLog", data + " ");
        }
    }

    /**
     * Replaces any earlier copy with a fresh one from the native library directory, which discards
     * all previous patches. loadCustomLib later accepts the copy only if its length matches
     * libgcastartup.so. The result is "OK" or a message.
     */
    public String moveLibToDir(String libOriginName) {
        Context appContext = getAppContext();
        File areHere = appContext.getFilesDir();
        if (areHere == null) return "getFilesDir not found";
        File targetFile = new File(areHere, "libpatched_jni.so");
        if (targetFile.exists()) {
            boolean result = targetFile.delete();
            if (result == false) {
                return "Error deleting patched lib";
            }
        }
        String dllPath = String.valueOf(appContext.getApplicationInfo().nativeLibraryDir).concat("/" + libOriginName);
        File originalFile = new File(dllPath);
        try {
            InputStream stream = new BufferedInputStream(new FileInputStream(originalFile), FILE_WRITE_BUFFER_SIZE);
            // streamToFile returns true whenever it completes, so failures arrive here as
            // IOException instead.
            if (!streamToFile(stream, targetFile)) {
                return "streamToFile error";
            }
        } catch (FileNotFoundException e1) {
            return String.valueOf("moveLibToDir: FileNotFoundException ").concat(dllPath);
        } catch (IOException e2) {
            return "moveLibToDir: IOException";
        }
        return "OK";
    }

    /**
     * Value 2i and 2i+1 of the curve are packed into 32 hex characters, 16 bytes, at _Gamma[i].
     * The write results are ignored, and the values are also logged to a file.
     */
    public void setGammaCurve() {
        logInt("Set GammaCurve : ");
        double[] rgbGammas = getGammaCurve();
        String log = "";
        for (int index = 0; index < _Gamma.length; index++) {
            log += Double.toString(rgbGammas[index * 2]) + "\n";
            log += Double.toString(rgbGammas[index * 2 + 1]) + "\n";
            String result = doubleToHex(rgbGammas[index * 2]) + doubleToHex(rgbGammas[index * 2 + 1]);
            writeBytes(_Gamma[index], result, 32);
        }
        writeToFile("GammaCurve.log", log);
    }

    /**
     * Same as setGammaCurve, but for the seven _Tone offsets and the 14 tone values.
     */
    public void setToneCurve() {
        logInt("Set ToneCurve : ");
        double[] rgbCurves = getToneCurve();
        String log = "";
        for (int index = 0; index < 7; index++) {
            log += Double.toString(rgbCurves[index * 2]) + "\n";
            log += Double.toString(rgbCurves[index * 2 + 1]) + "\n";
            String result = doubleToHex(rgbCurves[index * 2]) + doubleToHex(rgbCurves[index * 2 + 1]);
            writeBytes(_Tone[index], result, 32);
        }
        writeToFile("ToneCurve.log", log);
    }

    /**
     * A negative preference only reads and logs the current 4 bytes. Otherwise the entry is looked
     * up and written only when it differs from the bytes on disk; e.g. value 1003 writes
     * "0000A040" as four bytes at fileOffset. An unset preference reads as 0 and selects entry 0.
     */
    public void setValue(long fileOffset, String key) {
        logInt(key);
        Integer value = getInteger(key);
        String log;
        if (value < 0) {
            log = readBytes(fileOffset, 4);
        } else if (!hashMap.containsKey(value)) {
            log = "Key not found";
        } else {
            String needPath = hashMap.get(value);
            logInt(needPath);
            if (readBytes(fileOffset, 4).equals(needPath)) {
                //skip, because equal
                log = "HEX is equal";
            } else {
                log = writeBytes(fileOffset, needPath, 8);
            }
        }
        logInt(log);
    }

    /**
     * Same as setValue, but with 8 bytes. Only 16-character entries, such as keys 22 to 28, can be
     * written; an 8-character entry fails the length check in writeBytes.
     */
    public void setValueLong(long fileOffset, String key) {
        logInt(key);
        Integer value = getInteger(key);
        String log;
        if (value < 0) {
            log = readBytes(fileOffset, 8);
        } else if (!hashMap.containsKey(value)) {
            log = "Key not found";
        } else {
            String needPath = hashMap.get(value);
            logInt(needPath);
            if (readBytes(fileOffset, 8).equals(needPath)) {
                //skip, because equal
                log = "HEX is equal";
            } else {
                log = writeBytes(fileOffset, needPath, 16);
            }
        }
        logInt(log);
    }

    /**
     * Overwrites a file in a fixed subfolder of external storage. createNewFile does not create
     * missing folders, and IOException is swallowed, so a missing folder silently means no log.
     */
    public void writeToFile(String name, String data) {
        File file = new File(Environment.getExternalStorageDirectory(), "/GCam/Configs7/Miniqueta/" + name);
        try {
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(data);
            myOutWriter.close();
            fOut.flush();
            fOut.close();
        } catch (IOException unused) {
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler requires no throws
     * clause. The cast is unchecked after erasure and the original throwable is thrown as is. The
     * declared return type lets callers write "throw rethrow(t)", and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // just perform an unchecked cast
        @SuppressWarnings("unchecked")
        T t = (T) x;
        throw t;
    }
}
