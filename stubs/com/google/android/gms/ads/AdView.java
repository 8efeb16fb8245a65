// Stand-in for Google Mobile Ads' banner view (ad service, not rebuilt): an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Wraps its content, which is none: no height unless the layout gives one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * This stub only logs, unlike Google's AdView, which requests and shows a banner ad.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "banner requested");
    }
}
