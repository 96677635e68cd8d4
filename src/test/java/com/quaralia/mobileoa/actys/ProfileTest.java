/*
 * Checks that the profile screen shows the fields of the first staff record on the server, that an
 * office-number edit is saved and shown, and that the device id is copied. The Android ID is
 * written to secure settings before login so the screen shows a known value. The edit screen is
 * built from the intent the profile started for a result. Its result is then handed back with
 * receiveResult, because the two activities are built separately.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.AppTestBase;
import com.quaralia.frame.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile shows the server's fields, an edit is stored and shown, the device id is copied. */
public class ProfileTest extends AppTestBase {

    /**
     * Reads the current text each call, so a waitFor lambda sees fresh values on each poll.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsFieldsEditIsStoredAndShownDeviceIdIsCopied() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets a known Android ID before the profile screen reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-0001");
        loginStaff("zhangsan", "123456");
        MOAUserInfoShowActivity show = Robolectric.buildActivity(MOAUserInfoShowActivity.class,
                new Intent().putExtra("viewtitle", "个人设置")).setup().get();
        // Waits on the mobile field because the fields fill only after the profile request
        // returns; the other fields are then asserted directly.
        waitFor(() -> text(show, R.id.tv_userset_mobile).equals("13800000001"));
        assertEquals("zhangsan@example.com", text(show, R.id.tv_userset_email));
        assertEquals("0512-66660001", text(show, R.id.tv_userset_home));
        assertEquals("0512-66661001", text(show, R.id.tv_userset_office));
        assertEquals("dev-0001", text(show, R.id.tv_userset_deviceid));

        show.findViewById(R.id.lin_userset_office).performClick();
        ShadowActivity.IntentForResult started = shadowOf(show).getNextStartedActivityForResult();
        // The office row opens the edit screen with request code 5, pre-filled with the current
        // office number.
        assertEquals(5, started.requestCode);
        MOAUserInfoSetActivity set = Robolectric.buildActivity(MOAUserInfoSetActivity.class, started.intent).setup().get();
        assertEquals("0512-66661001", text(set, R.id.et_setuserinfo));
        // An area code, hyphens and an extension together, a form the office-number check accepts.
        type(set, R.id.et_setuserinfo, "0512-88886666-12");
        set.getNbBar().nbRightText.performClick();
        // Finishing shows the edit was accepted; the server record is then read under
        // TelephoneOffice.
        waitFor(set::isFinishing);
        JsonObject user = server.data().getAsJsonArray("staff").get(0).getAsJsonObject();
        assertEquals("0512-88886666-12", user.get("TelephoneOffice").getAsString());
        shadowOf(show).receiveResult(started.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        waitFor(() -> text(show, R.id.tv_userset_office).equals("0512-88886666-12"));

        // Clicking the device-id row copies the id as the clipboard's first item and shows a
        // toast.
        show.findViewById(R.id.lin_userset_deviceid).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dev-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
