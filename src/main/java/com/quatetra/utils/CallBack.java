/*
 * Callback contract with three hooks, each handing the implementer either an init_body object or a
 * string id.
 */
package com.quatetra.utils;

public interface CallBack {
    void execute(init_body body);    //  回调方法
    void callback(String id);    //  回调方法
    void getyc(String id);    //  回调方法
}
