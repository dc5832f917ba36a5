package com.mivorio.dev677622.app698797;

/**
 * Holds the playback states that AudioServiceReceiver reads from its broadcasts.
 */
public final class AudioPlayerService {

	public enum State {
		Paused
	}

	private AudioPlayerService() {
	}
}
