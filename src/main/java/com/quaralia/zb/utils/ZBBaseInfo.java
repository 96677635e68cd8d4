/*
 * Holds no fields or methods; the class is empty.
 */
package com.quaralia.zb.utils;

public class ZBBaseInfo {
}
