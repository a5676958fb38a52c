/*
 * Holds only public static float values and float arrays, with no methods or logic, so any code
 * using them reads the fields directly. The arrays come in R_G and B_G pairs sharing a prefix, and
 * each pair's two arrays have equal length: 16 for the 2016 Nexus and GM1 sets, 5 for the 2017 to
 * 2019 Nexus sets, 10 for the BG12k21k sets and 8 for the rest. No field is final, so any caller
 * can replace an array or change an element, and every other reader sees that change.
 */
package com;

/**
 * Every member is static, so no instance is needed; each field gets its initializer value when
 * Java initializes the class on first use.
 */
public class AwbModData {


    /**
     * Three scalar values near 1.0: the default is exactly 1.0, the 2019 front value slightly
     * above and the 2019 tele value slightly below. Not being final, each holds whatever was last
     * assigned, not necessarily this initializer.
     */
    public static float NEXUS_DEFAULT_WB_CALIB_GRGB             = (float)1.0;
    public static float NEXUS_DEFAULT_2019_FRONT_WB_CALIB_GRGB  = (float)1.0009775;
    public static float NEXUS_DEFAULT_2019_TELE_WB_CALIB_GRGB   = (float)0.9941406;

    /**
     * The 2016 rear pair repeats values by position in both arrays: slots 0, 9, 12 and 13 hold
     * 0.6864161 here and 0.4789849 in R_G, and slots 3, 7, 14 and 15 hold 0.44676545 here and
     * 0.64594114 in R_G. Editing one of those slots alone breaks that match, so a change meant for
     * all of them has to be made at each index.
     */
    public static float[] NEXUS_EXPERIMENTAL_2016_WB_CALIB_B_G = { (float)0.6864161, (float)0.76931924, (float)0.34084547, (float)0.44676545, (float)0.3976252, (float)0.26975086, (float)0.55698436, (float)0.44676545, (float)0.5921095, (float)0.6864161, (float)0.25033233, (float)0.34084547, (float)0.6864161, (float)0.6864161, (float)0.44676545, (float)0.44676545 };
    public static float[] NEXUS_EXPERIMENTAL_2016_WB_CALIB_R_G = { (float)0.4789849, (float)0.442842, (float)0.88774407, (float)0.64594114, (float)0.58401686, (float)1.1131755, (float)0.55829304, (float)0.64594114, (float)0.5381625, (float)0.4789849, (float)0.96712637, (float)0.8674805, (float)0.4789849, (float)0.4789849, (float)0.64594114, (float)0.64594114 };
    /**
     * The 2016 front pair keeps the same 16-slot layout and the same repeated positions: slots 0,
     * 9, 12 and 13 share one value and slots 3, 7, 14 and 15 another, in each array.
     */
    public static float[] NEXUS_EXPERIMENTAL_2016_FRONT_WB_CALIB_B_G = { (float)0.45419505, (float)0.4423781, (float)0.8008711, (float)0.59523225, (float)0.55316937, (float)1.0265143, (float)0.5231485, (float)0.59523225, (float)0.5231485, (float)0.45419505, (float)0.8008711, (float)0.7823376, (float)0.45419505, (float)0.45419505, (float)0.59523225, (float)0.59523225 };
    public static float[] NEXUS_EXPERIMENTAL_2016_FRONT_WB_CALIB_R_G = { (float)0.72146124, (float)0.7592262, (float)0.3752295, (float)0.45897773, (float)0.44465324, (float)0.28412443, (float)0.5940661, (float)0.45897773, (float)0.5940661, (float)0.72146124, (float)0.3752295, (float)0.3747195, (float)0.72146124, (float)0.72146124, (float)0.45897773, (float)0.45897773 };
    /**
     * In each of the five-entry 2017 to 2019 sets, front and tele included, the last two entries
     * are 0.0; of the first three, B_G values fall from first to third and R_G values rise.
     */
    public static float[] NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G = { (float)0.65527344, (float)0.5263672, (float)0.3486328, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G = { (float)0.5058594, (float)0.6279297, (float)0.7314453, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2018_WB_CALIB_B_G = { (float)0.6660156, (float)0.5253906, (float)0.35742188, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2018_WB_CALIB_R_G = { (float)0.5136719, (float)0.6308594, (float)0.73828125, (float)0.0, (float)0.0 };
    /**
     * This 2019 pair declares R_G before B_G, the reverse of its neighbours; declaration order has
     * no effect on which array a name refers to.
     */
    public static float[] NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G = { (float)0.45703125, (float)0.5703125, (float)0.6669922, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G = { (float)0.6542969, (float)0.52441406, (float)0.35058594, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_B_G = { (float)0.671875, (float)0.5253906, (float)0.35058594, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_R_G = { (float)0.48632812, (float)0.61328125, (float)0.71875, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2019_TELE_WB_CALIB_B_G = { (float)0.6074219, (float)0.4765625, (float)0.31640625, (float)0.0, (float)0.0 };
    public static float[] NEXUS_EXPERIMENTAL_2019_TELE_WB_CALIB_R_G = { (float)0.53222656, (float)0.6611328, (float)0.76171875, (float)0.0, (float)0.0 };

    /**
     * GM1 uses the 16-slot layout of the 2016 sets: slots 0, 9 and 13 repeat one value and slots
     * 3, 7, 14 and 15 another, while slot 12 holds a close but distinct value in both arrays, such
     * as 0.391618 against 0.388668 in R_G.
     */
    public static float[] SAVITAR_GM1_WB_CALIB_R_G = { (float)0.388668, (float)0.333214, (float)0.707638, (float)0.538015, (float)0.481287, (float)0.91, (float)0.461145, (float)0.538015, (float)0.45053735, (float)0.388668, (float)0.84, (float)0.705769, (float)0.391618, (float)0.388668, (float)0.538015, (float)0.538015 };
    public static float[] SAVITAR_GM1_WB_CALIB_B_G = { (float)0.658303, (float)0.705075, (float)0.32566, (float)0.406785, (float)0.389555, (float)0.23, (float)0.530104, (float)0.406785, (float)0.56202716, (float)0.658303, (float)0.25, (float)0.308535, (float)0.654631, (float)0.658303, (float)0.406785, (float)0.406785 };
    /**
     * The GW1 pair has 8 entries, the length most sensor pairs below share.
     */
    public static float[] SAVITAR_GW1_WB_CALIB_R_G = { (float)0.503625, (float)0.473056, (float)0.900343, (float)0.675729, (float)0.607903, (float)1.11547, (float)0.589943, (float)0.641816 };
    public static float[] SAVITAR_GW1_WB_CALIB_B_G = { (float)0.68302, (float)0.75333, (float)0.388876, (float)0.454178, (float)0.443968, (float)0.330927, (float)0.619013, (float)0.449073 };
    /**
     * Each BG12k21k array is its base array with one value added at each end: here 0.214104, then
     * the 8 GW1 R_G values, then 1.42839, so base index i sits at index i + 1. Changing a base
     * value without the same change here leaves the two tables out of step.
     */
    public static float[] SAVITAR_GW1_BG12k21k_WB_CALIB_R_G = { (float)0.214104, (float)0.503625, (float)0.473056, (float)0.900343, (float)0.675729, (float)0.607903, (float)1.11547, (float)0.589943, (float)0.641816, (float)1.42839 };
    public static float[] SAVITAR_GW1_BG12k21k_WB_CALIB_B_G = { (float)0.945349, (float)0.68302, (float)0.75333, (float)0.388876, (float)0.454178, (float)0.443968, (float)0.330927, (float)0.619013, (float)0.449073, (float)0.246637 };
    /**
     * The IMX586 base pair and its OFILM, SEMCO, CEPHEUS and VIOLET variants are separate 8-entry
     * arrays, so editing one leaves the others unchanged.
     */
    public static float[] SAVITAR_IMX586_WB_CALIB_R_G = { (float)0.5, (float)0.467, (float)0.809, (float)0.623, (float)0.546, (float)0.983, (float)0.569, (float)0.5845 };
    public static float[] SAVITAR_IMX586_WB_CALIB_B_G = { (float)0.637, (float)0.672, (float)0.356, (float)0.457, (float)0.421, (float)0.3, (float)0.521, (float)0.439 };
    public static float[] SAVITAR_IMX586_OFILM_WB_CALIB_R_G = { (float)0.483146, (float)0.448772, (float)0.876533, (float)0.669941, (float)0.592502, (float)1.07277, (float)0.568499, (float)0.631221 };
    public static float[] SAVITAR_IMX586_OFILM_WB_CALIB_B_G = { (float)0.622057, (float)0.652606, (float)0.333155, (float)0.409754, (float)0.386876, (float)0.272592, (float)0.524326, (float)0.398315 };
    public static float[] SAVITAR_OV13855_WB_CALIB_R_G = { (float)0.439, (float)0.407, (float)0.74, (float)0.608, (float)0.558, (float)0.913, (float)0.495, (float)0.583 };
    public static float[] SAVITAR_OV13855_WB_CALIB_B_G = { (float)0.75, (float)0.787, (float)0.448, (float)0.572, (float)0.527, (float)0.393, (float)0.624, (float)0.5495 };
    /**
     * This pair wraps the OV13855 base arrays the same way, declared B_G first: 0.917 and 0.34
     * around the base B_G values, 0.363 and 1.391 around the base R_G values. In every BG12k21k
     * pair the added first R_G value is below and the added last one above all R_G values between
     * them, and the B_G ends run the other way.
     */
    public static float[] SAVITAR_OV13855_BG12k21k_WB_CALIB_B_G = { (float)0.917, (float)0.75, (float)0.787, (float)0.448, (float)0.572, (float)0.527, (float)0.393, (float)0.624, (float)0.5495, (float)0.34 };
    public static float[] SAVITAR_OV13855_BG12k21k_WB_CALIB_R_G = { (float)0.363, (float)0.439, (float)0.407, (float)0.74, (float)0.608, (float)0.558, (float)0.913, (float)0.495, (float)0.583, (float)1.391 };
    public static float[] SAVITAR_IMX586_SEMCO_WB_CALIB_B_G = { (float)0.603405, (float)0.632865, (float)0.334359, (float)0.392793, (float)0.374113, (float)0.277816, (float)0.509319, (float)0.383453 };
    public static float[] SAVITAR_IMX586_SEMCO_WB_CALIB_R_G = { (float)0.479778, (float)0.44241, (float)0.856835, (float)0.65449, (float)0.57622, (float)1.05123, (float)0.560285, (float)0.615355 };
    public static float[] SAVITAR_IMX586_CEPHEUS_WB_CALIB_B_G = { (float)0.642238, (float)0.683576, (float)0.347468, (float)0.412713, (float)0.417198, (float)0.287979, (float)0.535638, (float)0.414956 };
    public static float[] SAVITAR_IMX586_CEPHEUS_WB_CALIB_R_G = { (float)0.493319, (float)0.454779, (float)0.901987, (float)0.623091, (float)0.557147, (float)1.10216, (float)0.565422, (float)0.590119 };
    public static float[] SAVITAR_IMX363_WB_CALIB_B_G = { (float)0.733977, (float)0.784988, (float)0.364499, (float)0.44711, (float)0.440643, (float)0.29531, (float)0.604971, (float)0.443877 };
    public static float[] SAVITAR_IMX363_WB_CALIB_R_G = { (float)0.448004, (float)0.415866, (float)0.76684, (float)0.628226, (float)0.539858, (float)0.936039, (float)0.510997, (float)0.584042 };
    public static float[] SAVITAR_IMX586_VIOLET_WB_CALIB_B_G = { (float)0.640718, (float)0.68627, (float)0.3379, (float)0.4135, (float)0.3941, (float)0.2857, (float)0.53703, (float)0.416252 };
    public static float[] SAVITAR_IMX586_VIOLET_WB_CALIB_R_G = { (float)0.5029, (float)0.4575, (float)0.90344, (float)0.62341, (float)0.5529, (float)1.05, (float)0.5864, (float)0.59762 };
    public static float[] SAVITAR_HMX_WB_CALIB_R_G = { (float)0.48226, (float)0.44623, (float)0.847236, (float)0.635086, (float)0.564103, (float)1.01824, (float)0.551392, (float)0.599595 };
    public static float[] SAVITAR_HMX_WB_CALIB_B_G = { (float)0.64666, (float)0.68524, (float)0.378234, (float)0.421163, (float)0.418487, (float)0.329796, (float)0.551195, (float)0.419825 };
    /**
     * The HMX wrap adds 0.337899 and 1.29324 around the R_G base and 0.852996 and 0.253212 around
     * the B_G base.
     */
    public static float[] SAVITAR_HMX_BG12k21k_WB_CALIB_R_G = { (float)0.337899, (float)0.48226, (float)0.44623, (float)0.847236, (float)0.635086, (float)0.564103, (float)1.01824, (float)0.551392, (float)0.599595, (float)1.29324 };
    public static float[] SAVITAR_HMX_BG12k21k_WB_CALIB_B_G = { (float)0.852996, (float)0.64666, (float)0.68524, (float)0.378234, (float)0.421163, (float)0.418487, (float)0.329796, (float)0.551195, (float)0.419825, (float)0.253212 };
    /**
     * ULTRA sets follow the same 8-entry pairing as the SAVITAR sensor sets above.
     */
    public static float[] ULTRA_IMX686_WB_CALIB_R_G = { (float)0.466101, (float)0.435938, (float)0.754287, (float)0.584588, (float)0.525802, (float)0.980013, (float)0.52594, (float)0.555195 };
    public static float[] ULTRA_IMX686_WB_CALIB_B_G = { (float)0.709161, (float)0.751532, (float)0.378995, (float)0.434883, (float)0.443002, (float)0.311972, (float)0.58133, (float)0.438942 };
    public static float[] ULTRA_IMX471_WB_CALIB_R_G = { (float)0.44382, (float)0.404443, (float)0.851452, (float)0.598476, (float)0.519671, (float)1.06551, (float)0.504351, (float)0.559073 };
    public static float[] ULTRA_IMX471_WB_CALIB_B_G = { (float)0.727698, (float)0.782587, (float)0.371473, (float)0.461943, (float)0.437998, (float)0.291627, (float)0.610613, (float)0.44997 };
    public static float[] ULTRA_S5K3l6_WB_CALIB_R_G = { (float)0.417375, (float)0.377317, (float)0.731556, (float)0.567271, (float)0.479502, (float)0.887887, (float)0.477429, (float)0.523386 };
    public static float[] ULTRA_S5K3l6_WB_CALIB_B_G = { (float)0.706414, (float)0.746163, (float)0.396132, (float)0.463384, (float)0.448406, (float)0.340159, (float)0.604596, (float)0.455895 };
    /**
     * The S5K3l6 wrap adds 0.303893 and 1.04422 around the R_G base and 0.905039 and 0.284186
     * around the B_G base.
     */
    public static float[] ULTRA_S5K3l6_BG12k21k_WB_CALIB_R_G = { (float)0.303893, (float)0.417375, (float)0.377317, (float)0.731556, (float)0.567271, (float)0.479502, (float)0.887887, (float)0.477429, (float)0.523386, (float)1.04422 };
    public static float[] ULTRA_S5K3l6_BG12k21k_WB_CALIB_B_G = { (float)0.905039, (float)0.706414, (float)0.746163, (float)0.396132, (float)0.463384, (float)0.448406, (float)0.340159, (float)0.604596, (float)0.455895, (float)0.284186 };
    /**
     * The first two S5K3T2 R_G entries are both 0.4479, and its BG12k21k R_G array carries that
     * pair at slots 1 and 2.
     */
    public static float[] ULTRA_S5K3T2_WB_CALIB_R_G = { (float)0.4479, (float)0.4479, (float)0.8013, (float)0.6556, (float)0.5769, (float)0.9854, (float)0.5201, (float)0.6112 };
    public static float[] ULTRA_S5K3T2_WB_CALIB_B_G = { (float)0.7201, (float)0.7664, (float)0.3746, (float)0.4761, (float)0.4498, (float)0.3121, (float)0.6044, (float)0.4629 };
    public static float[] ULTRA_S5K3T2_BG12k21k_WB_CALIB_R_G = { (float)0.186614, (float)0.4479, (float)0.4479, (float)0.8013, (float)0.6556, (float)0.5769, (float)0.9854, (float)0.5201, (float)0.6112, (float)1.23767 };
    public static float[] ULTRA_S5K3T2_BG12k21k_WB_CALIB_B_G = { (float)1.17989, (float)0.7201, (float)0.7664, (float)0.3746, (float)0.4761, (float)0.4498, (float)0.3121, (float)0.6044, (float)0.4629, (float)0.223954 };
    /**
     * Unlike the other 8-entry pairs, the IMX361 values are ordered: R_G rises at each index from
     * 0.49 to 1.27516 and B_G falls from 0.81 to 0.309179.
     */
    public static float[] ULTRA_IMX361_WB_CALIB_R_G = { (float)0.49, (float)0.566, (float)0.617227, (float)0.651922, (float)0.709732, (float)0.767543, (float)0.901088, (float)1.27516 };
    public static float[] ULTRA_IMX361_WB_CALIB_B_G = { (float)0.81, (float)0.68, (float)0.582874, (float)0.438026, (float)0.435254, (float)0.432482, (float)0.381401, (float)0.309179 };
}
