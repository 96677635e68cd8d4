/*
 * Receives the index of the tapped PopMenu row, in the order of the titles array.
 */
package com.quaralia.frame.core.controls;

/**
 * 弹出菜单点击监听
 */
public interface PopMenuListener {
    void iconClick(int position);
}
