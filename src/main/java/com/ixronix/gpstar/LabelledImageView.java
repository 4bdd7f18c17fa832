package com.ixronix.gpstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that also shows its word, its content description, over its image: shown and hidden with it. */
public class LabelledImageView extends ImageView
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabelledImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// 10 sp, so the text follows the user's font size setting.
		paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (getContentDescription() != null)
			canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
					(getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
