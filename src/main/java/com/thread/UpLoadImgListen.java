/*
 * Listener called with an int thread id and a String result.
 */
package com.thread;

public interface UpLoadImgListen {
	void upLoadImageListen(int threadID, String result);
}
