package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs a stored action at the point chosen by getState(). Each path that finishes also tells
 * AdBannerLoader the interstitial is done.
 */
public abstract class InterstitialHelperBase {
	private Runnable pendingAction;
	static AudioServiceReceiver audioReceiver = null;
	static boolean awaitingAudioItem = false;
	static Context appContext = null;
	static AudioItem lastAudioItem = null;
	boolean interstitialEnabled = true;

	protected abstract boolean isAvailableFor(final Activity activity);

	/**
	 * Stores the action and runs it now or after the interstitial, depending on {@link #getState()}.
	 * @param showAction The Runnable to run
	 * @return the result of {@link #isReady()}
	 */
	public final boolean requestInterstitial(final Runnable showAction) {
		// A new request replaces any action not yet run.
		pendingAction = showAction;
		if (getState() == ActionTiming.IMMEDIATE) {
			runPendingAction();
			AdBannerLoader.onInterstitialFinished();
		}
		final boolean ready = isReady();
		// When not ready, the action runs now instead of waiting for a shown or closed callback.
		// runPendingAction nulls it, so an IMMEDIATE action is not repeated.
		if (!ready || getState() == ActionTiming.AFTER_REQUEST) {
			runPendingAction();
			AdBannerLoader.onInterstitialFinished();
		}
		return ready;
	}

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			// Cleared after running, so an action runs at most once even when both shown and
			// closed fire.
			pendingAction = null;
		}
	}

	protected void onActivityReady(final Activity activity) { }
	protected abstract int getState();
	protected abstract boolean isReady();
	protected abstract boolean isLoaded();

	protected final void onInterstitialShown() {
		if (getState() == ActionTiming.ON_SHOWN || getState() == ActionTiming.ON_SHOWN_OR_CLOSED) {
			runPendingAction();
		}
		AdBannerLoader.onInterstitialFinished();
	}

	protected final void onInterstitialClosed() {
		if (getState() == ActionTiming.ON_SHOWN_OR_CLOSED) {
			runPendingAction();
		}
		AdBannerLoader.onInterstitialFinished();
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {
		// Stores the audio item sent with a paused status while one is awaited
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				final String action = intent.getAction();
				if ("".equals(action)) {
					String extra = intent.getStringExtra("");
					// valueOf needs the extra to name a State constant exactly.
					switch (AudioPlayerService.State.valueOf(extra)) {
						case Paused:
							if (awaitingAudioItem) {
								lastAudioItem = intent.getParcelableExtra("");
								// Only the first paused item after awaitingAudioItem is set gets
								// kept.
								awaitingAudioItem = false;
							}
							break;
						default:
							// We don't care about these
							break;
					}
				}
			}
		}
	}
}
