/*
 * Public string fields only; no methods, constructors or checks.
 */
package com.quaralia.mobileoa.model;

/**
 * 待办
 */
public class MOATodoHandleModel {
    public String MessageItemGuid;
    public String Title;
    public String GenerateDate;
    public String CanHanle;
}
