/*
 * Public string fields only; WebInfoCategoryTask builds instances from JSON and stores them as
 * JSON.
 */
package com.quaralia.mobileoa.model;

/**
 * 信息分类
 */
public class MOAWebInfoCateGoryModel {
    public String CategoryGuid;
    public String CategoryName;
    public String ParentCategoryGuid;
}
