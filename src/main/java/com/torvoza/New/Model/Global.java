/*
 * Shared static settings. calculateType, speed and density are read from default SharedPreferences
 * through MainApplication.context once, when the class is first initialized, so that context must
 * already be set. Later preference edits reach these fields only if code assigns them.
 */
package com.torvoza.New.Model;

import android.preference.PreferenceManager;

import com.torvoza.New.MainApplication;

public class Global {

    public static int fenshu=1;

    /**
     * 2 when the stored "zidongpaiban" flag is true; otherwise 1, including when the flag was
     * never saved.
     */
    public static int calculateType  = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("zidongpaiban", false)?2:1;

    public static Boolean isHeng =false;

    public static String speedPositon;

    public static String densityPosition;

    public static String speed = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getInt("dayinsudu",1)+"";

    public static String density =PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getInt("dayinnongdu",5)+"";

    /**
     * Stays 0 until assigned, and ViewConfig divides by it.
     */
    public static int MAIN_VIEW_HEIGHT = 0;

}
