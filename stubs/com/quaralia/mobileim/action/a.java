// Stand-in for the mobile IM module's tab set: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0), so the tabs are the main tab bar's default ones.
package com.quaralia.mobileim.action;

import com.quaralia.mobileoa.frgs.FrmMainTabbarFragment;

public class a {
    public static com.quaralia.frame.core.controls.a.TabModel[] a() {
        return FrmMainTabbarFragment.tabModels;
    }
}
