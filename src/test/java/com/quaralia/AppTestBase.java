package com.quaralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.zb.actys.QHZB_LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Runs each test against a fresh stand-in server that the app's settings point at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        com.quaralia.frame.core.c.a.ConfigStore.put("MOA_PLATFORM_ADDRESS", server.baseUrl() + "/MobilePlatform6");
        com.quaralia.frame.core.c.a.ConfigStore.put("MOAConfigKeys_JAVA_Interface_Address", server.baseUrl() + "/MobileService");
    }

    /**
     * Destroys the screens a test opened, as the app's finished screens are: the main tab bar keeps its
     * fragments in a static array, so a live screen from one test would hold them in the next.
     */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The controller of a screen this test opened, to destroy or recreate it as the system does. */
    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened by this test");
    }

    /** Asserts that from started cls next, and creates and shows that activity. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent).get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs a staff user in through the staff login screen, as the chooser's 工作人员 row does. */
    protected void loginStaff(String loginId, String password) {
        com.quaralia.frame.core.c.a.ConfigStore.put("Which_Login", "0");
        QHZB_LoginActivity login = Robolectric.buildActivity(QHZB_LoginActivity.class).setup().get();
        type(login, R.id.etLoginId, loginId);
        type(login, R.id.etPsw, password);
        login.findViewById(R.id.btLogin).performClick();
        waitFor(login::isFinishing);
    }
}
