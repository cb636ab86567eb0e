package com.talnero.showme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;
import com.niyan.wocai121.R;
import com.talnero.showme.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.AppServer;

/** The start command: launches the app as the launcher would and saves its screen as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = AppServer.start(new File("stubs/server-data"), 0);
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                    .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            MainActivity a = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            GridView grid = a.findViewById(R.id.topic_cards);
            for (int i = 0; i < 300 && grid.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            View root = a.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertTrue("the topic grid shows", grid.getChildCount() > 0);
        } finally {
            server.stop(0);
        }
    }
}
