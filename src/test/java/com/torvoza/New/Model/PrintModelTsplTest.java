package com.torvoza.New.Model;

import com.torvoza.New.activity.HomeDesignTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The TSPL job a design becomes (8 dots a millimetre), for one side and for two sides on one strip.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintModelTsplTest extends HomeDesignTestBase {

    private ViewConfig config;

    @Before
    public void plainDesign() {
        Global.speed = "3";
        Global.density = "8";
        Global.fenshu = 2;
        config = ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).getViewConfig();
        config.luokuan = false;
        config.logo = false;
    }

    @Test
    public void oneSideIsOnePageOfTextCommands() {
        config.mainText = "一，1";
        new TextModel(config);

        // 一 at (5, 420) mm, the comma turned 90 degrees about its right edge, the digit centred.
        assertEquals("CLS\r\nDIRECTION 1,0\r\nSPEED 3\r\nDENSITY 8\r\n"
                + "SIZE 70 mm,1000 mm\r\nGAP 0,0\r\nCODEPAGE UTF-8\r\nCLS\r\n"
                + "TEXT 40,3360,\"HANZI.TTF\",0,169,169,\"一\"\r\n"
                + "TEXT 520,3840,\"HANZI.TTF\",90,169,169,\"，\"\r\n"
                + "TEXT 208.0,4320,\"SHUZI.TTF\",0,84,169,\"1\"\r\n"
                + "PRINT 2\r\n", PrintModel.dataStr);
    }

    @Test
    public void twoSidesShareOneStripTheFirstTurnedRound() {
        config.mainText = "一";
        config.mainText_2 = "二";
        config.cutline = true;
        new TextModel(config);

        String job = PrintModel.dataStr;
        assertTrue(job.startsWith("CLS\r\nDIRECTION 1,0\r\nSPEED 3\r\nDENSITY 8\r\nSIZE 70 mm,2000 mm\r\n"));
        // The first side mirrored into the first page and turned 180 degrees, the second side
        // upright one page further down, both before the one PRINT.
        int first = job.indexOf("TEXT 520,4160,\"HANZI.TTF\",180,169,169,\"一\"\r\n");
        int second = job.indexOf("TEXT 40,11840,\"HANZI.TTF\",0,169,169,\"二\"\r\n");
        assertTrue(job, first > 0 && second > first);
        assertTrue(job.contains("PUTBMP 0,15992,\"LINE.BMP\"\r\n"));
        assertTrue(job.endsWith("PRINT 2\r\n"));
        assertEquals(job.indexOf("PRINT"), job.lastIndexOf("PRINT"));
    }
}
