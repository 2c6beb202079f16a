package br.brineren.mp3.musicplayer;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowUrlWebViewClient extends WebViewClient {
   final ShowUrlActivity activity;

   ShowUrlWebViewClient(ShowUrlActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The progress bar stops taking layout space once the page has loaded.
      this.activity.progressBar.setVisibility(View.GONE);
   }
}
