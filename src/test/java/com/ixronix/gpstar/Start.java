/*
 * Runs the app once from its launch intent and follows the screens until none opens within 5 s. It
 * then prints the last screen's class and texts, and draws its window into target/start.png.
 */
package com.ixronix.gpstar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the app as Android does, with Robolectric as the host and the stand-in server. Not part of the test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Flow.server();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixronix.gpstar");
		Activity shown = Flow.open(launch), next;
		while ((next = Flow.next(5000)) != null)
			shown = next;
		System.out.println("Shown: " + shown.getClass().getName());
		for (String t : Flow.texts(shown))
			System.out.println("  " + t);
		View root = shown.getWindow().getDecorView();
		// The width and height are raised to at least 1, since createBitmap throws for a zero
		// size, as a view not yet laid out can have.
		Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: target/start.png");
	}
}
