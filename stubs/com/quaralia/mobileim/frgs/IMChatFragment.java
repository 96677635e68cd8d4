// Stand-in for the mobile IM module's chat tab: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0); the type is only tested against.
package com.quaralia.mobileim.frgs;

import android.app.Fragment;

public class IMChatFragment extends Fragment {
}
