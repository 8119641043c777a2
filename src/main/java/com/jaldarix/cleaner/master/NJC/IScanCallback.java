/*
 * Callbacks for a junk scan: when it begins, for each item found, and with the full list when it
 * ends.
 */
package com.jaldarix.cleaner.master.NJC;

import java.util.ArrayList;

public interface IScanCallback {
    void onBegin();
    void onProgress(JunkInfo appsInf);
    void onFinish(ArrayList<JunkInfo> appsInf);
}
