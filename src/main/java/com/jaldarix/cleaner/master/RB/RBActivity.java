package com.jaldarix.cleaner.master.RB;

import com.jaldarix.cleaner.master.after.AfterRBi;

/**
 * The plain boost that RBWidAfter's power button starts: the same boost, ending in AfterRBi.
 */
public class RBActivity extends RBProActi {

    @Override
    protected Class<?> resultScreen() {
        return AfterRBi.class;
    }
}
