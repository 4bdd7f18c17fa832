/*
 * Holds shared constants: the accepted image extensions, a four-column grid, its padding of 8, and
 * an album name.
 */
package com.ixronix.letseat.imageslider.helper;

import java.util.Arrays;
import java.util.List;

public class AppConstant {

	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg",
			"png");

	public static final int NUM_OF_COLUMNS = 4;

	public static final int GRID_PADDING = 8;

	public static final String PHOTO_ALBUM = "NAT";

}
