/*
 * Abstract base for the app's settings screens, built on the support PreferenceFragmentCompat.
 */
package com.mivorio.dev677622.app698797;

import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class MivorioPreferencesFragment extends PreferenceFragmentCompat {
}
