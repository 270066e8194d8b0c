/*
 * Shows an interstitial before the game starts: onCreate begins loading it and starts a timer.
 * When the timer ends, the ad is shown if it has loaded; otherwise AndroidLauncher starts at once.
 * Closing the ad also starts AndroidLauncher, and both paths finish this activity, so back does
 * not return to it.
 */
package com.welratec.hero.man;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {

	private InterstitialAd interstitialAd;

	private final String admobIdFull = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

	private void loadFullAdmob() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(admobIdFull);
		interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				Intent intent = new Intent(Splash.this, AndroidLauncher.class);
				Splash.this.startActivity(intent);
				Splash.this.finish();
			}
		});
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
	}

	private void showFullAdmob() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent intent = new Intent(Splash.this, AndroidLauncher.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadFullAdmob();
		// onFinish fires after 2800 ms, and the 1000 ms ticks do nothing.
		new CountDownTimer(2800, 1000) {
			public void onTick(long millisUntilFinished) {
			};

			public void onFinish() {
				showFullAdmob();
			};
		}.start();
	}
}
