/*
 * A long press on any cell turns on the grid's delete icons through setShowDeleteIcon(true).
 */
package com.talnero.showme;

import android.view.View;
import android.widget.AdapterView;

import com.talnero.showme.video.VideoGridView;

public class VideoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private VideoGridView grid;

    public VideoItemLongClickListener(VideoGridView grid) {
        this.grid = grid;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        grid.setShowDeleteIcon(true);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
