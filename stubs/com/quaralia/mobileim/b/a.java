// Stand-in for the mobile IM module's login reset: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0), so there is no IM login state to reset.
package com.quaralia.mobileim.b;

import android.util.Log;

public class a {
    public static void b() {
        Log.i("mobileim", "IM is not part of this build; no IM login to reset");
    }
}
