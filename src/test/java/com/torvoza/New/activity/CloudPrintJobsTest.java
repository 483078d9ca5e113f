/*
 * Robolectric tests of IntelligentPrintActivity against local servers: ApiServer for accounts and
 * CardPrintServer for cloud printing. Each test seeds cloud boxes as a JSON list under
 * CLOUD_BOX_EQUIPMENT_INFO, opens the screen from the card list, and waits until the first box's
 * printer and capability options have loaded. Option rows open AlertDialogs whose choices end up
 * in the job form. The print button sends the picked file; sendJob then finds the folder where the
 * server stored it, and form reads that folder's job.properties. Private fields and methods of the
 * activity are reached by reflection.
 */
package com.torvoza.New.activity;

import com.torvoza.New.ClickDebounce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvoza.New.api.PrintBean;
import com.torvoza.New.api.PrintParameterBean;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.view.CustomEditText2Dialog;
import com.torvoza.btprinter.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Properties;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.ApiServer;
import standin.CardPrintServer;

/**
 * 智能打印 against the cloud print stand-in, begun from the card list the way the
 * app opens it. ApiServiceSupport reads its URLs once per sandbox; instrumenting the stand-ins'
 * package gives this class a sandbox of its own, so the URLs set below hold whichever test ran first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin")
public class CloudPrintJobsTest {

    /**
     * The id and key of this record reappear in the sent form as deviceId and deviceKey.
     */
    static final String BOX_1 = "{\"id\":\"CB1001\",\"key\":\"k7Q2mX9\",\"protocol\":\"mqtt\",\"time\":\"2026-12-01 10:00:00\"}";

    /**
     * What the phone gives the app: Retrofit sees Dalvik and answers on the main thread. Then both
     * stand-ins, with api.base.url and api.card.url pointing at them, before ApiServiceSupport is
     * first loaded.
     */
    @BeforeClass
    public static void cloudPrintService() throws Exception {
        // Each property is set only when it is absent, so servers started earlier in the same JVM
        // keep serving; CardPrintServer.start runs only when api.card.url is unset.
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", ApiServer.onLoopback().url());
        }
        if (System.getProperty("api.card.url") == null) {
            CardPrintServer.start();
        }
    }

    @Before
    public void loggedIn() {
        // Boxes are not cleared here; each test saves or removes them itself.
        ClickDebounce.reset();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_login", true).putString("user_id", "7").commit();
    }

    /**
     * Joins raw JSON box records into one {"list":[...]} document. With no arguments the list is
     * empty.
     */
    static void saveBoxes(String... boxes) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, "{\"list\":[" + String.join(",", boxes) + "]}").commit();
    }

    /** The card list's 图片打印 opens the print screen. */
    static IntelligentPrintActivity openPrintScreen() {
        // Built from the card list, so the print screen gets exactly the intent that list's
        // picture button starts.
        CardPrintActivity cards = Robolectric.buildActivity(CardPrintActivity.class).setup().get();
        cards.findViewById(R.id.picture_printing).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        return Robolectric.buildActivity(IntelligentPrintActivity.class, next).setup().get();
    }

    /**
     * Tests the condition first and fails with "timed out" after 10 s. Plain idle runs only tasks
     * due now; the 20 ms sleep gives network threads time to post their answers.
     */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static IntelligentPrintActivity openLoaded() throws Exception {
        final IntelligentPrintActivity a = openPrintScreen();
        // The colour label stays empty until the printer's options arrive, so a non-empty label
        // marks the end of loading.
        await(() -> !text(a, R.id.selectPrintColor).isEmpty());
        return a;
    }

    static File pickFile(IntelligentPrintActivity a, String name, byte[] content) throws Exception {
        tap(a.findViewById(R.id.addImageIv));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        File file = new File(a.getCacheDir(), name);
        Files.write(file.toPath(), content);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    static SweetAlertDialog awaitAlert() throws Exception {
        // The progress spinner is also a SweetAlertDialog, so waiting excludes it and returns only
        // the final success or error alert.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A tap; the bindings take the next tap only after the main looper has run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A negative item only opens the dialog, so its list can be inspected without choosing
     * anything.
     */
    static AlertDialog chooseIn(IntelligentPrintActivity a, int row, int item) {
        tap(a.findViewById(row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        }
        return dialog;
    }

    /** The screen opens from the card list and loads the first box's printer and its options. */
    @Test
    public void openingLoadsTheFirstBoxsPrinterAndItsOptions() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        assertEquals("智能打印", text(a, R.id.title));
        // The row shows port and model, separated by " | ", for the first box's printer.
        assertEquals("USB1 | EPSON L3150 Series", text(a, R.id.contentTv));
        assertEquals("在线", text(a, R.id.statusTv));
        assertEquals("云盒1(CB1001)", text(a, R.id.nameTv));
        assertEquals("A4", text(a, R.id.selectPrintSize));
        assertEquals("彩色", text(a, R.id.selectPrintColor));
        // As the map text test below shows, every label after the first keeps the space that
        // followed a comma in Gson's map text, hence " 纵向" and " 普通纸".
        assertEquals(" 纵向", text(a, R.id.selectPrintDirection));
        assertEquals(" 普通纸", text(a, R.id.selectPaperType));
        assertEquals("默认（低）", text(a, R.id.selectPrintQuality));
        assertEquals("中", text(a, R.id.selectAlignment));
        assertEquals("自适应", text(a, R.id.selectAutoZoom));
    }

    @Test
    public void withoutSavedBoxesAsksForOne() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove(BSConstant.CLOUD_BOX_EQUIPMENT_INFO).commit();
        IntelligentPrintActivity a = openPrintScreen();
        // With the key removed, loading ends in an alert instead of options.
        assertEquals("请先添加打印云盒", awaitAlert().getContentText());
        // with no printer there is no job to send
        tap(a.findViewById(R.id.print_now_tv));
        assertEquals("请先选择打印机", awaitAlert().getContentText());
    }

    @Test
    public void aServiceRefusalShowsAsAFailure() throws Exception {
        // A box whose key the server refuses ends in an error alert carrying the server's message.
        saveBoxes("{\"id\":\"CB1001\",\"key\":\"wrong\",\"protocol\":\"mqtt\",\"time\":\"t\"}");
        openPrintScreen();
        SweetAlertDialog alert = awaitAlert();
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert.getAlerType());
        assertEquals("云盒不存在或密钥错误", alert.getContentText());
    }

    /** The job goes to the printer shown: the first box's at load, then the one chosen from the list. */
    @Test
    public void anotherPrinterIsChosenFromTheListItsOptionsReloadAndItTakesTheJob() throws Exception {
        IntelligentPrintActivity a = openLoadedWithTwoBoxes();
        pickFile(a, "shown.png", png());
        assertPrinter(sendJob(a, "shown.png"), "CB1001", "k7Q2mX9", "EPSON L3150 Series");
        chooseIn(a, R.id.printColorLL, 1);
        assertEquals(" 黑白", text(a, R.id.selectPrintColor));
        tap(a.findViewById(R.id.morePrintListTv));
        ShadowActivity.IntentForResult list = shadowOf(a).getNextStartedActivityForResult();
        // The printer list is started for a result with request code 1200, which the answer below
        // must echo.
        assertEquals(1200, list.requestCode);
        PrintListEquipmentActivity picker = Robolectric.buildActivity(PrintListEquipmentActivity.class, list.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // Three rows means printers from both boxes; openLoadedWithTwoBoxes waits for all three.
        assertEquals(3, rows.getChildCount());
        View canon = null;
        // The second printer's row is found by its text, so no row order is assumed.
        for (int i = 0; i < 3; i++) {
            TextView printer = rows.getChildAt(i).findViewById(R.id.contentTv);
            if (printer.getText().toString().equals("USB1 | Canon G3800 series")) {
                canon = rows.getChildAt(i);
            }
        }
        canon.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass one activity's result to another, so the picker's result code
        // and intent are handed to the print screen by hand.
        shadowOf(a).receiveResult(list.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("USB1 | Canon G3800 series", text(a, R.id.contentTv));
        assertEquals("云盒1(CB2002)", text(a, R.id.nameTv));
        // the reloaded options reset the colour chosen before
        await(() -> text(a, R.id.selectPrintColor).equals("彩色"));
        // The new printer's paper list starts with its own first type, which shows the options
        // were reloaded.
        assertEquals("光面照片纸", chooseIn(a, R.id.paperTypeLL, -1).getListView().getAdapter().getItem(0));
        pickFile(a, "chosen.png", png());
        assertPrinter(sendJob(a, "chosen.png"), "CB2002", "p4Vn8Lw", "Canon G3800 series");
    }

    static void assertPrinter(File job, String id, String key, String model) throws Exception {
        // Comparing the three fields as one list shows all of them when one differs.
        Properties form = form(job);
        assertEquals(Arrays.asList(id, key, model), Arrays.asList(form.getProperty("deviceId"), form.getProperty("deviceKey"), form.getProperty("printerModel")));
    }

    IntelligentPrintActivity openLoadedWithTwoBoxes() throws Exception {
        saveBoxes(BOX_1, "{\"id\":\"CB2002\",\"key\":\"p4Vn8Lw\",\"protocol\":\"mqtt\",\"time\":\"t\"}");
        final IntelligentPrintActivity a = openLoaded();
        // The merged printer list lives only in the private field mPrintBean, so it is read by
        // reflection.
        final Field merged = IntelligentPrintActivity.class.getDeclaredField("mPrintBean");
        merged.setAccessible(true);
        // Waits until printers from both boxes have been merged, three in all.
        await(() -> ((PrintBean) merged.get(a)).data.getRow().size() == 3);
        return a;
    }

    @Test
    public void pickingAFileShowsItsPreview() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        pickFile(a, "photo.png", png());
        ImageView preview = a.findViewById(R.id.addImageIv);
        // The preview is decoded after the pick returns, so the drawable is polled for.
        await(() -> preview.getDrawable() != null);
    }

    @Test
    public void copiesStayAtLeastOneAndOptionsComeFromThePrintersCapabilities() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        // At one copy, reduce does nothing, so the count never drops below 1.
        tap(a.findViewById(R.id.printNumReduceTv));
        assertEquals("1", text(a, R.id.printNumET));
        tap(a.findViewById(R.id.printNumAddTv));
        tap(a.findViewById(R.id.printNumAddTv));
        assertEquals("3", text(a, R.id.printNumET));
        // the paper names the screen filters out are not offered
        AlertDialog paper = chooseIn(a, R.id.paperTypeLL, 1);
        // The printer offers more paper names than the four listed; the screen leaves some out.
        assertEquals(4, paper.getListView().getCount());
        assertEquals(" 照片纸", text(a, R.id.selectPaperType));
        chooseIn(a, R.id.printDirectionLL, 0);
        // The first label has no leading space, unlike the others.
        assertEquals("横向", text(a, R.id.selectPrintDirection));
        chooseIn(a, R.id.printQualityLL, 1);
        assertEquals("中", text(a, R.id.selectPrintQuality));
        chooseIn(a, R.id.autoZoomLL, 4);
        assertEquals("拉伸全图", text(a, R.id.selectAutoZoom));
    }

    @Test
    public void aCustomPaperSizeIsTakenFromTheTwoFieldDialog() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        chooseIn(a, R.id.printSizeLL, 0);
        CustomEditText2Dialog custom = (CustomEditText2Dialog) ShadowDialog.getLatestDialog();
        custom.getEdittextWidth().setText("100");
        custom.getEdittextHeight().setText("150");
        tap(custom.findViewById(R.id.dialog_confirm_sure));
        // Item 0 of the size list opens the two-field dialog, and the label shows the entered
        // width and height in mm.
        assertEquals("用户自定义...100x150mm", text(a, R.id.selectPrintSize));
        assertTrue(!custom.isShowing());
        pickFile(a, "custom.png", png());
        Properties form = form(sendJob(a, "custom.png"));
        // A custom size is sent as paper size "0" with the entered width and length.
        assertEquals(Arrays.asList("0", "100", "150"), Arrays.asList(form.getProperty("dmPaperSize"), form.getProperty("dmPaperWidth"), form.getProperty("dmPaperLength")));
        chooseIn(a, R.id.printSizeLL, 1);
        // Choosing a listed size afterwards replaces the custom label.
        assertEquals("A5", text(a, R.id.selectPrintSize));
    }

    @Test
    public void theJobReachesTheServiceWithTheChosenOptionsAndTheFile() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        pickFile(a, "invoice.pdf", "%PDF-1.4 card".getBytes("UTF-8"));
        tap(a.findViewById(R.id.printNumAddTv));
        chooseIn(a, R.id.printSizeLL, 1);
        chooseIn(a, R.id.printColorLL, 1);
        File job = sendJob(a, "invoice.pdf");
        assertEquals("%PDF-1.4 card", new String(Files.readAllBytes(new File(job, "invoice.pdf").toPath()), "UTF-8"));
        Properties form = form(job);
        // Only the options changed above (copies 2, the size and colour at index 1) differ from
        // the first box's defaults. Width and length are empty for a listed paper size.
        String[][] expected = {{"deviceId", "CB1001"}, {"deviceKey", "k7Q2mX9"}, {"devicePort", "1"},
                {"printerModel", "EPSON L3150 Series"}, {"dmPaperSize", "11"}, {"dmOrientation", "1"}, {"dmCopies", "2"},
                {"dmDefaultSource", "7"}, {"dmColor", "1"}, {"dmMediaType", "1"}, {"dmPrintQuality", "-2"},
                {"jpAutoAlign", "z5"}, {"jpAutoScale", "4"}, {"dmPaperLength", ""}, {"dmPaperWidth", ""}};
        for (String[] field : expected) {
            // The field name is the assertion message, so a failure names the field.
            assertEquals(field[0], field[1], form.getProperty(field[0]));
        }
    }

    /** Taps 立即打印; the folder the stand-in kept the job in is found by the file sent. */
    static File sendJob(IntelligentPrintActivity a, String file) throws Exception {
        // Remembering the latest dialog lets the wait tell a new dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        // One second below the tap time leaves slack for file timestamps coarser than
        // milliseconds.
        long sent = System.currentTimeMillis() - 1000;
        tap(a.findViewById(R.id.print_now_tv));
        await(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("已发送给打印机", awaitAlert().getContentText());
        File job = null;
        // Every job folder that holds a file of this name and is new enough matches, and the last
        // one found wins. Tests therefore send distinct file names. The result is null if no
        // folder matches.
        for (File dir : new File(System.getProperty("card.print.jobs", "target/cardprint-jobs")).listFiles()) {
            if (new File(dir, file).lastModified() >= sent) {
                job = dir;
            }
        }
        return job;
    }

    /**
     * Parses the job.properties file the server wrote into the job folder.
     */
    static Properties form(File job) throws Exception {
        Properties form = new Properties();
        try (FileInputStream in = new FileInputStream(new File(job, "job.properties"))) {
            form.load(in);
        }
        return form;
    }

    @Test
    public void aJobWithoutAFileGetsNoTaskAndFails() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        // Printing with no file picked gets an error alert from the server.
        tap(a.findViewById(R.id.print_now_tv));
        SweetAlertDialog alert = awaitAlert();
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert.getAlerType());
        assertEquals("服务器参数错误，打印失败，请重试", alert.getContentText());
    }

    /** A printer with one orientation and fewer than four paper types starts at the first of each. */
    @Test
    public void aPrinterWithFewOptionsStartsAtTheFirstOfEach() throws Exception {
        saveBoxes(BOX_1);
        IntelligentPrintActivity a = openLoaded();
        Field params = IntelligentPrintActivity.class.getDeclaredField("mPrintParameterBean");
        params.setAccessible(true);
        // Gson keeps the JSON key order, so 标签 is the first paper type here and 纵向 the only
        // orientation.
        params.set(a, new Gson().fromJson("{\"data\":{\"Capabilities\":{\"Bins\":{\"纸盒\":7},\"Color\":{\"黑白\":1},"
                + "\"MediaTypes\":{\"标签\":272,\"普通纸\":1},\"Orientation\":{\"纵向\":1}}}}", PrintParameterBean.class));
        // initViewSelect sets the labels from mPrintParameterBean, which was replaced just above.
        call(a, "initViewSelect");
        assertEquals("纵向", text(a, R.id.selectPrintDirection));
        assertEquals("标签", text(a, R.id.selectPaperType));
    }

    /** The option dialogs read Gson's map text of a capability: labels at even places, values at odd. */
    @Test
    public void capabilityTextGivesLabelsValuesAndWholeNumbers() throws Exception {
        // The activity is set up with no boxes; it is only a receiver for the private methods.
        IntelligentPrintActivity a = Robolectric.buildActivity(IntelligentPrintActivity.class).setup().get();
        String media = "{光面纸=3.0, Photo Paper Pro Luster=260.0, 照片纸=258.0}";
        // "Photo Paper Pro Luster" is left out of the labels. The second label keeps the space
        // that followed its comma.
        assertEquals(Arrays.asList("光面纸", " 照片纸"), call(a, "getListData", media));
        // a hidden name takes its value with it
        assertEquals("258.0", call(a, "getListDataValue", media, 1));
        assertEquals("z7", call(a, "getListDataValue", "{左上=z1,右上=z7}", 1));
        // takeInteger is called with a null receiver, so the method must be static. It drops
        // trailing zeros and then a bare decimal point: "110.0000" gives "110", "2.50" gives
        // "2.5", and ".5" and "100" stay as they are.
        assertEquals("258", call(null, "takeInteger", "258.0"));
        assertEquals("110", call(null, "takeInteger", "110.0000"));
        assertEquals("2.5", call(null, "takeInteger", "2.50"));
        assertEquals("100", call(null, "takeInteger", "100"));
        assertEquals(".5", call(null, "takeInteger", ".5"));
        assertEquals("-2", call(null, "takeInteger", "-2.0"));
    }

    static Object call(IntelligentPrintActivity a, String name, Object... args) throws Exception {
        // Takes the first declared method with a matching name, whatever its parameter types, and
        // passes the arguments as given.
        for (Method m : IntelligentPrintActivity.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(a, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * An 8 by 8 solid red PNG, small enough to decode quickly as a picked file.
     */
    static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
