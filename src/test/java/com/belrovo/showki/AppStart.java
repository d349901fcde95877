/*
 * Smoke test that starts the app from its launcher entry and lets it move through screens on its
 * own. It then records where it ended up.
 */
package com.belrovo.showki;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the manifest's launcher activity with the real App, runs the main looper for a
 * few seconds following each screen the app opens, then prints the screen in front and its texts
 * and saves a PNG of it (target/start.png, or -Dstart.png=FILE).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The package filter keeps resolution to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // A null result means the manifest declares no launcher activity for this package.
        assertNotNull("no launcher activity", info);
        Activity front = follow(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        // Ten rounds of 500 ms give the app about five seconds of main-thread time to move from
        // screen to screen.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The short real sleep lets background requests post their results before the next
            // round.
            Thread.sleep(50);
            Intent next = nextStarted();
            // Each round takes at most one started intent, and only intents naming a component can
            // be launched.
            if (next != null && next.getComponent() != null) {
                front = follow(next);
            }
        }
        System.out.println("Front activity: " + front.getClass().getName());
        for (String text : texts(front)) {
            System.out.println("  " + text);
        }
        View root = front.getWindow().getDecorView();
        // A window that was never laid out has zero size, and createBitmap rejects zero, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property start.png overrides the output path.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
