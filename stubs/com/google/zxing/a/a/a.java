// Stand-in for the zxing scan integrator: the served library needs the support library, which is
// not served here. It starts the given capture activity for a result from a fragment.
package com.google.zxing.a.a;

import android.app.Fragment;
import android.content.Intent;

public class a {
    public static final int REQUEST_CODE = 0x0000c0de;

    private final Fragment fragment;
    private Class<?> captureActivity;
    private boolean beepEnabled = true;

    private a(Fragment fragment) {
        this.fragment = fragment;
    }

    public static a a(Fragment fragment) {
        return new a(fragment);
    }

    /**
     * The activity that scans and answers "SCAN_RESULT".
     */
    public a a(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
        return this;
    }

    /**
     * Whether the capture activity beeps on a scan; passed to it as "BEEP_ENABLED".
     */
    public a a(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
        return this;
    }

    /**
     * Starts the capture activity; the result comes to the fragment's onActivityResult with REQUEST_CODE.
     */
    public void c() {
        Intent intent = new Intent(fragment.getActivity(), captureActivity);
        intent.putExtra("BEEP_ENABLED", beepEnabled);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
