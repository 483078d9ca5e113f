package com.torvoza.New.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi printing: turns the preview into one TSPL job at BSConstant.PIXELtoMILLIMETER dots per mm.
 * The job is SIZE, GAP, SPEED, DENSITY, CLS, one 1-bit BITMAP per page half, then PRINT with the
 * copies, taking speed, density and copies from what PrinterActivity stores in Global just before
 * dispatch.
 */
public class PicFromPrintUtils {

    /**
     * Draws the whole content of the view on white. For a ScrollView that is its child, without
     * the zoom, so the page is captured and not only the part on screen. The page is drawn at the
     * paper's dots, PIXELtoMILLIMETER a mm, two papers wide when there is a second text.
     */
    public static Bitmap getViewBitmap(View view) {
        View content = view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
        ViewConfig config = ViewConfigManager.getInstance(MainApplication.context).getViewConfig();
        Bitmap bitmap = Bitmap.createBitmap(config.pagerWith * BSConstant.PIXELtoMILLIMETER * (TextUtils.isEmpty(config.mainText_2) ? 1 : 2), config.pagerHeight * BSConstant.PIXELtoMILLIMETER, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale((float) bitmap.getWidth() / content.getWidth(), (float) bitmap.getHeight() / content.getHeight());
        content.draw(canvas);
        return bitmap;
    }

    /**
     * Scales a page of the preview, which shows the whole paper, to the printer's dots:
     * PIXELtoMILLIMETER dots per mm of the paper's width and length.
     */
    public static Bitmap compressPic(Bitmap bitmap) {
        ViewConfig config = ViewConfigManager.getInstance(MainApplication.context).getViewConfig();
        return Bitmap.createScaledBitmap(bitmap, config.pagerWith * BSConstant.PIXELtoMILLIMETER, config.pagerHeight * BSConstant.PIXELtoMILLIMETER, true);
    }

    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * One page: a strip of the bitmap's size.
     */
    public static byte[] draw2PxPoint(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, bitmap.getWidth(), bitmap.getHeight());
        bitmap(out, bitmap, 0);
        footer(out);
        return out.toByteArray();
    }

    /**
     * Two sides on one strip, as PrintModel.textViewModelToString2 lays them out: the first (the
     * left half, already turned 180 degrees) on top, the second below it, and one PRINT for both.
     */
    public static byte[] draw2PxPoint2(Bitmap first, Bitmap second) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, Math.max(first.getWidth(), second.getWidth()), first.getHeight() + second.getHeight());
        bitmap(out, first, 0);
        bitmap(out, second, first.getHeight());
        footer(out);
        return out.toByteArray();
    }

    private static void header(ByteArrayOutputStream out, int widthDots, int heightDots) {
        int dots = BSConstant.PIXELtoMILLIMETER;
        String speed = Global.speedPositon != null ? Global.speedPositon : Global.speed;
        String density = Global.densityPosition != null ? Global.densityPosition : Global.density;
        write(out, "SIZE " + (widthDots + dots - 1) / dots + " mm," + (heightDots + dots - 1) / dots + " mm\r\n"
                + "GAP 0,0\r\n"
                + "SPEED " + speed + "\r\n"
                + "DENSITY " + density + "\r\n"
                + "CLS\r\n");
    }

    private static void footer(ByteArrayOutputStream out) {
        write(out, "PRINT " + Global.fenshu + "\r\n");
    }

    /**
     * BITMAP x,y,width in bytes,height,mode 0,data: a row after another, 8 dots a byte with the
     * first dot in the high bit, a 0 bit printing black and a 1 bit leaving the label white.
     */
    private static void bitmap(ByteArrayOutputStream out, Bitmap bitmap, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        write(out, "BITMAP 0," + y + "," + widthBytes + "," + height + ",0,");
        int[] row = new int[width];
        byte[] line = new byte[widthBytes];
        for (int r = 0; r < height; r++) {
            bitmap.getPixels(row, 0, width, 0, r, width, 1);
            for (int i = 0; i < widthBytes; i++) {
                line[i] = (byte) 0xff;
            }
            for (int c = 0; c < width; c++) {
                int p = row[c];
                int gray = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                if (Color.alpha(p) >= 128 && gray < 128) {
                    line[c / 8] &= ~(0x80 >> (c % 8));
                }
            }
            out.write(line, 0, widthBytes);
        }
        write(out, "\r\n");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
