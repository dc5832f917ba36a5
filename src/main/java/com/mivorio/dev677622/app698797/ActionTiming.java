package com.mivorio.dev677622.app698797;

/**
 * When InterstitialHelperBase runs its stored action, as reported by getState().
 */
public final class ActionTiming {
	public static final int IMMEDIATE = 0;
	public static final int AFTER_REQUEST = 1;
	public static final int ON_SHOWN = 2;
	public static final int ON_SHOWN_OR_CLOSED = 3;

	private ActionTiming() {
	}
}
