/*
 * Holds layout, signature, logo and connection settings. Each field starts with a default, and the
 * constructor overwrites it from default SharedPreferences, using the current value as the
 * fallback, so a key that was never saved keeps its default. textW and textWdigital are derived
 * from textH through the SingleTextModel scale constants. getViewWith and getViewScale convert the
 * stored paper size to on-screen size using Global.MAIN_VIEW_HEIGHT, so they give a finite scale
 * only once that height is nonzero.
 */
package com.torvoza.New.Model;

import android.content.Context;
import android.preference.PreferenceManager;

public class ViewConfig {

        /**
         * Holds only the last result of getViewScale or getViewWith; both getters overwrite it on
         * every call.
         */
        private float viewScale;

        /**
         * Holds only the last result of getViewWith.
         */
        private int viewWith;

        public String mainText_2 ="" ;

        public String mainText = "示例蓝牙飘带机/终身免费维护*简单方便易上手/" ;

        public int pagerWith = 70;

        public int pagerHeight = 1000;

        public int textH = 60;

        /**
         * Computed from the default textH (60) at field initialization; the constructor computes
         * them again from the stored textH.
         */
        public int textWdigital = (int) (textH * SingleTextModel.DIGTAL_W_H_SCALE);

        public int textW = (int) (textH * SingleTextModel.TEXT_W_H_SCALE);


        // 上下空-hp
        public int shangkong = 110;

        public int xiakong = 90;

        // 文字移位
        public int hengpian = 0;

        public int shupian = 0;

        public int marginText= 0;

        // 画边

        public int huabian= 0;

        public int huabianMargin = 2;

        public boolean cutline = false;

        public int yanwei = 0;


        // 双字缩放

        public float DoubleTextScale = 0.6f;


        public float ThreeTextScale =0.4f;


        // 落款

        public boolean luokuan =  true;

        public int  luokuanshupian = -15;
        public String luokuan_name = "示例飘带机";
        public String luokuan_phone = "10000000000";
        public String luokuan_etc1 = "";
        public String luokuan_etc2 = "";

        public boolean luokuan_position = true;


        public boolean logo = true;

        public int logoshupiann = 5;



        public int text_ttf = 1;




        // 网络信息

        public boolean isWifi = false;

        public String IP = "";

        public int PORT = 0;


        /**
         * Has no initializer, so it starts false, and that false is the fallback when "reverse"
         * was never saved.
         */
        public boolean reverse;




        /**
         * Each getter uses the field's current value as its default. The typed getters throw
         * ClassCastException when a key holds a value of another type, so each key must be written
         * with the type it is read with.
         */
        public ViewConfig(Context context) {
            pagerWith = PreferenceManager.getDefaultSharedPreferences(context).getInt("pagerWith", pagerWith);
            pagerHeight =  PreferenceManager.getDefaultSharedPreferences(context).getInt("pagerHeight", pagerHeight);
            textH =  PreferenceManager.getDefaultSharedPreferences(context).getInt("textH", textH);
            // Recomputed here because the initializers ran with the default textH. For example, a
            // stored textH of 80 gives textW = (int)(80 * TEXT_W_H_SCALE), truncated toward zero.
            // Reading textH must therefore come before these two lines.
            textWdigital = (int) (textH * SingleTextModel.DIGTAL_W_H_SCALE);
            textW = (int) (textH * SingleTextModel.TEXT_W_H_SCALE);
            shangkong =  PreferenceManager.getDefaultSharedPreferences(context).getInt("shangkong", shangkong);
            xiakong =  PreferenceManager.getDefaultSharedPreferences(context).getInt("xiakong", xiakong);
            hengpian =  PreferenceManager.getDefaultSharedPreferences(context).getInt("hengpian", hengpian);
            shupian =  PreferenceManager.getDefaultSharedPreferences(context).getInt("shupian", shupian);
            marginText =  PreferenceManager.getDefaultSharedPreferences(context).getInt("marginText", marginText);
            huabian =  PreferenceManager.getDefaultSharedPreferences(context).getInt("huabian", huabian);
            huabianMargin =  PreferenceManager.getDefaultSharedPreferences(context).getInt("huabianMargin", huabianMargin);
            reverse =  PreferenceManager.getDefaultSharedPreferences(context).getBoolean("reverse", reverse);
            cutline =  PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cutline", cutline);
            yanwei =  PreferenceManager.getDefaultSharedPreferences(context).getInt("yanwei", yanwei);

            luokuan =  PreferenceManager.getDefaultSharedPreferences(context).getBoolean("luokuan", luokuan);
            luokuanshupian =  PreferenceManager.getDefaultSharedPreferences(context).getInt("luokuanshupian", luokuanshupian);
            luokuan_name =  PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_name", luokuan_name);
            luokuan_phone =  PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_phone", luokuan_phone);
            luokuan_etc1 =  PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_etc1", luokuan_etc1);
            luokuan_etc2 =  PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_etc2", luokuan_etc2);

            // These two are stored as floats, so they must be saved with putFloat for getFloat to
            // read them.
            DoubleTextScale =  PreferenceManager.getDefaultSharedPreferences(context).getFloat("DoubleTextScale", DoubleTextScale);
            ThreeTextScale =  PreferenceManager.getDefaultSharedPreferences(context).getFloat("ThreeTextScale", ThreeTextScale);

            text_ttf = PreferenceManager.getDefaultSharedPreferences(context).getInt("text_ttf", text_ttf);

            luokuan_position  =   PreferenceManager.getDefaultSharedPreferences(context).getBoolean("luokuan_position", luokuan_position);

            logo = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("logo", logo);

            logoshupiann = PreferenceManager.getDefaultSharedPreferences(context).getInt("logoshupiann", logoshupiann);

            isWifi = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isWifi", isWifi);

            IP = PreferenceManager.getDefaultSharedPreferences(context).getString("IP", IP);

            PORT = PreferenceManager.getDefaultSharedPreferences(context).getInt("PORT", PORT);

        }

        /**
         * Divides the paper width by the paper-to-view height ratio so the on-screen width keeps
         * the paper's proportions. For example, pagerHeight 1000 and MAIN_VIEW_HEIGHT 500 give a
         * scale of 2.0, and pagerWith 70 maps to 35. While MAIN_VIEW_HEIGHT is 0, the float
         * division gives an infinite or NaN scale and the width truncates to 0.
         */
        public int getViewWith(){
            viewScale = (float) pagerHeight / Global.MAIN_VIEW_HEIGHT;
            viewWith = (int) (pagerWith / viewScale);
            return  viewWith;
        }

        /**
         * Paper height units per view pixel. It is recomputed on every call, so it follows later
         * changes to Global.MAIN_VIEW_HEIGHT. For example, 1000 over 500 gives 2.0.
         */
        public float getViewScale() {
            viewScale = (float) pagerHeight / Global.MAIN_VIEW_HEIGHT;
            return viewScale;
        }
    }
