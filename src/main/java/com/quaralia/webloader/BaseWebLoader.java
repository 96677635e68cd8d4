package com.quaralia.webloader;

import android.os.Bundle;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.webloader.action.WebloaderAction;
import com.quaralia.webloader.view.EJSFragment;

/**
 * 网页界面：hosts an EJSFragment built from this intent (PAGE_URL, PAGE_TITLE/viewtitle, hrefEnable,
 * showNavigation); the fragment's nav bar is the one shown.
 */
public class BaseWebLoader extends MOABaseActivity {
    EJSFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().hide();
        fragment = new EJSFragment();
        fragment.model = WebloaderAction.getEJSModel(getIntent());
        getFragmentManager().beginTransaction().add(R.id.baseContent, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        fragment.onNBBack();
    }
}
