/*
 * Follows the app start from the splash to the role chooser and its privacy dialog. It runs under
 * RobolectricTestRunner directly, so ConfigStore starts with no secretagree value.
 * chooserAfterSplash advances the splash two seconds, asserts that the chooser was started and the
 * splash finished, and then builds the chooser from that intent. It keeps the controller so a test
 * can destroy the chooser later. Agreeing to the dialog stores "1" and removes the dialog from the
 * next start; refusing stores "0" and closes the chooser. A back press during the splash starts
 * nothing.
 */
package com.quaralia.zb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quaralia.frame.R;
import com.quaralia.zb.utils.SecretDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Splash, then the role chooser with the privacy dialog on the first run. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Set by each call of chooserAfterSplash, so it always controls the chooser built most
     * recently.
     */
    private ActivityController<QH_ChooseSFActivity> controller;

    private QH_ChooseSFActivity chooserAfterSplash() {
        QH_InitActivity init = Robolectric.buildActivity(QH_InitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(QH_ChooseSFActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(init.isFinishing());
        // The chooser is built from the intent the splash started, so it sees the same extras.
        controller = Robolectric.buildActivity(QH_ChooseSFActivity.class, next).setup();
        return controller.get();
    }

    @Test
    public void firstStartAsksForPrivacyConsentAndAgreeingIsRemembered() {
        QH_ChooseSFActivity chooser = chooserAfterSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SecretDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bt_commit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(chooser.isFinishing());
        assertEquals("1", com.quaralia.frame.core.c.a.ConfigStore.get("secretagree"));

        // Clearing the recorded dialogs lets the null check below show that the second start
        // showed no dialog at all.
        ShadowDialog.reset();
        chooserAfterSplash();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingPrivacyClosesTheChooser() {
        QH_ChooseSFActivity chooser = chooserAfterSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        assertTrue(chooser.isFinishing());
        // Refusing stores "0", not an empty value.
        assertEquals("0", com.quaralia.frame.core.c.a.ConfigStore.get("secretagree"));
        controller.pause().stop().destroy();
        // Destroying the chooser clears its static activity field.
        assertNull(QH_ChooseSFActivity.activity);
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<QH_InitActivity> init = Robolectric.buildActivity(QH_InitActivity.class).setup();
        // The back press comes before the splash delay ends, and the activity is then destroyed.
        init.get().onBackPressed();
        init.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Even after the two seconds have passed, the destroyed splash has started no activity.
        assertNull(shadowOf(init.get()).getNextStartedActivity());
    }
}
