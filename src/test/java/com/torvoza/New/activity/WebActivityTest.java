/*
 * Robolectric tests of WebActivity launched with "title" and "url" extras: the title text, the URL
 * handed to the WebView as read back through Robolectric's shadow, the back and cancle buttons
 * finishing the screen, a volume key leaving it open, and mixed content never being allowed.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.torvoza.New.ClickDebounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * ClickDebounce is reset through a static call before each test, so every test starts its
     * clicks from the same state.
     */
    @Before
    public void clicksOn() {
        ClickDebounce.reset();
    }

    private static WebActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleAndLoadsTheUrlAndBackCloses() {
        WebActivity web = open("用户协议", "https://company.example/terms/33-cn.html");
        assertEquals("用户协议", web.title.getText().toString());
        assertEquals("https://company.example/terms/33-cn.html", shadowOf(web.webView).getLastLoadedUrl());
        web.back.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void cancelCloses() {
        WebActivity web = open("帮助", "https://forum.example/thread-10.htm");
        web.cancle.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aVolumeKeyLeavesThePageOpen() {
        WebActivity web = open("帮助", "https://forum.example/thread-10.htm");
        // Only a key-down for volume up is sent, and the test checks nothing but that the page
        // stays open.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
    }

    @Test
    public void aSecurePageLoadsNoPlainHttpSubresources() {
        WebActivity web = open("用户协议", "https://company.example/terms/33-cn.html");
        // MIXED_CONTENT_NEVER_ALLOW means an https page loads no http images, scripts or frames.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
    }
}
