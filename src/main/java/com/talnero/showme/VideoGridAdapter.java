/*
 * Binds a list of VideoInfo items to grid cells inflated from one layout, each with a delete
 * button whose visibility follows a single adapter-wide flag. Taps on that button go to the
 * AdapterCallback from setAdapterCallback, which has to be set before a tap arrives. Item ids are
 * the positions.
 */
package com.talnero.showme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.niyan.wocai121.R;

import java.util.ArrayList;

public class VideoGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list; each element is cast to VideoInfo when a cell is bound.
     */
    private ArrayList videos;
    private AdapterCallback callback;
    private boolean showDeleteIcon;

    public VideoGridAdapter(Context context, ArrayList videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setAdapterCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    public void setShowDeleteIcon(boolean show) {
        showDeleteIcon = show;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.anyshare_play_video_history_item, parent, false);
        }
        VideoInfo video = (VideoInfo) videos.get(position);
        View delete = view.findViewById(R.id.video_delete);
        // The listener is replaced on every bind, recycled cells included, so a tap deletes the
        // item the cell shows now; a changed flag appears only once cells are bound again.
        delete.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> callback.onDeleteClick(video));
        return view;
    }
}
