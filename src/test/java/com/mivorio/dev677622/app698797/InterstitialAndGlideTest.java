package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** InterstitialHelperBase and its audio receiver, and the Glide module. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAndGlideTest {

	static final class Helper extends InterstitialHelperBase {
		final int state;
		final boolean ready;
		int runs;

		Helper(int state, boolean ready) {
			this.state = state;
			this.ready = ready;
		}

		@Override protected boolean isAvailableFor(Activity activity) { return true; }
		@Override protected int getState() { return state; }
		@Override protected boolean isReady() { return ready; }
		@Override protected boolean isLoaded() { return ready; }

		/** Runs after the request, after the shown callback and after the closed one. */
		String runsAt() {
			requestInterstitial(() -> runs++);
			String at = "" + runs;
			onInterstitialShown();
			at += runs;
			onInterstitialClosed();
			return at + runs;
		}
	}

	@Test
	public void storedActionRunsOnceAtTheTimingGiven() {
		assertEquals("111", new Helper(ActionTiming.IMMEDIATE, true).runsAt());
		assertEquals("111", new Helper(ActionTiming.AFTER_REQUEST, true).runsAt());
		assertEquals("011", new Helper(ActionTiming.ON_SHOWN, true).runsAt());
		assertEquals("011", new Helper(ActionTiming.ON_SHOWN_OR_CLOSED, true).runsAt());
		assertEquals("111", new Helper(ActionTiming.ON_SHOWN, false).runsAt());
		Helper closedOnly = new Helper(ActionTiming.ON_SHOWN_OR_CLOSED, true);
		closedOnly.requestInterstitial(() -> closedOnly.runs++);
		closedOnly.onInterstitialClosed();
		assertEquals(1, closedOnly.runs);
	}

	@Test
	public void audioReceiverTakesAPausedItemOnlyWhileOneIsAwaited() {
		AudioItem earlier = AudioItem.CREATOR.createFromParcel(null);
		InterstitialHelperBase.lastAudioItem = earlier;
		InterstitialHelperBase.awaitingAudioItem = false;
		Intent paused = new Intent("").putExtra("", AudioPlayerService.State.Paused.name());
		new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
		assertSame(earlier, InterstitialHelperBase.lastAudioItem);

		InterstitialHelperBase.awaitingAudioItem = true;
		new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
		assertFalse(InterstitialHelperBase.awaitingAudioItem);
	}

	@Test
	public void glideAppliesTheManifestsModule() throws Exception {
		Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
		decodeFormat.setAccessible(true);
		assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
	}
}
