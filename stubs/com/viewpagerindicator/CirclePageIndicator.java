/*
 * Stand-in (stubs/) for the page indicator library, served only as an apklib: a dot for each page
 * of the pager, the current one filled. It follows the pager's scrolling, leaving the pager's
 * OnPageChangeListener to the activity.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class CirclePageIndicator extends View implements ViewTreeObserver.OnScrollChangedListener {
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;

	public CirclePageIndicator(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		mPaintFill.setColor(Color.WHITE);
		mPaintStroke.setColor(Color.GRAY);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setStrokeWidth(2);
	}

	public void setViewPager(ViewPager pViewPager) {
		mViewPager = pViewPager;
		pViewPager.getViewTreeObserver().addOnScrollChangedListener(this);
		invalidate();
	}

	@Override
	public void onScrollChanged() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		if (mViewPager == null || mViewPager.getAdapter() == null)
			return;
		int count = mViewPager.getAdapter().getCount();
		float radius = getHeight() / 4f;
		float gap = radius * 3;
		float x = (getWidth() - gap * (count - 1)) / 2;
		for (int i = 0; i < count; i++, x += gap)
			pCanvas.drawCircle(x, getHeight() / 2f, radius,
					i == mViewPager.getCurrentItem() ? mPaintFill : mPaintStroke);
	}
}
