// Stand-in for the Google Mobile Ads SDK's AdView: a grey banner with the word "Ad" once loadAd ran.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize = AdSize.SMART_BANNER;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    // The stand-in serves one banner for every unit.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // The banner holds no loader or web view to release.
    public void destroy() {
    }

    public void loadAd(AdRequest request) {
        // A smart banner spans the screen's width.
        setMinWidth(getResources().getDisplayMetrics().widthPixels);
        setMinHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
