package br.brineren.mp3.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the page of the "url" extra; the progress bar goes when the page has loaded.
 */
public class ShowUrlActivity extends Activity {

    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_url);
        progressBar = findViewById(R.id.show_url_progress);
        WebView webView = findViewById(R.id.show_url_web);
        webView.setWebViewClient(new ShowUrlWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
