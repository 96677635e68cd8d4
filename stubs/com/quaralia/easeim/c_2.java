// Stand-in for the IM module's tab set: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0), so the tabs are the main tab bar's default ones.
package com.quaralia.easeim;

import com.quaralia.mobileoa.frgs.FrmMainTabbarFragment;

public class c_2 {
    public static com.quaralia.frame.core.controls.a.TabModel[] d() {
        return FrmMainTabbarFragment.tabModels;
    }
}
