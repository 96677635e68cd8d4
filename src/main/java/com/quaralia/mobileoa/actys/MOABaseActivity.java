package com.quaralia.mobileoa.actys;

import android.content.Context;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.c.a.ConfigStore;

/**
 * 移动办公基础界面：the nav bar takes the theme colour saved by MOAThemeSetActivity.
 */
public class MOABaseActivity extends BaseActivity {

    /**
     * 主题色: the colour saved under MOA_KEY_ThemeColor, else the default nav bar colour.
     */
    static int getThemeColor(Context context) {
        String color = ConfigStore.get("MOA_KEY_ThemeColor");
        if (color.length() == 0) {
            return context.getResources().getColor(R.color.frm_nb_bg);
        }
        return Integer.parseInt(color);
    }

    /**
     * Applied on every resume, so a colour chosen on another screen shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNbBar().setBackgroundColor(getThemeColor(this));
    }
}
