package com.torvoza.New;

import java.lang.reflect.Field;

/**
 * ButterKnife lets one click through, then turns clicks back on from a runnable posted to the main
 * looper. A test that ends before the looper runs it would leave every later click of the same
 * Robolectric sandbox ignored, so each test starts with clicks on.
 */
public final class ClickDebounce {

    public static void reset() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
