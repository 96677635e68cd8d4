// Stand-in for the mobile IM module's unread count: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0), so no IM message is ever unread.
package com.quaralia.mobileim.d;

public class d {
    public static int b() {
        return 0;
    }
}
