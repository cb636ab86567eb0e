/*
 * Shows two grids of videos in a ViewPager: one built with mine set to true over myVideos and one
 * with mine set to false over othersVideos, switched by two tab TextViews. onCreate inflates the
 * layout, wires the tab listeners and then calls initViewPager, which builds both grids and adds
 * them to videoPages before the pager adapter is attached. onReady schedules a delayed refresh and
 * pushes othersVideos into the second grid. Listener classes in another package read and change
 * this activity's state through its static accessors. The back key is handled in two places:
 * onBackClick leaves delete mode, and onKeyDown and onKeyUp pass the key to XDAPI first.
 */
package com.talnero.showme.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.VideoPagerAdapter;
import com.talnero.showme.VideoPageChangeListener;
import com.talnero.showme.RefreshRunnable;
import com.talnero.showme.MyTabClickListener;
import com.talnero.showme.OthersTabClickListener;
import com.talnero.showme.VideoActionHandler;
import com.talnero.showme.VideoActionListener;
import com.talnero.showme.TaskScheduler;
import com.talnero.showme.BaseActivity2;
import com.talnero.showme.EventLogger;
import com.xdad.XDAPI;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity2 {
    private TextView myTab;
    private TextView othersTab;
    private ViewPager viewPager;

    private VideoGridView myVideosGrid;
    private VideoGridView othersVideosGrid;
    /**
     * Index 0 holds the my-videos grid and index 1 the others grid, in the order initViewPager
     * adds them.
     */
    public ArrayList videoPages = new ArrayList();
    
    /**
     * Each list is handed to its grid at construction, and updateOthersGrid passes othersVideos to
     * its grid again.
     */
    private ArrayList myVideos = new ArrayList();
    private ArrayList othersVideos = new ArrayList();
    /**
     * Starts true and changes only through setMyTabSelected.
     */
    private boolean myTabSelected = true;
    private boolean trackingEnabled = true;

    private View.OnClickListener myTabClickListener = new MyTabClickListener(this);
    private View.OnClickListener othersTabClickListener = new OthersTabClickListener(this);
    private VideoActionListener gridActionListener = new VideoActionHandler(this);

    /**
     * Listener and runnable classes in com.talnero.showme reach this activity's private state
     * only through these static accessors, because Java gives another package no access to private
     * fields.
     */
    public static TextView getMyTab(VideoActivity activity) {
        return activity.myTab;
    }

    /**
     * Returns the value it stores, so a caller can use the call inside an expression;
     * setTrackingEnabled does the same.
     */
    public static boolean setMyTabSelected(VideoActivity activity, boolean selected) {
        activity.myTabSelected = selected;
        return selected;
    }

    public static TextView getOthersTab(VideoActivity activity) {
        return activity.othersTab;
    }

    public static boolean setTrackingEnabled(VideoActivity activity, boolean enabled) {
        activity.trackingEnabled = enabled;
        return enabled;
    }

    public static ArrayList getMyVideos(VideoActivity activity) {
        return activity.myVideos;
    }

    public static VideoGridView getMyVideosGrid(VideoActivity activity) {
        return activity.myVideosGrid;
    }

    public static boolean isMyTabSelected(VideoActivity activity) {
        return activity.myTabSelected;
    }

    public static void requestRefresh(VideoActivity activity) {
        activity.postDelayedRefresh();
    }

    public static ViewPager getViewPager(VideoActivity activity) {
        return activity.viewPager;
    }

    public static VideoGridView getOthersVideosGrid(VideoActivity activity) {
        return activity.othersVideosGrid;
    }

    public static void requestOthersGridUpdate(VideoActivity activity) {
        activity.updateOthersGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anyshare_play_video_history);
        myTab = (TextView) this.findViewById(R.id.video_my);
        othersTab = (TextView) this.findViewById(R.id.video_others);
        myTab.setOnClickListener(myTabClickListener);
        othersTab.setOnClickListener(othersTabClickListener);
        // Must follow setContentView, because initViewPager looks up the pager in the inflated
        // layout.
        this.initViewPager();
    }

    private void initViewPager() {
        this.viewPager = (ViewPager) this.findViewById(R.id.videoViewpager);
        // Both grids share one gridActionListener, and the boolean picks which no-data text
        // setVideos shows when a list is empty.
        this.myVideosGrid = new VideoGridView(this, true, this.myVideos, gridActionListener);
        this.othersVideosGrid = new VideoGridView(this, false, this.othersVideos, gridActionListener);
        
        this.videoPages.add(this.myVideosGrid);
        this.videoPages.add(this.othersVideosGrid);
        
        // Both grids are already in videoPages when the adapter is attached.
        this.viewPager.setAdapter(new VideoPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new VideoPageChangeListener(this));
    }
    
    @Override
    public void onReady() {
        this.postDelayedRefresh();
        // Runs at once, unlike the scheduled refresh, so the others grid drops its progress bar
        // now and shows its no-data text if othersVideos is empty.
        this.updateOthersGrid();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.onPageResume(this);
    }

    @Override
    protected void onPause() {
        // EventLogger.onPagePause runs only while trackingEnabled is set. onInternalNavigate and
        // onBackClick clear it, and only setTrackingEnabled can set it again. onResume calls
        // onPageResume every time.
        super.onPause();
        if (this.trackingEnabled) {
            EventLogger.onPagePause();
        }
    }
    
    @Override
    public void onInternalNavigate() {
        // The following onPause then skips EventLogger.onPagePause.
        this.trackingEnabled = false;
    }
    
    @Override
    public boolean onBackClick() {
        // Tracking is cleared even when this method returns false.
        this.trackingEnabled = false;
        boolean handled = false;
        // The my-videos grid is checked first, so if both grids are in delete mode, one back click
        // resets only that grid and a second click resets the other; false means neither grid was
        // in delete mode.
        if (this.myVideosGrid != null && this.myVideosGrid.isDeleteMode()) {
            this.myVideosGrid.setShowDeleteIcon(false);
            handled = true;
        } else if (this.othersVideosGrid != null && this.othersVideosGrid.isDeleteMode()) {
            this.othersVideosGrid.setShowDeleteIcon(false);
            handled = true;
        }
        return handled;
    }

    @Override
    public void finish() {
        // onFinishTransition runs after the superclass finish.
        super.finish();
        this.onFinishTransition();
    }
    
    private void postDelayedRefresh() {
        // Both requestRefresh and onReady end here. The refresh is handed to TaskScheduler as a
        // RefreshRunnable and does not run inline.
        TaskScheduler.schedule(new RefreshRunnable(this), 500L, 0L);
    }

    private void updateOthersGrid() {
        // Passes the same othersVideos list the grid already holds, so the effect is setVideos'
        // visibility switch and adapter notify.
        this.othersVideosGrid.setVideos(this.othersVideos);
    }
    
    // The back key is offered to the ad SDK first.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When XDAPI.inspect returns true, the key is consumed and the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.inspect()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same rule on key release, using XDAPI.onBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.onBackPress()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
