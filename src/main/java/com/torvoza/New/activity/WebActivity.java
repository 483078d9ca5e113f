/*
 * Shows one web page in a WebView, with the address and heading read from the intent extras "url"
 * and "title". When no url is given, a fixed site loads instead. initView depends on the url read
 * in getIntentData and on the views bound in loadXml, so those two steps must run first. Back
 * actions step back through the page history before the screen closes. A nested WebViewClient
 * hands certain payment and app-start links to other apps and cancels every load that hits an SSL
 * error.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.cpic.team.basetools.utils.ToastUtils;

public class WebActivity extends BaseActivity {

    /**
     * The "url" extra, or null when the extra is absent. initView treats null as a request for the
     * fallback page.
     */
    private String url;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.cancle)
    TextView cancle;

    @BindView(R.id.right)
    TextView right;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

        url = getIntent().getStringExtra("url");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Makes WebViews draw the whole document, not only the visible part, so a capture such
            // as the drawing cache enabled in initView can cover content off screen. The setting
            // applies to the whole process and must be made before any WebView is created.
            WebView.enableSlowWholeDocumentDraw();
        }
        StatusBarUtil.setStatusTextColor(false, this);

    }

    @Override
    protected void loadXml() {

        StatusBarUtil.setStatusTextColor(false, this);
        setContentView(R.layout.activity_web);
        // Views must be bound before the title line below, which would otherwise reach a null
        // field.
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));

    }

    @Override
    protected void initView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js功能
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File access is on, but pages loaded from file URLs still cannot read other file URLs
            // or content from other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setDrawingCacheEnabled(true);
// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Every resource is fetched from the network, so pages are never served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages load no HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Link clicks and SSL errors go through the nested client below.
        webView.setWebViewClient(new LinkHandlingWebViewClient());
        //加载需要显示的网页
        if (url != null) {
            webView.loadUrl(url);
            // Only this exact address adds the right-hand button. Tapping it shows a toast and
            // closes the screen, whatever state the page is in.
            if (url.equals("http://192.168.188.188/wifi")) {
                right.setText("配网完成");
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("已完成配网，手机可切换连接其他WiFi");
                        finish();
                    }
                });
            }
        } else {
            webView.loadUrl("http://www.baidu.com");

        }
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses onBackPressed, so the arrow steps back through the page history before
                // closing.
                onBackPressed();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen at once and skips the page history.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With two pages visited, the first back press returns to the first page and the second
        // press closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back and consumes the key. Back without history closes the screen
        // and returns false. Every other key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK )
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields again after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Decides for each link whether the WebView loads it or another app handles it.
     */
    private class LinkHandlingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with either payment prefix are opened with ACTION_VIEW. If no app can take
            // them, a toast is shown and returning false lets the WebView try the URL itself.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(in);
                    return true;
                } catch (Exception e) {
                    ToastUtils.showFailedToast("没有安装微信哦");
                    return false;
                }
            } else if (url.contains("platformapi/startapp")) {
                try {
                    // Parses intent: URIs. Adding BROWSABLE and clearing the component and
                    // selector stop the page from naming a specific target component. Once the
                    // app is started the WebView does not load the URL itself.
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // A URI that cannot be parsed, or one that no app can open, falls through to
                    // return false, so the WebView loads the link itself.
                    e.printStackTrace();
                }
            }
            // Every other link loads inside the WebView.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any page whose certificate check fails stops loading, and the user is not asked
            // whether to continue.
            handler.cancel();
        }
    }
}
