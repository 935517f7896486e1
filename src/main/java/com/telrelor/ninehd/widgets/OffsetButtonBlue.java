/*
 * The blue counterpart of the yellow offset button: on touch down it shows the pressed blue
 * drawable and shifts its content 3 pixels down and right. On release or cancel it shows the
 * normal blue drawable and shifts back.
 */
package com.telrelor.ninehd.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.telrelor.ninehd.R;

public class OffsetButtonBlue extends Button {

	public OffsetButtonBlue(Context context) {
		super(context);
	}

	public OffsetButtonBlue(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OffsetButtonBlue(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Click handling stays with the base class, whose result is passed through.
		boolean result = super.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Padding is captured first so the background change cannot alter the values the shift
			// starts from.
			int padLeft = this.getPaddingLeft();
			int padTop = this.getPaddingTop();
			int padRight = this.getPaddingRight();
			int padBottom = this.getPaddingBottom();
			this.setBackgroundResource(R.drawable.layer_blue_button_normal);
			this.setPadding(padLeft - 3, padTop - 3, padRight + 3,
					padBottom + 3);

		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Get current padding
			int padLeft = this.getPaddingLeft();
			int padTop = this.getPaddingTop();
			int padRight = this.getPaddingRight();
			int padBottom = this.getPaddingBottom();

			this.setBackgroundResource(R.drawable.layer_blue_button_pressed);
			// Example: padding 8,8,8,8 becomes 11,11,5,5 while pressed and returns to 8,8,8,8 on
			// release.
			this.setPadding(padLeft + 3, padTop + 3, padRight - 3,
					padBottom - 3);

		}

		return result;
	}
}
