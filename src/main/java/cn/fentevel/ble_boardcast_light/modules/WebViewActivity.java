package cn.fentevel.ble_boardcast_light.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fentevel.ble_boardcast_light.common.utils.DensityUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.BlackStyleBackTitleBar;

/**
 * Shows a page from the app's assets, such as privacy.html, under a title bar that takes the
 * page's title; the layout is built in code.
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String EXTRA_PAGE = "page";

    public static void open(Context context, String page) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BlackStyleBackTitleBar titleBar = new BlackStyleBackTitleBar(this);
        titleBar.setOnBackTitleListener(new BlackStyleBackTitleBar.OnBackTitleListener() {
            @Override
            public void onBack(BlackStyleBackTitleBar bar, ImageView backImageView) {
                // The bar's back action closes this screen.
                finish();
            }
        });
        WebView webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs once the WebView has read the page's title, so the bar takes the page's own
                // title.
                titleBar.setTitle(title);
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A fixed height: the bar's full-height back image would stretch a wrapping bar over the page.
        layout.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 48)));
        // A height of 0 with weight 1 gives the WebView all the height left below the fixed-height
        // bar.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra(EXTRA_PAGE));
    }
}
