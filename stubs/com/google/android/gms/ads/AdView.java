// Stand-in for the Google Mobile Ads banner (the ads library can't be had here): once loadAd is
// called it shows a plain placeholder bar with the word "Ad", of a fixed banner height. It fetches
// nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private static final int BANNER_HEIGHT_DP = 50;
	private final Paint paint = new Paint();
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = request == null ? 0 : (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (request == null) return;
		canvas.drawColor(Color.rgb(255, 214, 0));
		paint.setColor(Color.BLACK);
		paint.setTextSize(getHeight() / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.7f, paint);
	}
}
