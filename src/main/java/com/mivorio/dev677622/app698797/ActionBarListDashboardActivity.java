/*
 * Abstract base for dashboard list screens: a DashboardActivity that must also handle list item
 * clicks.
 */
package com.mivorio.dev677622.app698797;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
