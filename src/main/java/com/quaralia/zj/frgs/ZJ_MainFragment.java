/*
 * Sets up the home page fragment. It hides the custom navigation bar, builds an intent carrying
 * the home page URL and display flags, and turns that intent into the page model through
 * WebloaderAction. Only after model is assigned does it call the superclass's onActivityCreated.
 */
package com.quaralia.zj.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaralia.webloader.action.WebloaderAction;
import com.quaralia.webloader.view.EJSFragment;
import com.quaralia.zj.util.Page_Config;

/**
 * 首页界面Fragment
 */
public class ZJ_MainFragment extends EJSFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getNbBar().nbBack.setVisibility(View.GONE);
        getNbBar().hide();// 隐藏自定义的导航栏

        Intent intent = new Intent();
        intent.putExtra("PAGE_URL", Page_Config.HOME);
        Class cls = null;
        try {
            // Looks up the host activity's own class by name. If the lookup fails, the error is
            // printed and the intent gets a null class.
            cls = Class.forName(getActivity().getClass().getName());
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        intent.setClass(getActivity(), cls);
        intent.putExtra("viewtitle", "ssss");
        intent.putExtra("hrefEnable", true);
        intent.putExtra("showNavigation", false);

        model = WebloaderAction.getEJSModel(intent);

        super.onActivityCreated(savedInstanceState);
    }

}
