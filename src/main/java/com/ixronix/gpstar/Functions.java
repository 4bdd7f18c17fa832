package com.ixronix.gpstar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Functions {

	// text after the mark
	public static String StringCutter1(String s, String mark) {
		return s.substring(s.indexOf(mark) + mark.length());
	}

	// text before the mark
	public static String StringCutter2(String s, String mark) {
		int i = s.indexOf(mark);
		return i < 0 ? s : s.substring(0, i);
	}

	// the photo scaled down to at most 800px as a JPEG in the cache dir, or null when there is none
	public File resizeImageFile(String path) {
		if (path == null || !new File(path).isFile())
			return null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		int scale = 1;
		while (Math.max(o.outWidth, o.outHeight) / scale > 800)
			scale *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, o);
		if (bitmap == null)
			return null;
		try {
			File file = File.createTempFile("photo", ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
