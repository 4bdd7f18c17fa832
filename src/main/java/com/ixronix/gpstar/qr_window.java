/*
 * Builds a QR code from the stored member number and shows it as a 400 by 400 bitmap, adding the
 * badge when the member is a STAR. If encoding fails, it shows only a toast.
 */
package com.ixronix.gpstar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixronix.datastructure.PreferenceConnector;

public class qr_window extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_window);

		// the member's number, and a STAR's badge
		String code = "MSISDN:" + PreferenceConnector.readString(this, "MSISDN", "");
		// Only the exact text "True" adds the badge; any other stored value, including the empty
		// default, leaves just the MSISDN part.
		if ("True".equals(PreferenceConnector.readString(this, "ISSTAR", "")))
			code += ";BADGE:" + PreferenceConnector.readString(this, "BADGE", "");

		try {
			BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
			Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.RGB_565);
			// Copies the matrix one pixel at a time: set modules become black and the rest white.
			for (int x = 0; x < m.getWidth(); x++)
				for (int y = 0; y < m.getHeight(); y++)
					bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			((ImageView) findViewById(R.id.qrImage)).setImageBitmap(bmp);
		} catch (WriterException e) {
			showToast("The QR code could not be made.");
		}
	}

}
