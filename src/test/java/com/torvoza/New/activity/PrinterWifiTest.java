/*
 * Covers the print screen in Wi-Fi mode: the density stepper, printing to a fixed address and
 * port, two sides on one strip, missing and refused addresses, the switch between automatic and
 * manual address, manual entry with its validation, the printer search and a search whose port is
 * taken. One WifiPrinter runs for the whole class, and its static JOBS list is cleared before each
 * test, when isWifi is also set. The class's own await sleeps in real time and also advances the
 * main looper, so results from network threads reach the screen. Jobs are decoded as ISO-8859-1,
 * which maps each byte to one char, so black() can count dots in the raw bitmap bytes.
 */
package com.torvoza.New.activity;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvoza.New.Model.TextModel;
import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.WifiPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wi-Fi mode (preference isWifi) with the stand-in Wi-Fi printer on loopback; the app's search
 * goes to the printer's search address instead of the broadcast address. The job is a picture of
 * the preview, so Android's own graphics draw it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterWifiTest extends PrintingTestBase {

    private static WifiPrinter printer;

    @BeforeClass
    public static void wifiPrinterOnThisMachine() throws IOException {
        // Port 0 lets the printer bind any free port, which is read back later through
        // printer.getPort().
        System.setProperty("standin.wifiprinter.port", "0");
        System.setProperty("printer.search.address", "127.0.0.2");
        printer = WifiPrinter.start();
    }

    @AfterClass
    public static void stopPrinter() {
        printer.stop();
    }

    @Before
    public void wifiMode() {
        // JOBS is static and shared by all tests, so it is cleared so that each test sees only its
        // own jobs.
        WifiPrinter.JOBS.clear();
        prefs().putBoolean("isWifi", true).commit();
    }

    private static android.content.SharedPreferences.Editor prefs() {
        // Each call returns a new editor; the changes take effect only when commit() is called.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, as the phone would, until the work of the other threads is seen. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Runs at most 300 rounds of 20 ms real sleep plus 100 ms of looper time, about 6 s of
        // real time; the final assertTrue fails if the condition never held.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    @Test
    public void thePrintScreenInWifiMode() {
        PrinterActivity print = openPrintScreen();

        assertEquals("打印（Wifi）", text(print, R.id.title));
        assertEquals(View.GONE, print.findViewById(R.id.empty).getVisibility());
        AmountView nongdu = print.findViewById(R.id.amount_nongdu);
        // Density starts at 50 in Wi-Fi mode, against 5 over Bluetooth, and six presses end at
        // 100.
        assertEquals(50, nongdu.getCurrentValue());
        for (int i = 0; i < 6; i++) {
            plus(nongdu);
        }
        assertEquals(100, nongdu.getCurrentValue());
        assertEquals("未连接", text(print, R.id.status));

    }

    /** Black dots in rows from to to-1 of the job's BITMAP with that header (70 mm: 70 bytes a row). */
    private static int black(String job, String bitmap, int from, int to) {
        // The bitmap starts right after its header, and each row is 70 bytes, or 560 dots. A 0 bit
        // is a black dot, so each byte is inverted before counting: 0xF0 gives 0x0F, which is 4
        // black dots.
        int start = job.indexOf(bitmap) + bitmap.length(), dots = 0;
        for (int i = start + from * 70; i < start + to * 70; i++) {
            dots += Integer.bitCount(~job.charAt(i) & 0xff);
        }
        return dots;
    }

    @Test
    public void printOverWifi() throws Exception {
        prefs().putBoolean("auto_ip", false).putString("IP", "127.0.0.1").putInt("PORT", printer.getPort()).commit();
        PrinterActivity print = openPrintScreen();
        click(print, R.id.start);

        await(() -> !WifiPrinter.JOBS.isEmpty() && "发送成功".equals(toast()));
        String job = new String(WifiPrinter.JOBS.get(0), StandardCharsets.ISO_8859_1);
        assertTrue(job, job.startsWith("SIZE 70 mm,1000 mm\r\n"));
        // "BITMAP 0,0,70,8000" is 70 bytes wide and 8000 rows tall; at 8 rows per mm, 8000 rows is
        // the 1000 mm of the SIZE line.
        assertTrue(job, job.contains("\r\nGAP 0,0\r\nSPEED 1\r\nDENSITY 50\r\nCLS\r\nBITMAP 0,0,70,8000,0,"));
        assertTrue(job.endsWith("\r\nPRINT 1\r\n"));
        // The page is drawn at the paper's dots, so the signature and phone under the text print
        // (thousands of dots; scaled up from the screen's few pixels, a few dozen were left).
        assertTrue(black(job, "BITMAP 0,0,70,8000,0,", new TextModel(config()).nameViewElements.get(0).y * 8, 8000) > 3000);
    }

    @Test
    public void twoSidesGoOnOneStrip() throws Exception {
        prefs().putBoolean("auto_ip", false).putString("IP", "127.0.0.1").putInt("PORT", printer.getPort()).commit();
        config().mainText_2 = "万事如意";
        PrinterActivity print = openPrintScreen();
        click(print, R.id.start);

        await(() -> !WifiPrinter.JOBS.isEmpty());
        String job = new String(WifiPrinter.JOBS.get(0), StandardCharsets.ISO_8859_1);
        // Splitting on "BITMAP 0," and subtracting one counts its occurrences, so the job holds
        // exactly two images, the second starting at row 8000.
        assertEquals(2, job.split("BITMAP 0,").length - 1);
        assertTrue(job.contains("CLS\r\nBITMAP 0,0,70,"));
        // The first PRINT is also the last one, so both sides come out in a single print.
        assertEquals(job.indexOf("PRINT 1"), job.lastIndexOf("PRINT"));
        // Each side carries its signature, the first turned round.
        TextModel model = new TextModel(config());
        // The first side is rotated, so its signature lies near the top: dots are counted from row
        // 0 up to 8000 minus the signature's row.
        assertTrue(black(job, "BITMAP 0,0,70,8000,0,", 0, 8000 - model.nameViewElements.get(0).y * 8) > 3000);
        assertTrue(black(job, "BITMAP 0,8000,70,8000,0,", model.textModel_2.nameViewElements.get(0).y * 8, 8000) > 3000);
    }

    @Test
    public void withoutAnAddressNothingIsSent() throws Exception {
        // With automatic mode off and no IP stored, printing only shows a toast; switching to
        // automatic mode with no search result gives a dialog instead, and no job is sent either
        // way.
        prefs().putBoolean("auto_ip", false).commit();
        PrinterActivity print = openPrintScreen();
        click(print, R.id.start);
        await(() -> "请设置正确的ip和端口号".equals(toast()));

        click(print, R.id.auto);
        click(print, R.id.start);
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "请先搜索打印机".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        assertTrue(WifiPrinter.JOBS.isEmpty());
    }

    @Test
    public void aRefusedConnectionShowsTheError() throws Exception {
        int closed;
        // Opens and closes a ServerSocket to get a port that nothing listens on, so the connection
        // is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        prefs().putBoolean("auto_ip", false).putString("IP", "127.0.0.1").putInt("PORT", closed).commit();
        PrinterActivity print = openPrintScreen();
        click(print, R.id.start);

        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("与打印机连接失败,请检查是否在同一网络", error.getTitleText());
        // The dialog's content carries the connection exception's message.
        assertTrue(error.getContentText().contains("refused"));
    }

    @Test
    public void theAddressSwitch() {
        // auto_ip is not set, so the screen opens in automatic mode, showing search_ip and hiding
        // the manual fields.
        prefs().putString("IP", "192.168.1.9").putInt("PORT", 9100).putString("search_ip", "127.0.0.1:8066").commit();
        PrinterActivity print = openPrintScreen();
        assertEquals("127.0.0.1:8066", text(print, R.id.status));
        assertEquals(View.GONE, print.findViewById(R.id.layout_ip_port).getVisibility());

        click(print, R.id.auto);

        // Switching to manual mode shows the stored IP and port joined by a colon, shows the
        // manual fields and hides the search entry.
        assertTrue(!((SwitchCompat) print.findViewById(R.id.auto)).isChecked());
        assertEquals("192.168.1.9:9100", text(print, R.id.status));
        assertEquals(View.VISIBLE, print.findViewById(R.id.layout_ip_port).getVisibility());
        assertEquals(View.GONE, print.findViewById(R.id.search_ip).getVisibility());
    }

    @Test
    public void enterTheIpAndPortByHand() {
        prefs().putBoolean("auto_ip", false).commit();
        PrinterActivity print = openPrintScreen();

        click(print, R.id.layout_ip);
        SettingDefaultValueActivity ip = follow(print, SettingDefaultValueActivity.class);
        ((EditText) ip.findViewById(R.id.value)).setText("127.0.0.1");
        click(ip, R.id.save);
        assertEquals("保存成功", toast());
        assertTrue(ip.isFinishing());

        click(print, R.id.layout_port);
        SettingDefaultValueActivity port = follow(print, SettingDefaultValueActivity.class);
        EditText value = port.findViewById(R.id.value);
        // Empty input gets one message, while both the out-of-range 100000 and "9x" get the other.
        value.setText("");
        click(port, R.id.save);
        assertEquals("请输入正确的数字", toast());
        value.setText("100000");
        click(port, R.id.save);
        assertEquals("请输入范围内的数字", toast());
        value.setText("9x");
        click(port, R.id.save);
        assertEquals("请输入范围内的数字", toast());
        value.setText("9100");
        click(port, R.id.save);
        assertEquals("保存成功", toast());

        // Resuming the print screen by hand makes it show the newly stored IP and port.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(print);
        assertEquals("127.0.0.1:9100", text(print, R.id.status));
        assertEquals("9100", text(print, R.id.port));
    }

    @Test
    public void searchFindsTheWifiPrinter() throws Exception {
        PrinterActivity print = openPrintScreen();
        click(print, R.id.search_ip);
        SearchIpActivity search = follow(print, SearchIpActivity.class);
        ListView list = search.findViewById(R.id.listView1);

        // Search results arrive from another thread; each entry is the printer's address and port
        // joined by a colon.
        await(() -> list.getAdapter().getCount() > 0);
        String found = "127.0.0.1:" + printer.getPort();
        assertEquals(found, list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        idle();

        assertTrue(search.isFinishing());
        assertEquals(found, text(print, R.id.status));
        // The chosen printer is saved in the "search_ip" preference.
        assertEquals(found, PreferenceManager.getDefaultSharedPreferences(print).getString("search_ip", ""));

        // Automatic mode prints to the printer chosen.
        click(print, R.id.start);
        await(() -> !WifiPrinter.JOBS.isEmpty());
    }

    @Test
    public void aSearchWhosePortIsTakenEndsAtOnce() throws Exception {
        // WifiPrinter.SEARCH_PORT is held on this address for the whole test, so the search screen
        // can't get its socket.
        try (DatagramSocket taken = new DatagramSocket(new InetSocketAddress("127.0.0.3", WifiPrinter.SEARCH_PORT))) {
            PrinterActivity print = openPrintScreen();
            click(print, R.id.search_ip);
            follow(print, SearchIpActivity.class);
            // Waits 200 ms of real time so a search thread would have had time to run, then checks
            // that the "jianxin" tag logged no NullPointer.
            Thread.sleep(200);
            // The search has no socket: no thread may loop on it.
            assertEquals(0, ShadowLog.getLogsForTag("jianxin").stream().filter(l -> l.msg.contains("NullPointer")).count());
        }
    }
}
