/*
 * Drives LoginActivity under Robolectric through its first-run privacy dialog, the agreement
 * links, the code button and its countdown, the login button's field checks and the three login
 * modes. It uses the api, loggedIn, prefs, await and awaitToast that come from the base class.
 * Each test builds a fresh activity with start() and reads what it shows or starts through
 * Robolectric shadows. Where an answer comes from the api, the test polls with await until the
 * screen changes. The two private helpers check which WebActivity page an intent opens and whether
 * a text is visible anywhere in a view tree.
 */
package com.torvoza.New.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.torvoza.New.Model.FinishRegisterEvent;
import com.torvoza.btprinter.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    private LoginActivity start() {
        // setup() takes the activity through create, start and resume until it is visible, which
        // is the point where the privacy dialog is expected to be showing.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Only the component's class name is compared, so the intent's package is not checked; the
     * title and url are read from the "title" and "url" string extras.
     */
    private static void assertOpensWeb(Intent intent, String title, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void privacyNoticeShowsWithTwoLinksAndAgreeClosesIt() {
        LoginActivity login = start();
        // getLatestDialog returns the most recently shown dialog, which right after start() must
        // be the privacy notice; if no dialog was shown, the calls below fail on null.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView content = notice.findViewById(R.id.tv_content);
        // The notice text is a Spanned whose URLSpans are its clickable links;
        // agreementLinksOpenTheirPages indexes links[0] and links[1], so it relies on this count
        // of two.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals(2, links.length);

        notice.findViewById(R.id.tv_agree).performClick();
        assertFalse(notice.isShowing());
        // Agreeing only dismisses the dialog, and the activity keeps running, unlike the cancel
        // path in the next test.
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancellingThePrivacyNoticeClosesTheLoginScreen() {
        LoginActivity login = start();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Cancelling both dismisses the dialog and finishes the activity, so the form can't be
        // reached without agreeing.
        notice.findViewById(R.id.tv_cancle).performClick();
        assertFalse(notice.isShowing());
        assertTrue(login.isFinishing());
    }

    // The two agreement links under the form and the links inside the notice
    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = start();
        login.agreement.performClick();
        // getNextStartedActivity removes and returns the oldest unread started intent, so each
        // click is followed by exactly one read to keep the clicks and intents paired.
        assertOpensWeb(shadowOf(login).getNextStartedActivity(), "用户协议", "https://company.example/terms/33-cn.html");
        login.agreement2.performClick();
        assertOpensWeb(shadowOf(login).getNextStartedActivity(), "隐私申明", "https://company.example/download/14-cn.html");

        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // The notice's links come in the opposite order to the buttons: the first span opens the
        // same page as agreement2 and the second the same page as agreement.
        links[0].onClick(content);
        assertOpensWeb(shadowOf(login).getNextStartedActivity(), "隐私申明", "https://company.example/download/14-cn.html");
        links[1].onClick(content);
        assertOpensWeb(shadowOf(login).getNextStartedActivity(), "用户协议", "https://company.example/terms/33-cn.html");
    }

    @Test
    public void requestingACodeStartsTheCountdown() {
        LoginActivity login = start();
        // With the phone field empty, the button only shows a toast, and no code is requested.
        login.registerGetCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        login.phoneP.setText("13911110001");
        login.registerGetCode.performClick();
        // await polls until the label ends with the countdown suffix; only then is it checked that
        // the api issued a code for this phone.
        await(() -> login.registerGetCode.getText().toString().endsWith("s重新获取"));
        assertNotNull(api.smsCode("13911110001"));
        // While the countdown runs the button can't be clicked, which blocks a second request.
        assertFalse(login.registerGetCode.isClickable());

        // Moving the main looper's clock ahead by 61 seconds lets the countdown run out, after
        // which the label and clickability are back to their starting state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", login.registerGetCode.getText().toString());
        assertTrue(login.registerGetCode.isClickable());
    }

    // The checks in their order, each mode's extra field included
    @Test
    public void loginChecksTheFieldsInOrder() {
        LoginActivity login = start();
        // Each press fails on the first missing field, so every toast below is the check that
        // comes next in order.
        login.btnLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.phoneP.setText("13911110002");
        login.btnLogin.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login.registerCode.setText("123456");
        // Mode M adds a required machine-code field, checked after the verification code.
        login.rbLoginM.setChecked(true);
        login.btnLogin.performClick();
        assertEquals("请输入机器码", ShadowToast.getTextOfLatestToast());
        // Checking mode O changes the hint of phoneP and adds phoneO as a required field, checked
        // next.
        login.rbLoginO.setChecked(true);
        assertEquals("请输入代理商的手机号", login.phoneP.getHint().toString());
        login.btnLogin.performClick();
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        login.phoneO.setText("13911110003");
        login.btnLogin.performClick();
        // With every field filled, the agreement checkbox is the last check, so its toast comes
        // only after all the field toasts.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
    }

    // A wrong code gets the server's message and the screen stays
    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity login = start();
        login.phoneP.setText("13911110004");
        login.registerGetCode.performClick();
        await(() -> api.smsCode("13911110004") != null);
        // Types whichever of two fixed codes differs from the one sent, so the code is always
        // wrong: if the sent code is "000000", "111111" is typed, and otherwise "000000".
        String wrong = api.smsCode("13911110004").equals("000000") ? "111111" : "000000";
        login.registerCode.setText(wrong);
        login.checkBox.setChecked(true);
        login.btnLogin.performClick();
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());
        // The failed login leaves the is_login flag unset and the screen open.
        assertFalse(prefs().getBoolean("is_login", false));
    }

    // In each mode the right code reaches the authorization answer, which the stand-in refuses
    @Test
    public void theRightCodeInEachModeReachesTheUnauthorizedNotice() {
        // Each pass builds a new activity and checks one mode; phoneP, mCode and phoneO are all
        // filled, so whichever mode is on finds its required fields set.
        int[] modes = {R.id.rb_login_p, R.id.rb_login_m, R.id.rb_login_o};
        for (int i = 0; i < modes.length; i++) {
            LoginActivity login = start();
            login.rgLogin.check(modes[i]);
            // Each pass uses its own phone (…0020, …0021, …0022), so api.smsCode(phone) can't
            // return the code from an earlier pass.
            String phone = "1391111002" + i;
            login.phoneP.setText(phone);
            login.mCode.setText("M-0001");
            login.phoneO.setText("13911110030");
            login.registerGetCode.performClick();
            await(() -> api.smsCode(phone) != null);
            login.registerCode.setText(api.smsCode(phone));
            login.checkBox.setChecked(true);
            login.btnLogin.performClick();
            // A correct code finishes the activity and starts UnAuthorizedActivity, while is_login
            // stays false because authorization is refused.
            await(login::isFinishing);
            assertEquals(UnAuthorizedActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertFalse(prefs().getBoolean("is_login", false));
        }
    }

    @Test
    public void aLoggedInStateSkipsToTheMenu() {
        // With a stored login, the activity finishes during setup, opens MenuActivity and never
        // shows the privacy dialog.
        loggedIn("13800000000");
        LoginActivity login = start();
        assertTrue(login.isFinishing());
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // A finished registration closes the login screen behind it
    @Test
    public void finishRegisterEventClosesTheLoginScreen() {
        LoginActivity login = start();
        // The assertion comes straight after post, so it expects the subscriber to have finished
        // the activity before post returns.
        EventBus.getDefault().post(new FinishRegisterEvent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unauthorizedNoticeShowsItsText() {
        UnAuthorizedActivity notice = Robolectric.buildActivity(UnAuthorizedActivity.class).setup().get();
        // The message is searched for in the whole window rather than in one known view.
        assertTrue(textShown(notice.getWindow().getDecorView(), "您的账号尚未授权，请联系商家授权后使用"));
    }

    /**
     * Searches the view tree depth first. A TextView with exactly this text decides its branch by
     * isShown(), so a matching view that is hidden gives false there and the search goes on among
     * the remaining siblings.
     */
    private static boolean textShown(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (textShown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
