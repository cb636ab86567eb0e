/*
 * Plays one session through the app with the server up, then down, then up again. Counting matches
 * in the server's events log checks that the page events of the settings screen and the "bad"
 * badge event each arrive exactly once.
 */
package com.talnero.showme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.DialogFragment;

import com.niyan.wocai121.R;
import com.talnero.showme.game.GameActivity;
import com.talnero.showme.main.MainActivity;
import com.talnero.showme.settings.UserSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatsJobTest extends AppTest {
    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
     * counts: pieces minus one is the number of matches. what is a regex, and the callers pass
     * text with no special characters. No log file yet means 0.
     */
    private int sent(String what) throws Exception {
        File log = new File(data, "stats/events.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8").split(what, -1).length - 1 : 0;
    }

    @Test
    public void aSessionsPageViewsAndBadgeReachTheServerOnceEvenAfterALaunchWithoutIt() throws Exception {
        // An accelerometer and a camera are added so GameActivity can start a round.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MainActivity a = launch();
        grid(a).performItemClick(null, 0, 1);
        idle(100);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("update confirm dialog"))
                .getView().findViewById(R.id.dialog_ok).performClick();
        Robolectric.buildActivity(GameActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // 66 s of looper time lets the round finish; GameActivityTest shows a round starting at
        // 01:00.
        idle(66_000);
        a.findViewById(R.id.btn_setting).performClick();
        // The main screen is paused before the settings screen is set up, as when one covers the
        // other. The settings screen is then paused, so it logs both a resume and a pause.
        controller.pause();
        Robolectric.buildActivity(UserSettingsActivity.class, shadowOf(a).getNextStartedActivity()).setup().pause();
        controller.resume().pause().stop().destroy();
        // With the server stopped, this launch cannot deliver anything, which the zero count below
        // confirms.
        server.stop(0);
        launch();
        controller.pause().stop().destroy();
        assertEquals(0, sent("UserSettingsActivity"));
        startServer();
        launch();

        // BooleanSupplier cannot throw checked exceptions, so the file read's exception is
        // wrapped. The loop waits until the badge has arrived and the settings screen's resume and
        // pause are both in the log.
        until(() -> {
            try {
                return sent("\"bad\"") > 0 && sent("UserSettingsActivity") == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        controller.pause().stop().destroy();
        // One more launch and a second of looper time must leave each count at 1, so nothing
        // already taken is sent again.
        launch();
        idle(1000);
        assertEquals(1, sent("\"page_resume\",\"name\":\"UserSettingsActivity\""));
        assertEquals(1, sent("\"page_pause\",\"name\":\"UserSettingsActivity\""));
        assertEquals(1, sent("\"bad\""));
    }
}
