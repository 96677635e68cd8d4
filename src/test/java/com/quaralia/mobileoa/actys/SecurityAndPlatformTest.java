/*
 * Covers two settings kept in ConfigStore and read by later screens. The first test breaks the
 * platform address, restores it through the login screen's hidden settings icon with padded input,
 * then logs in to show the saved value is the one used. The second sets a gesture pattern by
 * returning a pattern result to the security screen, then restarts the launcher with startApp to
 * show it asks for that pattern. It then clears the pattern and checks that the launcher goes
 * straight to the main activity.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.zb.actys.QHZB_LoginActivity;
import com.quaralia.zb.actys.QH_InitActivity;

import haibison.android.lockpattern.LockPatternActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The platform address setting and the gesture pattern security setting. */
public class SecurityAndPlatformTest extends AppTestBase {

    @Test
    public void savedPlatformAddressIsTheOneTheLoginUses() {
        // Keeps the working address, then stores one on port 1, so the later login only succeeds
        // if the address is saved again.
        String address = com.quaralia.frame.core.c.a.ConfigStore.get("MOA_PLATFORM_ADDRESS");
        com.quaralia.frame.core.c.a.ConfigStore.put("MOA_PLATFORM_ADDRESS", "http://127.0.0.1:1/MobilePlatform6");
        QHZB_LoginActivity login = Robolectric.buildActivity(QHZB_LoginActivity.class).setup().get();
        View icon = login.findViewById(R.id.ivSetPlatform);
        // The icon is hidden, yet performClick still runs its click listener.
        assertEquals(View.GONE, icon.getVisibility());
        icon.performClick();
        MOASetPlatform set = next(login, MOASetPlatform.class);
        // Spaces around the address must be trimmed, because the stored value is compared without
        // them.
        type(set, R.id.moa_platform_url, " " + address + " ");
        set.getNbBar().nbRightText.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals(address, com.quaralia.frame.core.c.a.ConfigStore.get("MOA_PLATFORM_ADDRESS"));
        loginStaff("zhangsan", "123456");
        // After the login, the interface address in ConfigStore is the server's /MobileService
        // path.
        assertEquals(server.baseUrl() + "/MobileService", com.quaralia.frame.core.c.a.ConfigStore.get("MOA_Interface_Address"));
    }

    /**
     * Sets up the launcher, advances two seconds of virtual time and returns the first intent it
     * started, or null if it started none.
     */
    private Intent startApp() {
        Activity init = Robolectric.buildActivity(QH_InitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(init).getNextStartedActivity();
    }

    @Test
    public void savedGesturePatternIsAskedAtTheNextStartUntilForgotten() {
        loginStaff("zhangsan", "123456");
        MOASecuritySettingActivity security = Robolectric.buildActivity(MOASecuritySettingActivity.class).setup().get();
        TextView state = (TextView) security.findViewById(R.id.moa_security_state);
        assertEquals("未设置手势密码", state.getText().toString());
        security.findViewById(R.id.moa_security_set).performClick();
        Intent create = shadowOf(security).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, create.getAction());
        // The pattern is returned as a char array under EXTRA_PATTERN, as the create screen would
        // return it.
        shadowOf(security).receiveResult(create, Activity.RESULT_OK,
                new Intent().putExtra(LockPatternActivity.EXTRA_PATTERN, "1478".toCharArray()));
        assertEquals("已设置手势密码", state.getText().toString());

        Intent ask = startApp();
        // With a pattern saved, the launcher starts the compare action and passes the stored
        // pattern along.
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, ask.getAction());
        assertEquals("1478", new String(ask.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));

        // Cancelling clears the pattern, and the next start opens the main activity directly.
        security.findViewById(R.id.moa_security_cancel).performClick();
        assertEquals("未设置手势密码", state.getText().toString());
        assertEquals(MOAMainActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
