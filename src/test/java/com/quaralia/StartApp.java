/*
 * Boots the app's launcher activity under Robolectric with both the platform address and the
 * interface address in ConfigStore pointed at a freshly started StubServer. It then follows every
 * activity that the chain of screens starts, until the latest one starts nothing more. That last
 * screen's decor view is drawn into a bitmap and written as a PNG, and its class name is printed.
 * The server is stopped in the finally block whether or not any step throws.
 */
package com.quaralia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quaralia.zb.actys.QH_InitActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): the launcher under Robolectric against the stand-in server; saves
 * target/start.png of the screen it reaches and prints that activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The addresses below are built from baseUrl, so they follow whatever port the started
        // server reports.
        StubServer server = StubServer.start(0);
        try {
            com.quaralia.frame.core.c.a.ConfigStore.put("MOA_PLATFORM_ADDRESS", server.baseUrl() + "/MobilePlatform6");
            com.quaralia.frame.core.c.a.ConfigStore.put("MOAConfigKeys_JAVA_Interface_Address", server.baseUrl() + "/MobileService");
            Activity activity = Robolectric.buildActivity(QH_InitActivity.class).setup().get();
            // Advances the main looper by two seconds of virtual time so posts the launcher delays
            // run before its started activities are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next;
            // Each started intent is turned into a real activity of the named class and set up;
            // the loop stops once the newest activity has started nothing.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // Uses the decor view's laid-out size; NATIVE graphics mode makes draw produce real
            // pixels for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen reached: " + activity.getClass().getName() + ", picture: " + png.getPath());
        } finally {
            server.stop();
        }
    }
}
