/*
 * Activity that shows an uploaded post image in a zoomable WebView, with detail text from the
 * launching intent's "url" and "detail" extras. A banner ad is added when the device is connected.
 * The page address is App.UPLOADS_URL + "/posts/" + the url extra, so a url extra of "a.jpg" loads
 * UPLOADS_URL/posts/a.jpg.
 */
package com.melnovex.laapata;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class MapActivity extends FragmentActivity {
    private TextView text;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail);
         text = findViewById(R.id.post_detail);
         Intent intent = getIntent();
         final String url = intent.getStringExtra("url");
         String detail = intent.getStringExtra("detail");
         WebView webView=findViewById(R.id.image_webview);
         // An initial scale of 1 percent, together with overview mode and a wide viewport, starts
         // the page zoomed out to fit its width.
         webView.setInitialScale(1);
         webView.getSettings().setLoadWithOverviewMode(true);
         webView.getSettings().setUseWideViewPort(true);
         webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
         webView.setScrollbarFadingEnabled(false);
         webView.getSettings().setDisplayZoomControls(true);
         webView.getSettings().setBuiltInZoomControls(true);
         webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
         // UPLOADS_URL is read at this moment, so it reflects the Remote Config value only if
         // App's fetch has completed.
         webView.loadUrl(App.UPLOADS_URL+"/posts/"+url);
         text.setText(detail);

         if (NetworkCheck.IsConnected(this)) {
             RelativeLayout mAdContainer = findViewById(R.id.adMobView);
             Utill.showBannerAds(mAdContainer, this);
         }
    }

}
