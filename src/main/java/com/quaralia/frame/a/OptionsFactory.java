/*
 * Wraps Universal Image Loader's DisplayImageOptions.Builder so that each caller chooses the
 * placeholder images and the memory and disk caching.
 */
package com.quaralia.frame.a;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示参数
 */
public class OptionsFactory {

    /**
     * @param loadingRes 加载中显示的图片 (0 = 无)
     * @param failRes    地址为空或加载失败显示的图片 (0 = 无)
     */
    public static DisplayImageOptions create(int loadingRes, int failRes, boolean cacheInMemory, boolean cacheOnDisk) {
        // failRes is used both for an empty image address and for a failed load, so one image
        // covers both cases.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(failRes)
                .showImageOnFail(failRes)
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .build();
    }
}
