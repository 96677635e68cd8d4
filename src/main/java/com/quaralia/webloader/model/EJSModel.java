package com.quaralia.webloader.model;

/**
 * 网页界面参数
 */
public class EJSModel {
    public String pageUrl;
    public String pageTitle;
    /**
     * true: links open inside the page view; false: links are not followed.
     */
    public boolean hrefEnable;
    public boolean showBackButton = true;
    public boolean showNavigation = true;
}
