/*
 * Turns a web-page Intent's extras into an EJSModel; BaseWebLoader and EJSFragment both build
 * their model here. showBackButton is not read, so it keeps its default.
 */
package com.quaralia.webloader.action;

import android.content.Intent;

import com.quaralia.webloader.model.EJSModel;

public class WebloaderAction {

    /**
     * 从Intent读取网页参数: PAGE_URL, PAGE_TITLE (else viewtitle), hrefEnable (default false),
     * showNavigation (default true).
     */
    public static EJSModel getEJSModel(Intent intent) {
        EJSModel model = new EJSModel();
        model.pageUrl = intent.getStringExtra("PAGE_URL");
        model.pageTitle = intent.getStringExtra("PAGE_TITLE");
        // viewtitle is read only when PAGE_TITLE is absent, so a supplied PAGE_TITLE wins.
        if (model.pageTitle == null) {
            model.pageTitle = intent.getStringExtra("viewtitle");
        }
        model.hrefEnable = intent.getBooleanExtra("hrefEnable", false);
        model.showNavigation = intent.getBooleanExtra("showNavigation", true);
        return model;
    }
}
