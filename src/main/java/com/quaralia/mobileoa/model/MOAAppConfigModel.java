/*
 * Plain holder of one module's settings: seven public string fields and no behavior.
 */
package com.quaralia.mobileoa.model;

/**
 * 应用配置(androidphone.xml 中的一个 module)
 */
public class MOAAppConfigModel {
    public String type;
    public String className;
    public String params;
    public String moduleName;
    public String packageName;
    public String appUrl;
    public String icon;
}
