/*
 * A FrameLayout that inflates a grid layout into itself and shows a progress bar until setVideos
 * is first called. After that it shows either the grid or a no-data panel whose text depends on
 * the mine flag. Item clicks, long clicks and adapter callbacks go to listener objects in another
 * package, which reach the private fields through the static accessors. Delete mode is the
 * VideoGridAdapter's show-delete-icon flag: setShowDeleteIcon sets it and isDeleteMode reads it.
 */
package com.talnero.showme.video;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.VideoGridAdapter;
import com.talnero.showme.AdapterCallback;
import com.talnero.showme.VideoItemClickListener;
import com.talnero.showme.VideoItemLongClickListener;
import com.talnero.showme.VideoAdapterCallbackImpl;
import com.talnero.showme.VideoActionListener;

import java.util.ArrayList;

public class VideoGridView extends FrameLayout {
    private Context context;
    private boolean mine;
    private ArrayList videos;
    private VideoGridAdapter adapter;
    private GridView gridView;
    private RelativeLayout noDataLayout;
    private TextView myNoDataText;
    private TextView othersNoDataText;
    private View progressBar;
    private VideoActionListener actionListener;

    /**
     * Field initializers run before the constructor body, so these listeners receive this view
     * before initViews has created the grid and adapter; they are attached to the grid in
     * initViews.
     */
    private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(
            this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new VideoItemLongClickListener(
            this);
    private AdapterCallback adapterCallback = new VideoAdapterCallbackImpl(this);

    public static VideoGridAdapter getGridAdapter(VideoGridView view) {
        return view.adapter;
    }

    public static Context getHostContext(VideoGridView view) {
        return view.context;
    }

    public static ArrayList getVideos(VideoGridView view) {
        return view.videos;
    }

    public static VideoActionListener getActionListener(VideoGridView view) {
        return view.actionListener;
    }

    public static GridView getGridView(VideoGridView view) {
        return view.gridView;
    }

    public static RelativeLayout getNoDataLayout(VideoGridView view) {
        return view.noDataLayout;
    }

    public static boolean isMine(VideoGridView view) {
        return view.mine;
    }

    public static TextView getMyNoDataText(VideoGridView view) {
        return view.myNoDataText;
    }

    public static TextView getOthersNoDataText(VideoGridView view) {
        return view.othersNoDataText;
    }

    public VideoGridView(Context context, boolean mine, ArrayList videos,
            VideoActionListener actionListener) {
        super(context);
        this.context = context;
        // All fields are set before initViews, which passes videos to the adapter.
        this.mine = mine;
        this.actionListener = actionListener;
        this.videos = videos;
        this.initViews();
    }

    private void initViews() {
        View layout = View.inflate(this.context,
                R.layout.anyshare_play_video_history_video, this);
        this.noDataLayout = (RelativeLayout) layout.findViewById(R.id.nodata);
        this.myNoDataText = (TextView) layout.findViewById(R.id.mynodata);
        this.othersNoDataText = (TextView) layout.findViewById(R.id.othernodata);
        this.gridView = (GridView) layout.findViewById(R.id.videosGridView);
        this.gridView.setOnItemClickListener(this.itemClickListener);
        this.gridView.setOnItemLongClickListener(this.itemLongClickListener);
        this.progressBar = layout.findViewById(R.id.progressbar_video);
        // Stays visible from construction until the first setVideos call.
        this.progressBar.setVisibility(View.VISIBLE);
        // The adapter gets the list passed to the constructor, and setVideos does not pass its
        // list to the adapter.
        this.adapter = new VideoGridAdapter(this.context, videos);
        this.adapter.setAdapterCallback(this.adapterCallback);
        this.gridView.setAdapter(this.adapter);
    }

    /**
     * Every call hides the progress bar. An empty list hides the grid and shows the no-data text
     * of its variant. A non-empty list refreshes the adapter and shows the grid. A null list throws.
     */
    public void setVideos(ArrayList videos) {
        this.videos = videos;
        this.progressBar.setVisibility(View.GONE);
        
        // For mine false with size 0, the others text is shown and the my text hidden; the else-if
        // below is reached with size 0 only when mine is true, and shows the reverse.
        if (!this.mine && this.videos.size() == 0) {
            this.gridView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.othersNoDataText.setVisibility(View.VISIBLE);
            this.myNoDataText.setVisibility(View.GONE);            
        } else if (this.videos.size() == 0) {
            this.gridView.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.othersNoDataText.setVisibility(View.GONE);
            this.myNoDataText.setVisibility(View.VISIBLE);            
        } else {
            // Whichever variant this is, a non-empty list redraws the adapter and swaps the
            // no-data panel for the grid.
            this.adapter.notifyDataSetChanged();
            this.noDataLayout.setVisibility(View.GONE);
            this.gridView.setVisibility(View.VISIBLE);            
        }
    }

    public void setShowDeleteIcon(boolean show) {
        if (this.adapter != null) {
            this.adapter.setShowDeleteIcon(show);
            // Redraws the visible cells so they show or hide their delete icon.
            this.adapter.notifyDataSetChanged();
        }
    }

    public boolean isDeleteMode() {
        // Each grid has its own adapter flag, which is why VideoActivity.onBackClick queries both
        // grids.
        return this.adapter.isShowDeleteIcon();
    }
}
