package com.jaldarix.cleaner.master.CD;

import com.jaldarix.cleaner.master.RB.RbUsage;

/**
 * The usage-access gate of the CPU cooler: RbUsage's gate, opening CDProcessManagerActivity.
 */
public class CDUsage extends RbUsage {

    @Override
    protected Class<?> processScreen() {
        return CDProcessManagerActivity.class;
    }
}
