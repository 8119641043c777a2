/*
 * Plain holder for two public long values, total and free.
 */
package com.jaldarix.cleaner.master.TKbean;

public class SDCardInfo
{
    public long total;
    public long free;
}
