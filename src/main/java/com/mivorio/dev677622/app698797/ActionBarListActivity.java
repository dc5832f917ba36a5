/*
 * Abstract base for list screens: a MivorioActivity that must also handle list item clicks.
 */
package com.mivorio.dev677622.app698797;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
