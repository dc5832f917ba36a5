package com.mivorio.dev677622.app698797;

/**
 * The app's service singleton, created on first use of InstanceHolder.
 */
public final class ServiceLocator {

	private ServiceLocator() {
	}

	public static final class InstanceHolder {
		public static final ServiceLocator INSTANCE = new ServiceLocator();
	}
}
