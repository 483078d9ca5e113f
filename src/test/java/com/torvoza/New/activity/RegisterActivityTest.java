/*
 * Drives the registration screen the way the login screen opens it, for both account types, and
 * checks its prompts, the verification-code round trip and where a finished registration leads.
 * Each test builds LoginActivity, clicks one of its register buttons and builds RegisterActivity
 * from the intent that click queued, so the type extra comes from the real caller. Codes are read
 * back with api.smsCode for the number they were sent to and typed into the form. Each await holds
 * the test until the asynchronous request it started has shown its result.
 */
package com.torvoza.New.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountTestBase {

    /**
     * As LoginActivity opens it: register_m gives type "1" (merchant), register_p type "2" (operator).
     */
    private RegisterActivity openFromLogin(boolean merchant) {
        // setup() runs the full create, start and resume cycle, so the register buttons are bound
        // and can be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        (merchant ? login.register_m : login.register_p).performClick();
        // getNextStartedActivity takes the queued intent without launching it, and passing it on
        // keeps the type extra exactly as LoginActivity set it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    // Merchant: the code goes to phone_o, which machinecodelogin checks
    @Test
    public void merchantRegistersWithTheCodeSentToItsPhone() {
        RegisterActivity register = openFromLogin(true);
        assertEquals("商户注册", register.title.getText().toString());
        // With the phone field still empty, asking for a code only toasts the phone prompt.
        register.registerGetCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        register.phoneO.setText("13922220001");
        register.registerGetCode.performClick();
        // Waiting for the countdown text shows the code request has come back before the form is
        // submitted.
        await(() -> register.registerGetCode.getText().toString().endsWith("s重新获取"));
        // Submission checks fields in order: an empty m_code gives the incomplete-info toast
        // first, and only once it is filled does the empty code give the code prompt.
        register.btnLogin.performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        register.mCode.setText("M-0002");
        register.btnLogin.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        register.registerCode.setText(api.smsCode("13922220001"));
        register.btnLogin.performClick();
        // Registration finishes the screen asynchronously, and the screen it started is then read
        // from the finished activity.
        await(register::isFinishing);
        assertEquals(UnAuthorizedActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    // Operator: the code goes to the merchant's phone in m_code, which merchantreglogin checks,
    // and the finished registration closes the login screen behind it
    @Test
    public void operatorRegistersWithTheCodeSentToTheMerchant() {
        // Built inline rather than through openFromLogin so the test keeps a handle on the login
        // screen and can check it closes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.register_p.performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("操作员注册", register.title.getText().toString());
        // For operators the second field asks for the merchant's phone, and that number, not
        // phoneO, receives the code.
        assertEquals("商户手机号", register.mCode.getHint().toString());

        register.phoneO.setText("op-7");
        register.mCode.setText("13922220002");
        register.registerGetCode.performClick();
        // No countdown is awaited here; a code existing for the merchant's number is what marks
        // the request done.
        await(() -> api.smsCode("13922220002") != null);
        register.registerCode.setText(api.smsCode("13922220002"));
        register.btnLogin.performClick();
        await(register::isFinishing);
        // The login screen behind the form is closed as well.
        assertTrue(login.isFinishing());
        assertEquals(UnAuthorizedActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    // A code issued to another number is refused with the server's message
    @Test
    public void aCodeOfAnotherNumberIsRefused() {
        RegisterActivity register = openFromLogin(true);
        register.phoneO.setText("13922220003");
        register.registerGetCode.performClick();
        await(() -> api.smsCode("13922220003") != null);
        // The number is changed after the code was issued, so the code submitted belongs to
        // ...0003 while the form names ...0004.
        register.phoneO.setText("13922220004");
        register.mCode.setText("M-0003");
        register.registerCode.setText(api.smsCode("13922220003"));
        register.btnLogin.performClick();
        // The screen stays open after the server's refusal, so the user can correct the form.
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void helpLinkOpensTheHelpPage() {
        RegisterActivity register = openFromLogin(false);
        // The tips link starts WebActivity with the page title and url as extras.
        register.tips.performClick();
        Intent web = shadowOf(register).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("帮助", web.getStringExtra("title"));
        assertEquals("https://forum.example/thread-10.htm", web.getStringExtra("url"));
    }
}
