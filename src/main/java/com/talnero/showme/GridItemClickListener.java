package com.talnero.showme;

import android.widget.AdapterView;

/** Told when a pack in the topic grid is tapped. */
public interface GridItemClickListener extends AdapterView.OnItemClickListener {
}
