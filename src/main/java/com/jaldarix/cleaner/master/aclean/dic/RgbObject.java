/*
 * Three independent int fields with a getter and setter each; nothing here limits them to a
 * channel range or ties them together.
 */
package com.jaldarix.cleaner.master.aclean.dic;

/**
 * The red, green and blue parts of one sampled pixel.
 */
public class RgbObject {
    private int red;
    private int green;
    private int blue;

    public int getred() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }
}
