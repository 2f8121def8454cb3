/*
 * Draws a list of lines centred on the view and scrolls them upward. A worker thread calls
 * updateUI, which raises offset by STEP_PX every STEP_MS and moves index on once a full line
 * height is passed, while onDraw places every line relative to the current one. setList resets
 * both.
 */
package com.demo.xsl.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls its lines upward one after another; the current line is drawn marked in the middle.
 */
public class VerticalScrollTextView extends TextView {
	/** Pause between two scroll steps, in ms. */
	private static final int STEP_MS = 40;
	/** Pixels moved per step. */
	private static final int STEP_PX = 2;
	private volatile List<Sentence> list = new ArrayList<Sentence>();
	private volatile int index = 0;
	private volatile float offset = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setColor(Color.YELLOW);
		currentPaint.setFakeBoldText(true);
	}

	public void setList(List<Sentence> list) {
		this.list = list;
		index = 0;
		offset = 0;
	}

	/**
	 * Runs on the calling worker thread: moves the lines up until the last one is current,
	 * redrawing through the UI thread after each step.
	 */
	public void updateUI() {
		float lineHeight = getLineHeight();
		// Stops when the last line is current; an empty or one-line list returns at once. At a 40
		// px line height each line takes 20 steps, about 800 ms.
		while (index < list.size() - 1) {
			try {
				Thread.sleep(STEP_MS);
			} catch (InterruptedException e) {
				return;
			}
			offset += STEP_PX;
			if (offset >= lineHeight) {
				offset = 0;
				index++;
			}
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Reads the list once, so a setList from another thread during drawing cannot switch lists
		// mid-loop.
		List<Sentence> lines = list;
		float lineHeight = getLineHeight();
		paint.setTextSize(getTextSize());
		paint.setColor(getCurrentTextColor());
		currentPaint.setTextSize(getTextSize());
		float x = getWidth() / 2f;
		float middle = getHeight() / 2f - offset;
		// Lines drawn above and below the current one: a 400 px view with 40 px lines draws 6 each
		// way.
		int around = (int) (getHeight() / lineHeight / 2) + 1;
		for (int i = Math.max(0, index - around); i <= index + around && i < lines.size(); i++) {
			canvas.drawText(lines.get(i).getName(), x, middle + (i - index) * lineHeight,
					i == index ? currentPaint : paint);
		}
	}
}
