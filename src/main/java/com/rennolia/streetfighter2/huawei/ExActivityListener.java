/*
 * Callback that mMainHandler's case 777 calls with a JSON string.
 */
package com.rennolia.streetfighter2.huawei;

public interface ExActivityListener {
    public void sendToUnity(String str);
}
