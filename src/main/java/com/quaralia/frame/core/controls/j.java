package com.quaralia.frame.core.controls;

/**
 * 弹出菜单点击监听
 */
public interface j {
    void iconClick(int position);
}
