/*
 * Checks the TSPL bytes PicFromPrintUtils builds for one page and for a couplet's two sides, and
 * the bitmap sizes it draws pages at. The @Before sets speed, density and copies in Global and
 * clears the shared ViewConfig, because the last test changes that config. Each job is compared
 * byte for byte against ASCII commands built by job around raw bitmap rows.
 */
package com.torvoza.New.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The Wi-Fi job: TSPL at 8 dots per mm with the speed, density and copies PrinterActivity stores
 * in Global, and the page as a 1-bit BITMAP (0 = black).
 */
@RunWith(RobolectricTestRunner.class)
public class PicFromPrintUtilsWifiJobTest {

    @Before
    public void settingsOfThePrintPress() {
        Global.speedPositon = "3";
        Global.densityPosition = "40";
        Global.fenshu = 2;
        ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).clearViewConfig();
    }

    private static Bitmap page(int width, int height, int... blackXY) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int i = 0; i < blackXY.length; i += 2) {
            b.setPixel(blackXY[i], blackXY[i + 1], Color.BLACK);
        }
        return b;
    }

    /**
     * US_ASCII gives one byte per character, so head.length() is also the byte count.
     */
    private static byte[] job(String head, byte[] bits, String tail) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.getBytes(StandardCharsets.US_ASCII), 0, head.length());
        out.write(bits, 0, bits.length);
        out.write(tail.getBytes(StandardCharsets.US_ASCII), 0, tail.length());
        return out.toByteArray();
    }

    @Test
    public void onePageIsOneBitmapBetweenTheSettingsAndPrint() {
        // Worked case: a 10 by 2 page takes 2 bytes per row, padded with white 1 bits. Row 0 is
        // black at x=0, giving 0x7f 0xff; row 1 is black at x=9, the second bit of its second
        // byte, giving 0xff 0xbf. SPEED, DENSITY and PRINT come from Global's 3, 40 and 2.
        byte[] bytes = PicFromPrintUtils.draw2PxPoint(page(10, 2, 0, 0, 9, 1));

        assertArrayEquals(job("SIZE 2 mm,1 mm\r\nGAP 0,0\r\nSPEED 3\r\nDENSITY 40\r\nCLS\r\nBITMAP 0,0,2,2,0,",
                new byte[]{0x7f, (byte) 0xff, (byte) 0xff, (byte) 0xbf}, "\r\nPRINT 2\r\n"), bytes);
    }

    @Test
    public void twoSidesShareOneStripAndOnePrint() {
        // The second side's bitmap goes at y=1, right under the first side's single row, and both
        // sides share one PRINT; SIZE still shows 1 mm for the 2 dots of height.
        byte[] bytes = PicFromPrintUtils.draw2PxPoint2(page(8, 1, 7, 0), page(8, 1, 0, 0));

        assertArrayEquals(job("SIZE 1 mm,1 mm\r\nGAP 0,0\r\nSPEED 3\r\nDENSITY 40\r\nCLS\r\nBITMAP 0,0,1,1,0,",
                new byte[]{(byte) 0xfe}, "\r\nBITMAP 0,1,1,1,0,\u007f\r\nPRINT 2\r\n"), bytes);
    }

    @Test
    public void thePageIsDrawnAndScaledAtThePapersDots() {
        ViewConfig config = ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).getViewConfig();
        config.pagerWith = 50;
        config.pagerHeight = 150;

        // 50 by 150 mm at 8 dots per mm gives 400 by 1200, whatever the source size.
        Bitmap dots = PicFromPrintUtils.compressPic(page(33, 99));

        assertEquals(400, dots.getWidth());
        assertEquals(1200, dots.getHeight());
        // The preview is drawn at those dots, two papers wide for a couplet's two sides.
        View preview = new View(RuntimeEnvironment.getApplication());
        preview.layout(0, 0, 33, 99);
        dots = PicFromPrintUtils.getViewBitmap(preview);
        assertEquals(400, dots.getWidth());
        assertEquals(1200, dots.getHeight());
        config.mainText_2 = "万事如意";
        // Setting a second side in mainText_2 doubles the width to 800.
        assertEquals(800, PicFromPrintUtils.getViewBitmap(preview).getWidth());
    }
}
