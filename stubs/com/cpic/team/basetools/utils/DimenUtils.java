// Stand-in for com.cpic.team.basetools (a vendor library no registry serves): the screen's size in
// pixels, without a Context.
package com.cpic.team.basetools.utils;

import android.content.res.Resources;

public class DimenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
