/*
 * Draws a segmented countdown bar: equal-width segments in a row, where the first
 * currentNumberOfParts are in the active color and the rest are inactive, over a border and a
 * background. Callers set the counts, then call decrement once per step. blink swaps the
 * background color for a given time, and a Timer thread posts the reset back to the UI thread.
 */
package com.selneza.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selneza.GuessThePic.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends View {

	/**
	 * Segment i is drawn active when i is below currentNumberOfParts, so a current count above the
	 * maximum shows every segment as active.
	 */
	private int maxNumberOfParts = 7;
	private int currentNumberOfParts = 7;

	/**
	 * These are pixel insets: the border sits 4 in from each edge, the segments sit 8 in from left
	 * and right and 7 from top and bottom, with 2 pixels between segments.
	 */
	float borderTop = 4;
	float borderLeft = 4;
	float timerLeft = 8;
	float timerTop = 7;
	float separate = 2;

	private boolean flagBlink = false;
	private int blinkColor;
	private Timer blinkTimer;

	public TimerView(Context context) {
		super(context);
	}

	public TimerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public void setMaxNumberOfParts(int x) {
		maxNumberOfParts = x;
	}

	public void setCurrentNumberOfParts(int x) {
		currentNumberOfParts = x;
	}

	/**
	 * Stops at zero, so extra calls keep every segment inactive but still redraw.
	 */
	public void decrement() {
		if (currentNumberOfParts > 0) {
			currentNumberOfParts--;
		}
		invalidate();
	}

	public void clearBlink() {
		flagBlink = false;
		invalidate();
	}

	/**
	 * While a blink is showing, further calls are ignored along with their color and duration;
	 * clearBlink ends a blink early.
	 */
	public void blink(int color, long duration) {

		if (!flagBlink) {
			flagBlink = true;
			blinkColor = color;
			invalidate();

			// end the blink on the UI thread after the given duration, unless a later blink has
			// taken its place; the one-shot timer then ends its thread
			final Timer timer = new Timer();
			blinkTimer = timer;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					post(new Runnable() {
						public void run() {
							if (blinkTimer == timer) {
								flagBlink = false;
								invalidate();
							}
						}
					});
				}
			}, duration);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// get current width and height of the view object
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();

		// fill entire view with either the background or the blink color
		int timerBgColor;
		if (flagBlink) {
			timerBgColor = blinkColor;
		} else {
			timerBgColor = this.getContext().getResources()
					.getColor(R.color.timer_background);
		}

		Paint rectPaint = new Paint();
		rectPaint.setColor(timerBgColor);
		canvas.drawRect(0, 0, viewWidth, viewHeight, rectPaint);

		// draw view border
		Paint borderPaint = new Paint();
		borderPaint.setColor(this.getContext().getResources()
				.getColor(R.color.timer_border));
		canvas.drawRect(borderLeft, borderTop, viewWidth - borderLeft,
				viewHeight - borderTop, borderPaint);

		// calculate timer widths
		int mainColor = this.getContext().getResources()
				.getColor(R.color.timer_color_active);

		// For example, a 300-pixel view with 7 segments gives (300 - 16 - 12) / 7 ≈ 38.86, so the
		// last segment ends at 292, which is 8 pixels from the right edge.
		float width = (float) ((viewWidth - 2.0 * timerLeft - separate
				* (maxNumberOfParts - 1)) / maxNumberOfParts);

		Paint activePaint = new Paint();
		activePaint.setColor(mainColor);
		Paint inactivePaint = new Paint();
		inactivePaint.setColor(this.getContext().getResources()
				.getColor(R.color.timer_color_inactive));

		for (int i = 0; i < maxNumberOfParts; i++) {

			float leftCoord = timerLeft + i * width + separate * i;
			float rightCoord = leftCoord + width;

			if (i < currentNumberOfParts) {
				canvas.drawRect(leftCoord, timerTop, rightCoord, viewHeight
						- timerTop, activePaint);
			} else {
				canvas.drawRect(leftCoord, timerTop, rightCoord, viewHeight
						- timerTop, inactivePaint);
			}
		}
	}
}
