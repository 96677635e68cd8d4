// Stand-in for the IM module's chat history tab: IM is not part of this build
// (MOABaseInfo.isWxxEnable() returns 0); the type is only tested against.
package com.quaralia.easeim.frgs;

import android.app.Fragment;

public class Ease_ChatHistoryFragment extends Fragment {
}
