/*
 * Shows the page given by the "url" extra in a WebView with JavaScript on. A plain WebViewClient
 * is set, so links open inside the view rather than in another app. When an "ad" extra is present,
 * an interstitial ad is loaded, and its listener override calls showInterstitialAd. When Play
 * services are available, an optional "tracker" extra is appended to the string passed to the
 * tracker.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class WebViewActivity  extends Activity{
	/**
	 * Created only when the "ad" extra is present. showInterstitialAd relies on it not being null.
	 */
	private InterstitialAd interstitialAd;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_web_view);
	        
	        if (getIntent().getStringExtra("ad")!=null) {
	            interstitialAd = new InterstitialAd(this);
	            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	            AdRequest adRequest = new AdRequest.Builder().build();
	            // The listener override calls showInterstitialAd, so showing the ad depends on
	            // that callback and not on loadAd returning.
	            interstitialAd.setAdListener(new AdListener() {
	                @Override
	                public void a() {
	                    showInterstitialAd();
	                }
	            });
	            interstitialAd.loadAd(adRequest);
	        }
	        
	        String url=getIntent().getStringExtra("url");
	        // A null or empty url leaves the view blank, but the tracking below still runs.
	        if (url!=null && url.length()>0) {
	        	WebView myWebView = (WebView) findViewById(R.id.webViewFP);
	        	myWebView.setWebViewClient(new WebViewClient());
	        	WebSettings webSettings = myWebView.getSettings();
	            webSettings.setJavaScriptEnabled(true);

	        	myWebView.loadUrl(url);
	        }
	        
	      	if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())==ConnectionResult.SUCCESS) {
	    		String tracker=getIntent().getStringExtra("tracker");
	    		Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
	    		t.a("WebView"+(tracker!=null?tracker:""));
	    		t.send(new HitBuilders.AppViewBuilder().build());
	      	}
	    }
	    
	    /**
	     * Called from the ad listener set in onCreate, which only exists when interstitialAd was
	     * created.
	     */
	    public void showInterstitialAd() {
	        if (interstitialAd.a()) {
	            interstitialAd.b();
	        }
	    }

}
