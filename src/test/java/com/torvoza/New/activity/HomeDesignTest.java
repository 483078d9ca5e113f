/*
 * Robolectric tests that drive the design screen, opened through the hub by openHome, and check
 * its preview views, the printer command text in PrintModel.dataStr, its dialogs, toasts and
 * started screens. Each test begins logged in, with an API base URL whose port is closed. Tests
 * that need server answers point UserAction at a loopback ApiServer before opening Home, then poll
 * until Home finishes. Layout changes are made by editing the shared ViewConfig and posting a
 * RefreshViewEvent, or by clicking buttons. Each change is followed by idling the main looper, so
 * the redraw runs before the assertions.
 */
package com.torvoza.New.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.btprinter.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDesignTest extends HomeDesignTestBase {

    /**
     * Polls for up to 500 rounds of 20 ms (about 10 s), idling the main looper each round so that
     * network callbacks posted to the main thread get run. It returns once Home is finishing, or
     * quietly after the limit, leaving the assertions to fail.
     */
    private static void await(HomeActivity home) throws InterruptedException {
        for (int i = 0; i < 500 && !home.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void theStandInsAnswerLeadsToTheNotAuthorizedNotice() throws Exception {
        ApiServer api = ApiServer.onLoopback();
        pointApiAt(api.url());
        // Asking the server for a login code makes it issue one, and smsCode reads that code back.
        // Storing it with the same phone makes Home's login check send a pair the server accepts.
        ApiServiceSupport.getInstance().getUserAction().getLoginCode("13800000009", "1").execute();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("phone", "13800000009").putString("code", api.smsCode("13800000009")).commit();

        HomeActivity home = openHome();
        await(home);

        assertTrue(home.isFinishing());
        assertNotNull(started(home, UnAuthorizedActivity.class));
    }

    @Test
    public void aRefusedLoginLogsOut() throws Exception {
        // No code was requested here, so the server refuses the "123456" stored by the base setup.
        pointApiAt(ApiServer.onLoopback().url());

        HomeActivity home = openHome();
        await(home);

        assertEquals("验证码错误", toast());
        // The default of true means a missing key would fail the check, so Home must write false
        // explicitly.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_login", true));
        assertNotNull(started(home, LoginActivity.class));
    }

    @Test
    public void thePreviewAndThePrinterCommandFollowTheDesign() {
        // Not awaited: the closed port makes the login call fail at the network level, which Home
        // ignores.
        HomeActivity home = openHome();

        // No API answering: Home stays.
        assertFalse(home.isFinishing());
        assertTrue(Global.MAIN_VIEW_HEIGHT > 0);
        assertNull(HomeActivity.pagerView2);
        assertEquals(config().getViewWith(), HomeActivity.pagerView.getLayoutParams().width);
        // Default text: 7 + 6 + 7 characters, the name and phone of the signature, and the logo.
        assertEquals(20 + 5 + 11 + 1, HomeActivity.pagerView.getChildCount());
        assertEquals("示", ((TextView) HomeActivity.pagerView.getChildAt(0)).getText().toString());
        // The default design prints on 70 by 1000 mm paper.
        assertTrue(dataStr().contains("SIZE 70 mm,1000 mm\r\n"));

        // A second main text switches Home to the double preview: the static pagerView is cleared
        // and pagerView2 is twice as wide.
        config().mainText_2 = "某某某敬贺";
        config().pagerHeight = 2000;
        config().huabian = 3;
        config().yanwei = 1;
        config().cutline = true;
        EventBus.getDefault().post(new RefreshViewEvent());
        idle();

        assertNull(HomeActivity.pagerView);
        assertEquals(2 * config().getViewWith(), HomeActivity.pagerView2.getLayoutParams().width);
        // The 2000 set above is replaced by 1350, and the command's length is 2700 mm, twice the
        // stored value.
        assertEquals(1350, config().pagerHeight);
        assertTrue(dataStr().contains("SIZE 70 mm,2700 mm\r\n"));
        // Each flag set above adds its bitmap to the command: border style 3, cut line and tail.
        assertTrue(dataStr().contains("\"3.BMP\""));
        assertTrue(dataStr().contains("\"LINE.BMP\""));
        assertTrue(dataStr().contains("\"tail_701.BMP\""));
    }

    @Test
    public void permissionsAreAskedForOnOpening() {
        HomeActivity home = openHome();

        // assertArrayEquals is order-sensitive, so the three permissions must be requested in
        // exactly this order.
        assertEquals(20001, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void smartLayoutCompressesOrAsksForLongerPaper() {
        HomeActivity home = openHome();

        // Text with '/' and '*' row markers fits once smart layout sets calculateType to 2 and
        // squeezes the vertical scale below 1, without any dialog.
        config().mainText = "/一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十*一/";
        click(home, R.id.btn_zidong);

        assertEquals(2, (int) Global.calculateType);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("zidongpaiban", false));
        assertTrue(HomeActivity.scaleY_1 < 1f && HomeActivity.scaleY_1 > 0.75f);
        assertNull(ShadowDialog.getLatestDialog());

        // Thirty plain characters with two more clicks should end in the too-much-text dialog
        // rather than compression.
        config().mainText = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        click(home, R.id.btn_zidong);
        click(home, R.id.btn_zidong);

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您编辑的文字较多，为了能正常打印，请增加纸长或减少文字数量后再试", dialog.getContentText());
    }

    @Test
    public void horizontalModeTurnsTheTextAndBlocksEditing() {
        HomeActivity home = openHome();

        click(home, R.id.btn_hengban);

        assertTrue(Global.isHeng);
        assertEquals(90f, HomeActivity.pagerView.getChildAt(0).getRotation(), 0f);
        assertTrue(dataStr().contains(",\"HANZI.TTF\",90,"));
        click(home, R.id.btn_test);
        assertEquals("横板状态下不允许编辑", toast());
        // Because editing was refused, no request to start the editor was recorded.
        assertNull(started(home, TextSettingActivity.class));
    }

    @Test
    public void zoomInAndOutDownToTheWholePage() {
        HomeActivity home = openHome();

        click(home, R.id.btn_fangda);
        click(home, R.id.btn_fangda);
        // Each zoom step is 0.2, so two steps give 1.4.
        assertEquals(1.4f, HomeActivity.powerFullLayout.getScaleX(), 0.001f);
        click(home, R.id.btn_suoxiao);
        click(home, R.id.btn_suoxiao);
        click(home, R.id.btn_suoxiao);
        // Three steps down from 1.4 would reach 0.8, but the scale stops at 1.0, the whole page.
        assertEquals(1.0f, HomeActivity.powerFullLayout.getScaleY(), 0.001f);

        // A pinch: the span of two fingers goes from 160 to 200, where the detector starts, and
        // in five moves on to 300, so the page grows 1.5 times.
        HomeActivity.powerFullLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 150, 0));
        // The pointer index 1 is shifted into the action, so this is the second finger going down.
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200);
        for (int x = 240; x <= 340; x += 20) {
            fingers(MotionEvent.ACTION_MOVE, x);
        }
        // The scale is measured from the span at which the detector starts: 300 / 200 = 1.5, not
        // 300 / 160.
        assertEquals(1.5f, HomeActivity.powerFullLayout.getScaleX(), 0.001f);
    }

    @Test
    public void aPinchBelowTheWholePageSnapsBackAndTheNextStepStartsFromIt() {
        HomeActivity home = openHome();

        // The span goes from 520 to 480, where the detector starts, and on to 240: half size.
        HomeActivity.powerFullLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 150, 0));
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 560);
        // Spans run from 480 down to 240, so the gesture asks for 240 / 480 = 0.5.
        for (int x = 520; x >= 280; x -= 40) {
            fingers(MotionEvent.ACTION_MOVE, x);
        }
        fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 280);
        assertEquals(1.0f, HomeActivity.powerFullLayout.getScaleX(), 0.001f);
        click(home, R.id.btn_fangda);
        // One step in from the snapped 1.0 gives 1.2, not 0.5 + 0.2.
        assertEquals(1.2f, HomeActivity.powerFullLayout.getScaleX(), 0.001f);
    }

    /** An event of two fingers on the preview's row 150, the first at x 40 and the second at x. */
    private static void fingers(int action, float x) {
        // Only the second pointer needs an id set; the first keeps the default 0.
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        p[1].id = 1;
        c[0].x = 40;
        c[1].x = x;
        c[0].y = c[1].y = 150;
        // The event is dispatched straight to the zoomable layout, so the activity's own touch
        // handling is bypassed.
        HomeActivity.powerFullLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void theDesignIsSavedAsATemplate() throws Exception {
        HomeActivity home = openHome();
        config().mainText = "新春快乐";
        config().pagerWith = 80;
        config().cutline = true;

        click(home, R.id.btn_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog's positive button is what writes the row; cancelling would not.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("保存成功,请到模板中查看", toast());
        List<ConfigData> rows = DatabaseHelper.getHelper(home).getConfigDao().queryForAll();
        // Exactly one row is expected, so a single save must insert a single copy of the design.
        assertEquals(1, rows.size());
        assertEquals("新春快乐", rows.get(0).getMainText());
        assertEquals(80, rows.get(0).getPagerWith());
        assertTrue(rows.get(0).isCutline());
    }

    @Test
    public void myReturnsToTheHub() {
        HomeActivity home = openHome();

        // This entry finishes Home, which leaves the hub that opened it showing.
        click(home, R.id.btn_wode);

        assertTrue(home.isFinishing());
    }
}
