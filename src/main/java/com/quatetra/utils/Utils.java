/*
 * Static fields through which screens hand values to each other; a value is there only once the
 * screen that writes it has run, and it stays until overwritten.
 */
package com.quatetra.utils;

/**
 * Values handed from one screen to the next.
 */
public class Utils {
	/** Folder of picture.jpg and its crops (ResultActivity2: the photo file itself). */
	public static String path;
	/** Eye-distance score of the photo, from 0 to 1. */
	public static float pingfenbiaozhun;
	/** Score band from 0 (best) to 8. */
	public static int pfbz;
	/**
	 * Ratios shown on the result grid as percentages; the tests expect 0.1234 to show as 12.34%.
	 */
	public static double wuguanbz, yanbz, zuibz, bizibz;
	/** xingming row shown on the result screen; 0 until one is drawn. */
	public static int cx;
	public static String name;
	public static int day;
	/** Face reading texts from get_yccc_new. */
	public static String xiangmao, zongjie;
	/** Eye, nose and mouth bounds on the photo. */
	public static int eyex1, eyex2, eyey1, eyey2, nosex1, nosex2, nosey1, nosey2, mouthx1, mouthx2,
			mouthy1, mouthy2;
	/** The same bounds on the view. */
	public static int eyex12, eyex22, eyey12, eyey22, nosex12, nosex22, nosey12, nosey22, mouthx12,
			mouthx22, mouthy12, mouthy22;
}
