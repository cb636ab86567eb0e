/*
 * Tests the update card that offers packs the server has and the device lacks. A first launch
 * never opens it; secondLaunch waits for it to open on a second launch. The tests cover
 * downloading with progress, cancelling with back, too little space, the server down, offline
 * until the network returns, and downloading a changed pack again on wifi.
 */
package com.talnero.showme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.main.MainActivity;
import com.talnero.showme.widget.HorizontalProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TopicUpdateTest extends AppTest {
    /** A second launch, once the update card is open. */
    private MainActivity secondLaunch() throws Exception {
        // The first launch is destroyed; the card is expected only on the next launch, once its
        // progress_tips view exists and the card is visible.
        launch();
        controller.pause().stop().destroy();
        MainActivity a = launch();
        until(() -> a.findViewById(R.id.progress_tips) != null && shown(a.findViewById(R.id.update)));
        return a;
    }

    private static TextView title(MainActivity a) {
        return a.findViewById(com.xdad.R.string.abc_font_family_display_3_material);
    }

    @Test
    public void newPacksAreOfferedDownloadedWithProgressAndCanBePlayed() throws Exception {
        MainActivity a = secondLaunch();
        // The card's first image row holds two entries, matching the two packs on the server that
        // are not installed.
        assertEquals(2, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.imgs)).getChildAt(0)).getChildCount());
        List<String> tips = texts(a.findViewById(R.id.progress_tips));
        HorizontalProgressBar bar = a.findViewById(com.xdad.R.string.appdownloader_download_percent);
        a.findViewById(R.id.btn_update).performClick();
        // Once tapped, the same button offers to go on in the background.
        assertEquals("Go on in the background", ((TextView) a.findViewById(R.id.btn_update)).getText().toString());
        until(() -> labels(a).size() == 5);
        // LinkedHashSet drops repeated texts but keeps their order, so the tips must go "1/2" and
        // then "2/2".
        assertEquals(Arrays.asList("1/2", "2/2"), new ArrayList<>(new LinkedHashSet<>(tips)));
        // 1000 is the bar's value once both packs are done.
        assertEquals(1000, bar.getProgress());
        assertFalse(shown(a.findViewById(R.id.update)));
        assertEquals(Arrays.asList("Animals", "Hobbies", "Jobs", "Kitchen", "Sports"), labels(a));
        // Position 3 is the new "Kitchen" card, and 201 must come back as its card_id.
        grid(a).performItemClick(null, 3, 201);
        idle(100);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("update confirm dialog"))
                .getView().findViewById(R.id.dialog_ok).performClick();
        assertEquals(201, shadowOf(a).getNextStartedActivity().getIntExtra("card_id", 0));
    }

    @Test
    public void backDuringADownloadCancelsItAndLeavesNoPartialPack() throws Exception {
        File pack = new File(data, "cards/cards_201.zip");
        // Random(1) gives the same bytes each run. 32 writes of 1 << 20 bytes add 33,554,432 bytes
        // of random data, which compression cannot shrink much, so the download is still running
        // when back is pressed.
        byte[] filler = new byte[1 << 20];
        new Random(1).nextBytes(filler);
        try (ZipFile small = new ZipFile(new File("stubs/server-data/cards/cards_201.zip"));
                ZipOutputStream big = new ZipOutputStream(new FileOutputStream(pack))) {
            for (ZipEntry e : Collections.list(small.entries())) {
                big.putNextEntry(new ZipEntry(e.getName()));
                small.getInputStream(e).transferTo(big);
            }
            big.putNextEntry(new ZipEntry("filler"));
            for (int i = 0; i < 32; i++) {
                big.write(filler);
            }
        }
        MainActivity a = secondLaunch();
        a.findViewById(R.id.btn_update).performClick();
        back(a);
        assertEquals("Download cancelled", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        idle(500);
        // No file named cards_20… may remain, neither a partial 201 nor 202.
        assertEquals(0, CardFileHelper.getCardsDir(a).list((d, n) -> n.startsWith("cards_20")).length);
        assertFalse(shown(a.findViewById(R.id.update)));
    }

    @Test
    public void withTooLittleSpaceTheNoSpaceCardShowsAndItsButtonClosesIt() throws Exception {
        // 100 blocks with none free or available means no room. Pack 201 is already installed, so
        // only one pack is offered.
        ShadowStatFs.registerStats(CardFileHelper.getCardsDir(app), 100, 0, 0);
        Files.copy(new File(data, "cards/cards_201.zip").toPath(), new File(CardFileHelper.getCardsDir(app), "cards_201.zip").toPath());
        MainActivity a = secondLaunch();
        assertEquals(1, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.imgs)).getChildAt(0)).getChildCount());
        a.findViewById(R.id.btn_update).performClick();
        assertEquals("Not enough space for the new packs", title(a).getText().toString());
        assertTrue(shown(a.findViewById(R.id.update)));
        // In the no-space state the same button closes the card.
        a.findViewById(R.id.btn_update).performClick();
        idle(500);
        assertFalse(shown(a.findViewById(R.id.update)));
    }

    @Test
    public void noCardOpensOnAFirstLaunchOrWithTheServerDown() throws Exception {
        // The first launch shows no card. The relaunch with the server stopped shows none either,
        // and the grid keeps the three installed cards.
        MainActivity a = launch();
        idle(1000);
        assertFalse(shown(a.findViewById(R.id.update)));
        server.stop(0);
        controller.pause().stop().destroy();
        a = launch();
        idle(1000);
        assertFalse(shown(a.findViewById(R.id.update)));
        assertEquals(3, labels(a).size());
    }

    @Test
    public void offlineNoCardOpensUntilTheNetworkComesBack() throws Exception {
        launch();
        controller.pause().stop().destroy();
        // The current network is saved so it can be restored. A null active network makes the
        // device offline.
        NetworkInfo network = cm().getActiveNetworkInfo();
        shadowOf(cm()).setActiveNetworkInfo(null);
        MainActivity a = launch();
        idle(1000);
        assertFalse(shown(a.findViewById(R.id.update)));
        shadowOf(cm()).setActiveNetworkInfo(network);
        // Restoring the network alone is not enough; the connectivity broadcast is what leads the
        // app to check again and open the card.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> a.findViewById(R.id.progress_tips) != null && shown(a.findViewById(R.id.update)));
    }

    @Test
    public void onWifiAnInstalledPackChangedOnTheServerIsDownloadedAgain() throws Exception {
        // Pack 202's file installed under 201's name makes the local 201 differ from the server's.
        // On wifi the server's 201 is fetched, and its "Kitchen" card appears as the fourth label,
        // while 202 is not fetched.
        Files.copy(new File(data, "cards/cards_202.zip").toPath(), new File(CardFileHelper.getCardsDir(app), "cards_201.zip").toPath());
        shadowOf(cm()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity a = launch();
        until(() -> labels(a).contains("Kitchen"));
        assertEquals(Arrays.asList("Animals", "Hobbies", "Jobs", "Kitchen"), labels(a));
    }

    private ConnectivityManager cm() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
