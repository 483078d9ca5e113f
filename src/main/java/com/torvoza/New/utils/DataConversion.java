package com.torvoza.New.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding errors.
 */
public class DataConversion {

    /**
     * v1 / v2, rounded half up to scale decimals: div(297, 210, 2) = 1.41.
     */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
