package com.mivorio.dev677622.app698797;

/**
 * The largest bitmap a hardware canvas draws, recorded by MaxTextureSizeView and
 * MaxTextureSizeLinearLayout; 0 until recorded.
 */
public final class TextureLimits {
	public static int maxWidth = 0;
	public static int maxHeight = 0;

	private TextureLimits() {
	}
}
