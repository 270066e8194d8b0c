/*
 * Checks that Splash starts AndroidLauncher and finishes itself once 2800 ms pass on its main
 * looper. It then builds the launcher from that same intent to show it can start.
 */
package com.welratec.hero.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void startsTheGameAfterTheAd() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// This simulated time must cover the splash's delay, or no started intent is found.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AndroidLauncher.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Robolectric.buildActivity(AndroidLauncher.class, next).setup();
	}
}
