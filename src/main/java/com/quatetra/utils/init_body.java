package com.quatetra.utils;

/**
 * What CallBack.execute receives.
 */
public class init_body {
}
