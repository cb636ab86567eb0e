/*
 * Launches the app as AppTest does and gives it 1.5 s of looper time to settle. Then it draws the
 * window's decor view into an ARGB_8888 bitmap under native graphics and writes it to
 * target/start.png.
 */
package com.talnero.showme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command: the app launched as the launcher would, its screen saved as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void showTheTopicGrid() throws Exception {
        View screen = launch().getWindow().getDecorView();
        idle(1500);
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // PNG is lossless, so the quality of 100 does not change the output.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
