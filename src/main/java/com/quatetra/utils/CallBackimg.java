/*
 * Single-method callback contract that hands the implementer a string id.
 */
package com.quatetra.utils;

public  interface CallBackimg {
    void callbackimg(String id);
}
