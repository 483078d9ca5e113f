package com.torvoza.New.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Millimetres on paper to view units (px) on this screen and back.
 */
public class UnitConversion {

    public static float mm2px(float mm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The length in mm, to one decimal, as the text of an input field.
     */
    public static String px2mm(float px) {
        return String.valueOf(DataConversion.div(px, mm2px(1), 1));
    }
}
