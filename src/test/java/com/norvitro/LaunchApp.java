package com.norvitro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norvitro.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (not a test; `mvn test` does not run it, see README): starts the stand-in
 * back-end, launches the manifest's launcher under Robolectric with the real LiquidApplication,
 * prints the text the screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        try {
            Activity activity = AppTestSupport.launch().get();
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName() + " shows:");
            System.out.print(AppTestSupport.shownText(screen));
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                System.out.println("== and opens " + next.getComponent().getClassName() + " on top");
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            BackendStub.stop();
        }
    }
}
