/*
 * A TextView whose three constructors each run the superclass setup and then apply a font loaded
 * from the app's assets.
 */
package com.ixronix.gpstar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class telenorTextView extends TextView
{

	public telenorTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public telenorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public telenorTextView(Context context) {
		super(context);
		init(context);
	}
	 private void init(Context c) {
	     // In the layout editor preview, isInEditMode() is true, so the asset load is skipped and
	     // the default typeface stays.
	     if (!isInEditMode()) {
	         // Each new instance loads its own Typeface from the asset file.
	         Typeface tf = Typeface.createFromAsset(c.getAssets(), "fonts/telenor.ttf");
	         this.setTypeface(tf);
	     }
	 }
}
