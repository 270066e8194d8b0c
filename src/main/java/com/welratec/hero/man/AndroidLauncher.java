/*
 * Hosts the libGDX game ChickenWorld in a full-screen activity and lays an AdMob banner over it,
 * while keeping a separate interstitial ad loaded. The game calls back through IHandler:
 * sendMessage queues an integer code, and handleMessage maps each code to showing or hiding the
 * banner, showing an ad, opening a store link or finishing the activity. onCreate builds the
 * banner view and the interstitial once, and the handlers and lifecycle callbacks reuse them. The
 * back key opens a quit dialog instead of closing at once.
 */
package com.welratec.hero.man;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.google.utils.XmApi;

public class AndroidLauncher extends AndroidApplication implements IHandler {

	public static Tracker tracker;

	private RelativeLayout mainLayout;

	private InterstitialAd interstitialAd;
	private AdView mAdView;
	private final String admobId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	private final String admobIdBanner = "YOUR_ADMOB_BANNER_UNIT_ID";

	private ChickenWorld chickenWorld;

	public static final int SHOW_BANNER_CENTER = 1;
	public static final int HIDE_BANNER = 2;
	public static final int SHOW_BANNER_BOTTOM = 3;
	public static final int SHOW_BANNER_TOP = 4;
	public static final int INIT_BANNER = 5;
	public static final int LOAD_REVMOB = 6;
	public static final int LOAD_ADMOB = 7;

	// Message codes are sent by the game through sendMessage.
	private Handler handler = new Handler() {
		// The Handler is built with no looper argument, so it binds to the thread that constructs
		// the activity, which is the main thread. View changes requested from another thread
		// therefore run on the UI thread. Codes with no branch here, such as 126 or 127, do
		// nothing.
		@Override
		public void handleMessage(Message msg) {
			// Several codes share one action: 111, 112, 113, 115 and 124 hide the banner, and 114,
			// 117 and 118 show it.
			if (msg.what == 111) {
				hideBanner();
			} else if (msg.what == 112) {
				hideBanner();
			} else if (msg.what == 113) {
				hideBanner();
			} else if (msg.what == 114) {
				showBanner();
			} else if (msg.what == 115) {
				hideBanner();
			} else if (msg.what == 117) {
				showBanner();
			} else if (msg.what == 118) {
				showBanner();
			} else if (msg.what == 116) {
				dispose();
			} else if (msg.what == 119) {
				rateGame();
			} else if (msg.what == 120) {
				shareFacebook();
			} else if (msg.what == 121) {
				loadMoreGames();
			} else if (msg.what == 122) {
				buyGame();
			} else if (msg.what == 123) {
				exitAds();
			} else if (msg.what == 124) {
				hideBanner();
			} else if (msg.what == 128) {
				loadFullAdmob();
			} else if (msg.what == 125) {
				// An ad is shown only once it has finished loading. Otherwise this call just
				// starts a new request, so the ad can appear on a later 125.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					loadFullAdmob();
				}
			}
		}
	};

	@Override
	public void sendMessage(int id) {
		// Returns at once; the action runs later on the handler's thread, in the order the codes
		// were sent.
		handler.sendEmptyMessage(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, where the window's features become fixed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		mainLayout = new RelativeLayout(this);

		chickenWorld = new ChickenWorld(this);
		
		// libGDX builds the rendering view around the game without making it the content view, so
		// it can sit inside mainLayout beside the banner.
		View gameView = initializeForView(chickenWorld);

		mAdView = new AdView(this);
		mAdView.setAdUnitId(admobIdBanner);
		mAdView.setAdSize(AdSize.BANNER);

		AdRequest request = new AdRequest.Builder().build();
		// The request starts now but the view stays GONE, so an ad can already be loaded when the
		// game first sends a show code.
		mAdView.loadAd(request);
		mAdView.setBackgroundColor(Color.TRANSPARENT);
		mAdView.setVisibility(View.GONE);

		// The game view is added before the banner, so the banner draws on top of it, pinned to
		// the top edge and centred horizontally.
		mainLayout.addView(gameView);

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(mAdView, lParams);

		setContentView(mainLayout);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(admobId);
		loadFullAdmob();

		XmApi.onCreate(this);
	}

	@Override
	public void onBackPressed() {
		// This replaces the default back action of finishing the activity; only the dialog's Quit
		// button finishes it.
		showQuitDialog(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		XmApi.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAdView != null) {
			mAdView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		sendMessage(116);
		super.onDestroy();
		if (mAdView != null) {
			mAdView.destroy();
		}
	}

	public void dispose() {
		if (mAdView != null) {
			mAdView.destroy();
			Gdx.app.log("AdsManager", "admob destroyed");
		}
	}
	
	private void showQuitDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Quit game?");
		String appName = this.getResources().getString(R.string.app_name);
		builder.setMessage("If you enjoy using " + appName
				+ ", please take a moment to rate it. Thanks for your support!");
		// The Cancel label sits on the positive button. AlertDialog buttons dismiss the dialog
		// after their listener runs, so Rate also closes it.
		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				final String packageName = context.getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("Quit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AndroidLauncher.this.finish();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	private void showBanner() {
		Gdx.app.log("MrTocAndroid", "showing banner bottom");
		if (mAdView != null) {
			mAdView.setVisibility(View.VISIBLE);
		}
	}

	private void hideBanner() {
		Gdx.app.log("MrTocAndroid", "removing banner");
		if (mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
	}

	@Override
	public void trackScreen(String screenName) {
	}

	@Override
	public void sendEvent(String eventName) {
	}

	private void rateGame() {
		// This uses the market: scheme with the same package name, not the https link used by the
		// quit dialog.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
		startActivity(intent);
	}

	private void loadFullAdmob() {
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);

		// Each call replaces the listener. onAdClosed calls back into this method, so a fresh
		// interstitial starts loading right after each one is dismissed. A failed load is not
		// retried here.
		interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				loadFullAdmob();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			};
		});
	}

	private void shareFacebook() {
	}

	private void loadMoreGames() {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse(""));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	private void buyGame() {

	}

	/**
	 * Code 123 ends the activity without showing any ad.
	 */
	private void exitAds() {
		finish();
	}
}
