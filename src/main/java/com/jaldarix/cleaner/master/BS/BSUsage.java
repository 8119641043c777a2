package com.jaldarix.cleaner.master.BS;

import com.jaldarix.cleaner.master.RB.RbUsage;

/**
 * The usage-access gate of the battery saver: RbUsage's gate, opening BSProcessManagerActivity.
 */
public class BSUsage extends RbUsage {

    @Override
    protected Class<?> processScreen() {
        return BSProcessManagerActivity.class;
    }
}
