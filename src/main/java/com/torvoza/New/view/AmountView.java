/*
 * An integer stepper built in code from three text cells in a row. Tapping minus or plus adds or
 * subtracts the step, clamps the result to the bounds and, only when the value really changes,
 * shows it and calls the listener. setCurrentValue writes the value and its text with no clamping
 * and no callback. Changing a bound does not re-clamp the value already shown.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A stepper: "-", the value, "+". Each button moves the value by the step, kept within the bounds,
 * and reports the new value. setCurrentValue only shows a value and reports nothing; the bounds
 * are open until they are set.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnChangeListener {
        void onChanged(int value);
    }

    private int currentValue;
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private int detalValue = 1;
    private OnChangeListener onChangeListener;

    private final TextView minus;
    private final TextView value;
    private final TextView plus;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = addCell(context, "-");
        value = addCell(context, "0");
        plus = addCell(context, "+");
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
    }

    private TextView addCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // Each cell is at least 40 dp wide, converted to pixels with the screen density.
        cell.setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
        addView(cell);
        return cell;
    }

    @Override
    public void onClick(View v) {
        // The sum is taken as a long so a step at the int limits cannot wrap. For example,
        // 2147483647 + 1 gives 2147483648, which the clamp below brings back to maxValue.
        long next = (long) currentValue + (v == plus ? detalValue : -detalValue);
        // The upper bound is applied before the lower one, so if minValue is set above maxValue
        // the result is always minValue.
        next = Math.max(minValue, Math.min(maxValue, next));
        // At a bound a click leaves the value as it is, so the listener is not called again for
        // it.
        if (next != currentValue) {
            setCurrentValue((int) next);
            if (onChangeListener != null) {
                onChangeListener.onChanged(currentValue);
            }
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setDetalValue(int detalValue) {
        this.detalValue = detalValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        value.setText(String.valueOf(currentValue));
    }

    public int getCurrentValue() {
        return currentValue;
    }
}
