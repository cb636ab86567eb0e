/*
 * Tests the video history screen and the player under Robolectric against the real
 * VideoInfoManager store. Before each test emptyStore() deletes every video getMyVideos returns,
 * and add() writes a small file into the app's files folder and registers it, so each test builds
 * its own data. await() sleeps and drains the main looper until a condition holds, and
 * openHistory() sets the hist and grid fields that page() and deleteIcon() read.
 */
package com.talnero.showme.video;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.niyan.wocai121.R;
import com.talnero.showme.VideoInfo;
import com.talnero.showme.VideoInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private VideoActivity hist;
    private GridView grid;

    @Before
    public void emptyStore() {
        VideoInfoManager.init(getApplication());
        VideoInfoManager m = VideoInfoManager.getInstance();
        m.getMyVideos().forEach(m::delete);
    }

    private static VideoInfo add(String name) throws Exception {
        File f = new File(getApplication().getFilesDir(), name);
        // The file holds its own name as bytes, so c.mp4 is 5 bytes long, the length the saved
        // copy is checked against.
        Files.write(f.toPath(), name.getBytes());
        return VideoInfoManager.getInstance().addVideo(f, 640, 480);
    }

    private static void await(BooleanSupplier cond) throws Exception {
        // At most 200 rounds of 20 ms, about 4 seconds, before the final assertion fails.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private View page(int i, int id) {
        // Index 0 is the page of the user's own videos and index 1 the others page, as the no-data
        // ids checked below show.
        return ((View) hist.videoPages.get(i)).findViewById(id);
    }

    private View deleteIcon(int i) {
        return grid.getChildAt(i).findViewById(R.id.video_delete);
    }

    private void openHistory(int count) throws Exception {
        hist = Robolectric.buildActivity(VideoActivity.class).setup().get();
        grid = (GridView) page(0, R.id.videosGridView);
        await(() -> grid.getChildCount() == count);
    }

    @Test
    public void historyShowsMineAndPlaysOne() throws Exception {
        add("a.mp4");
        VideoInfo b = add("b.mp4");
        openHistory(2);
        hist.findViewById(R.id.video_others).performClick();
        assertTrue(hist.findViewById(R.id.video_others).isSelected());
        assertTrue(page(1, R.id.othernodata).isShown());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Item 0 plays b, the later of the two added, so the grid is expected to list newest
        // first.
        assertEquals(b.id, shadowOf(hist).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void deleteModeToEmptyListAndBack() throws Exception {
        add("a.mp4");
        VideoInfo b = add("b.mp4");
        openHistory(2);
        assertFalse(deleteIcon(0).isShown());
        // The long-click listener is called directly to enter delete mode; idling the looper runs
        // the posted update before another item's icon is checked.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deleteIcon(1).isShown());
        deleteIcon(0).performClick();
        await(() -> grid.getAdapter().getCount() == 1);
        // Deleting item 0 removes b and its file from storage.
        assertFalse(new File(b.file).exists());
        deleteIcon(0).performClick();
        await(() -> page(0, R.id.mynodata).isShown());
        // The first back only leaves delete mode; the second finishes.
        back(hist);
        assertFalse(hist.isFinishing());
        back(hist);
        assertTrue(hist.isFinishing());
    }

    @Test
    public void pagesSwitchFromNoDataToTheGrid() throws Exception {
        openHistory(0);
        await(() -> page(0, R.id.mynodata).isShown());
        VideoInfo v = add("a.mp4");
        // The video was added outside the activity, so a refresh is requested to reload the grid.
        VideoActivity.requestRefresh(hist);
        await(() -> grid.getChildCount() == 1);
        assertFalse(page(0, R.id.nodata).isShown());
        VideoGridView others = VideoActivity.getOthersVideosGrid(hist);
        // Appends to the others grid's own list and hands it back, which must show the grid and
        // hide its no-data view.
        VideoGridView.getVideos(others).add(v);
        others.setVideos(VideoGridView.getVideos(others));
        assertEquals(View.VISIBLE, page(1, R.id.videosGridView).getVisibility());
        assertEquals(View.GONE, page(1, R.id.nodata).getVisibility());
    }

    @Test
    public void playerSavesSharesAndFullScreen() throws Exception {
        VideoInfo v = add("c.mp4");
        Intent intent = new Intent(getApplication(), VideoPlayerActivity.class).putExtra("video_id", v.id);
        VideoPlayerActivity a = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        View save = a.findViewById(R.id.save);
        save.performClick();
        // The save counts as finished once a dialog shows; the copy in the public Movies folder
        // must then be 5 bytes.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "c.mp4").length());
        assertFalse(save.isEnabled());
        a.findViewById(R.id.share).performClick();
        // Sharing starts a chooser carrying the send intent under EXTRA_INTENT; its stream is a
        // content URI naming the file.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.niyan.wocai121.videos/videos/c.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Full screen hides the save and share bar; the first back restores it, the second
        // finishes.
        a.findViewById(R.id.full_screen).performClick();
        assertFalse(a.findViewById(R.id.save_or_share).isShown());
        back(a);
        assertTrue(a.findViewById(R.id.save_or_share).isShown());
        back(a);
        assertTrue(a.isFinishing());
        // A fresh player for the same video keeps save disabled, so the saved state outlives the
        // activity.
        assertFalse(Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get().findViewById(R.id.save).isEnabled());
    }
}
