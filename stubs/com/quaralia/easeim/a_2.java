// Stand-in for the IM module's session helper: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0), so there is never an IM session to log out of.
package com.quaralia.easeim;

import android.util.Log;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void logout(boolean unbindDevice, Object callback) {
        Log.i("easeim", "IM is not part of this build; no session to log out");
    }
}
