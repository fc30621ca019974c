/*
 * Numeric stepper view: an inflated layout with an edit field and increase and decrease buttons,
 * whose value is kept from min up to but not including max. Button clicks and typed text both go
 * through setCurrentValue, which clamps the value, notifies the listener on a real change and
 * writes the value back to the field. That write fires afterTextChanged again, which returns early
 * because the text now matches the stored value.
 */
package com.telleria.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xinyi.wjy.R;

/**
 * 数字输入框：可通过按钮或直接输入调整数值，数值限制在 [min, max) 范围内
 */
public class SpinnerBox extends ViewGroup implements TextWatcher, View.OnClickListener {
	private EditText valueEdit;
	private TextView increaseButton;
	private TextView decreaseButton;
	private View contentView;
	private ValueChangeListener valueChangedListener;
	/**
	 * 数字上限（不含）
	 */
	private int maxValue = 10000;
	/**
	 * 最小显示数字
	 */
	private int minValue = 1;
	/**
	 * 当前显示数字
	 */
	private int currentValue = minValue;

	public SpinnerBox(Context context) {
		super(context);
		initViews();
	}

	public SpinnerBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();

	}

	public SpinnerBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();

	}

	private void initViews() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_box, null);
		this.increaseButton = (TextView) this.contentView.findViewById(R.id.spinner_box_increase_btn);
		this.decreaseButton = (TextView) this.contentView.findViewById(R.id.spinner_box_decrease_btn);
		this.valueEdit = (EditText) this.contentView.findViewById(R.id.spinner_box_value_edit);
		this.valueEdit.addTextChangedListener(this);
		this.increaseButton.setOnClickListener(this);
		this.decreaseButton.setOnClickListener(this);
		addView(this.contentView);

	}

	@Override
	public void afterTextChanged(Editable s) {
		String value = s.toString();
		// Stops the loop caused by setCurrentValue calling setText, and lets text that already
		// shows the value pass untouched.
		if (TextUtils.equals(value, String.valueOf(this.currentValue))) {
			return;
		}
		if (TextUtils.isEmpty(value)) {
			// Clearing the field resets it to min, and the cursor is placed after the first
			// character.
			this.setCurrentValue(this.minValue);
			valueEdit.setSelection(1);
		} else {
			int number;
			try {
				number = Integer.valueOf(value);
			} catch (NumberFormatException e) {
				// Too many digits for an int: above any max.
				number = maxValue;
			}
			setCurrentValue(number);
			// Input at or above max is clamped to max - 1, which can be shorter. With max 10000,
			// typing "123456" shows "9999", and the cursor goes to its end.
			if (number >= maxValue) {
				valueEdit.setSelection(valueEdit.getText().length());
			} else {
				// For in-range input the typed number's own length is used; with min 1, typing "5"
				// shows "5" with the cursor at position 1.
				valueEdit.setSelection(String.valueOf(number).length());
			}

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public int getCurrentValue() {
		return currentValue;
	}

	public int getMax() {
		return maxValue;
	}

	public int getMin() {
		return minValue;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_box_increase_btn:
			// Stepping past either end is clamped, so at 9999 with max 10000 an increase leaves
			// 9999 and the listener is not called.
			setCurrentValue(currentValue + 1);
			break;

		case R.id.spinner_box_decrease_btn:
			setCurrentValue(currentValue - 1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The content is placed at the top-left corner at its measured size; the given bounds are
		// not used.
		contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		// The width spec is passed for both dimensions, so the content's height is also limited by
		// the available width, and this view then takes the content's measured size.
		contentView.measure(widthSpec, widthSpec);
		setMeasuredDimension(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 设置当前显示数字
	 */
	public void setCurrentValue(int currentNumber) {
		// Example with min 1 and max 10000: 12000 becomes 9999 and 0 becomes 1. The listener gets
		// (old, new) only when the stored value changed, but the text is always rewritten.
		int old = this.currentValue;
		if (currentNumber >= this.maxValue) {
			this.currentValue = maxValue - 1;
		} else if (currentNumber < this.minValue) {
			this.currentValue = this.minValue;
		} else {
			this.currentValue = currentNumber;
		}
		if (this.currentValue != old) {
			if (this.valueChangedListener != null) {
				this.valueChangedListener.valueChanged(old, this.currentValue);
			}
		}
		this.valueEdit.setText(String.valueOf(this.currentValue));
	}

	/**
	 * 设置最大数字，默认是10000
	 */
	public void setMax(int max) {
		// Max must exceed min, so with min 1, setMax(1) throws; a current value of 50 becomes 19
		// after setMax(20).
		if (max <= this.minValue) {
			throw new IllegalArgumentException(max + " is less than min " + this.minValue);
		} else {
			this.maxValue = max;
		}
		if (this.currentValue >= this.maxValue) {
			setCurrentValue(this.maxValue - 1);
		}
	}

	/**
	 * 设置最小数字，默认是1
	 */
	public void setMin(int min) {
		// Min must stay below max; a current value under the new min is raised to it, which
		// notifies the listener.
		if (min >= this.maxValue) {
			throw new IllegalArgumentException(min + " is larger than max " + this.maxValue);
		} else {
			this.minValue = min;
		}
		if (this.currentValue < this.minValue) {
			setCurrentValue(this.minValue);
		}
	}

	/**
	 * 设置数字变化监听器
	 */
	public void setOnValueChangedListener(ValueChangeListener listener) {
		this.valueChangedListener = listener;
	}

}
