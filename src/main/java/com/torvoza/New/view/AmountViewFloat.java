/*
 * The one-decimal counterpart of the integer stepper. Minus and plus move a float value by the
 * step, round it to tenths, clamp it to the bounds and, only on a real change, show it and call
 * the listener. setCurrentValue shows the value it is given without rounding or clamping it, and
 * it does not call the listener.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * AmountView for one-decimal values such as the row-group scales: each step is rounded to one
 * decimal so repeated steps do not drift.
 */
public class AmountViewFloat extends LinearLayout implements View.OnClickListener {

    public interface OnChangeListener {
        void onChanged(float value);
    }

    private float currentValue;
    /**
     * -Float.MAX_VALUE is the lowest finite float. Float.MIN_VALUE would instead be the smallest
     * positive float and would wrongly block values at or below zero.
     */
    private float minValue = -Float.MAX_VALUE;
    private float maxValue = Float.MAX_VALUE;
    private float detalValue = 0.1f;
    private OnChangeListener onChangeListener;

    private final TextView minus;
    private final TextView value;
    private final TextView plus;

    public AmountViewFloat(Context context) {
        this(context, null);
    }

    public AmountViewFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = addCell(context, "-");
        value = addCell(context, "0.0");
        plus = addCell(context, "+");
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
    }

    private TextView addCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
        addView(cell);
        return cell;
    }

    @Override
    public void onClick(View v) {
        // The sum is scaled by ten, rounded to the nearest integer and divided back. For example,
        // 0.2f + 0.1f is slightly off 0.3, times 10 rounds to 3, and the result is 3 / 10f. A step
        // under 0.05 rounds back to the same value: 1.0 + 0.04 gives 10.4, rounded to 10, so the
        // click changes nothing.
        float next = Math.round((currentValue + (v == plus ? detalValue : -detalValue)) * 10) / 10f;
        next = Math.max(minValue, Math.min(maxValue, next));
        // No change after rounding and clamping means no redraw and no callback.
        if (next != currentValue) {
            setCurrentValue(next);
            if (onChangeListener != null) {
                onChangeListener.onChanged(currentValue);
            }
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setDetalValue(float detalValue) {
        this.detalValue = detalValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        // String.valueOf prints the shortest float form, so 1.0f shows as "1.0".
        value.setText(String.valueOf(currentValue));
    }
}
