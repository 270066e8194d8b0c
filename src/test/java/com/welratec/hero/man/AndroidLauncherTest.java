/*
 * Drives AndroidLauncher under Robolectric and checks its view layout, its replies to the game's
 * message ids, its lifecycle and its back-button quit dialog. Each test gets a freshly set-up
 * activity from open(). The send and back helpers drain the main looper so that queued UI changes
 * land before assertions run. The root layout is expected to hold the game surface at index 0 and
 * the banner at index 1.
 */
package com.welratec.hero.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private ViewGroup layout;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		// The activity's own root is the first child of android.R.id.content, and the tests index
		// its children directly, so reordering them breaks every helper.
		layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
	}

	private View send(int id) {
		launcher.sendMessage(id);
		// The effects of sendMessage are posted to the main thread, so the looper must be drained
		// before the banner's visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		return layout.getChildAt(1);
	}

	@Test
	public void opensWithTheGameAndAHiddenBanner() {
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
	}

	@Test
	public void answersTheGamesMessages() {
		assertEquals(View.VISIBLE, send(114).getVisibility());
		assertEquals(View.VISIBLE, send(999).getVisibility());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertEquals(View.GONE, send(111).getVisibility());
		send(119);
		Intent rate = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.welratec.hero.man", rate.getDataString());
		send(121);
		assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
		// From here an intent starts only if some activity resolves it, and none is registered, so
		// the second 121 must start nothing while leaving the launcher running.
		shadowOf(launcher.getApplication()).checkActivities(true);
		send(121);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertFalse(launcher.isFinishing());
		send(123);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void goesThroughItsLifecycle() {
		controller.pause().resume().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog back(int button) {
		launcher.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void backAsksBeforeQuitting() {
		// As asserted below, positive dismisses the dialog and keeps playing, neutral opens the
		// store page and negative finishes the launcher.
		AlertDialog dialog = back(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Quit game?", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Hero Man"));
		assertFalse(dialog.isShowing());
		assertFalse(launcher.isFinishing());
		back(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/details?id=com.welratec.hero.man",
				shadowOf(launcher).getNextStartedActivity().getDataString());
		back(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(launcher.isFinishing());
	}
}
