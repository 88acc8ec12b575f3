/*
 * Stand-in for the WheelView widget of com.example.mywheelview (not served by any registry here):
 * the items in a vertical scrolling list, offset empty rows above and below, the row on the centre
 * line being the choice.
 */
package com.example.mywheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

	/** Told the chosen row as position + offset and its text. */
	public static class OnWheelViewListener {
		public void onSelected(int selectedIndex, String item) {
		}
	}

	private final LinearLayout rows;
	private final int itemHeight;
	private final Paint linePaint = new Paint();
	private List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int pending = -1;
	private OnWheelViewListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		this.listener = listener;
	}

	public void setItems(List<String> list) {
		items = new ArrayList<String>(list);
		rows.removeAllViews();
		for (int i = -offset; i < items.size() + offset; i++) {
			TextView row = new TextView(getContext());
			row.setGravity(Gravity.CENTER);
			row.setTextSize(20);
			row.setText(i >= 0 && i < items.size() ? items.get(i) : "");
			rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		}
		scrollTo(0, 0);
		if (pending >= 0) {
			setSeletion(pending);
		}
	}

	/** Settles on item position (clamped to the list) and reports it, once items are there. */
	public void setSeletion(final int position) {
		pending = position;
		post(new Runnable() {
			public void run() {
				if (!items.isEmpty() && pending == position) {
					pending = -1;
					settle(position);
				}
			}
		});
	}

	private void settle(int position) {
		int p = Math.max(0, Math.min(position, items.size() - 1));
		scrollTo(0, p * itemHeight);
		if (listener != null) {
			listener.onSelected(p + offset, items.get(p));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !items.isEmpty()) {
			settle(Math.round(getScrollY() / (float) itemHeight));
		}
		return handled;
	}

	/** A released wheel stops and settles where it is. */
	@Override
	public void fling(int velocityY) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		float top = getScrollY() + itemHeight * offset;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}
