/*
 * Samples a fixed set of pixel colours from a bitmap and turns each one into an RgbObject.
 * getRgbValue calls getSelectedPixelValue, which rebuilds the shared field selectedPixelValue and
 * returns it. getRgbValue then converts every packed colour int through
 * AppManager.getRgbStringValue, keeping the sampling order. The coordinates are fixed and reach
 * 225, so the bitmap must be at least 226 pixels wide and 226 pixels high. Bitmap.getPixel throws
 * IllegalArgumentException for any coordinate outside the bitmap.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class RgbValueImages {
    /**
     * Holds the list built by the latest getSelectedPixelValue call. Each call assigns a new list
     * instead of clearing this one, so a list returned earlier is not changed by later calls on
     * the same instance.
     */
    List<Integer> selectedPixelValue = new ArrayList<>();

    /**
     * No setup is needed here because the field is initialised where it is declared.
     */
    public RgbValueImages() {

    }

    /**
     * Returns one RgbObject per sampled pixel, 113 in all, in the same order as
     * getSelectedPixelValue. Position 0 always comes from pixel (30, 30), and the last position
     * comes from pixel (132, 132).
     */
    public List<RgbObject> getRgbValue(Bitmap bitmap) {
        RgbObject rgbValue;
        List<RgbObject> valueOfListRgn = new ArrayList<>();
        // The bitmap is sampled again on every call; no earlier result is reused.
        for (Integer valueOfPixel : getSelectedPixelValue(bitmap)) {
            // The value passed here is the packed ARGB int that Bitmap.getPixel returns.
            rgbValue = AppManager.getRgbStringValue(valueOfPixel);
            valueOfListRgn.add(rgbValue);
        }
        return valueOfListRgn;
    }

    /**
     * The first argument of getPixel is x and the second is y. The pairs 30/31, 128/129 and
     * 224/225 on each axis would make a 3 by 3 grid of 2 by 2 blocks. The middle block at (128,
     * 128) is left out of the small blocks because the centre block, with x and y from 124 to 132,
     * already covers it.
     */
    public List<Integer> getSelectedPixelValue(Bitmap bitmap) {
        // Each call fills a new list with 113 values: 8 blocks of 2 by 2 (32 values) and a 9 by 9
        // centre block (81 values).
        selectedPixelValue = new ArrayList<>();
        // Each 2 by 2 block is read in this order: (x, y), (x, y+1), (x+1, y), (x+1, y+1). The
        // blocks go from x = 30 up to x = 224, and each column of blocks goes down in y.
        selectedPixelValue.add(bitmap.getPixel(30, 30));
        selectedPixelValue.add(bitmap.getPixel(30, 31));
        selectedPixelValue.add(bitmap.getPixel(31, 30));
        selectedPixelValue.add(bitmap.getPixel(31, 31));
        selectedPixelValue.add(bitmap.getPixel(30, 128));
        selectedPixelValue.add(bitmap.getPixel(30, 129));
        selectedPixelValue.add(bitmap.getPixel(31, 128));
        selectedPixelValue.add(bitmap.getPixel(31, 129));
        selectedPixelValue.add(bitmap.getPixel(30, 224));
        selectedPixelValue.add(bitmap.getPixel(30, 225));
        selectedPixelValue.add(bitmap.getPixel(31, 224));
        selectedPixelValue.add(bitmap.getPixel(31, 225));
        selectedPixelValue.add(bitmap.getPixel(128, 30));
        selectedPixelValue.add(bitmap.getPixel(128, 31));
        selectedPixelValue.add(bitmap.getPixel(129, 30));
        selectedPixelValue.add(bitmap.getPixel(129, 31));
        selectedPixelValue.add(bitmap.getPixel(128, 224));
        selectedPixelValue.add(bitmap.getPixel(128, 225));
        selectedPixelValue.add(bitmap.getPixel(129, 224));
        selectedPixelValue.add(bitmap.getPixel(129, 225));
        selectedPixelValue.add(bitmap.getPixel(224, 30));
        selectedPixelValue.add(bitmap.getPixel(224, 31));
        selectedPixelValue.add(bitmap.getPixel(225, 30));
        selectedPixelValue.add(bitmap.getPixel(225, 31));
        selectedPixelValue.add(bitmap.getPixel(224, 128));
        selectedPixelValue.add(bitmap.getPixel(224, 129));
        selectedPixelValue.add(bitmap.getPixel(225, 128));
        selectedPixelValue.add(bitmap.getPixel(225, 129));
        selectedPixelValue.add(bitmap.getPixel(224, 224));
        selectedPixelValue.add(bitmap.getPixel(224, 225));
        selectedPixelValue.add(bitmap.getPixel(225, 224));
        selectedPixelValue.add(bitmap.getPixel(225, 225));
        // The centre block is read with x fixed while y runs from 124 to 132, and then x moves up
        // by one. For example, entry 32 is (124, 124), entry 40 is (124, 132) and entry 41 is
        // (125, 124).
        selectedPixelValue.add(bitmap.getPixel(124, 124));
        selectedPixelValue.add(bitmap.getPixel(124, 125));
        selectedPixelValue.add(bitmap.getPixel(124, 126));
        selectedPixelValue.add(bitmap.getPixel(124, 127));
        selectedPixelValue.add(bitmap.getPixel(124, 128));
        selectedPixelValue.add(bitmap.getPixel(124, 129));
        selectedPixelValue.add(bitmap.getPixel(124, 130));
        selectedPixelValue.add(bitmap.getPixel(124, 131));
        selectedPixelValue.add(bitmap.getPixel(124, 132));
        selectedPixelValue.add(bitmap.getPixel(125, 124));
        selectedPixelValue.add(bitmap.getPixel(125, 125));
        selectedPixelValue.add(bitmap.getPixel(125, 126));
        selectedPixelValue.add(bitmap.getPixel(125, 127));
        selectedPixelValue.add(bitmap.getPixel(125, 128));
        selectedPixelValue.add(bitmap.getPixel(125, 129));
        selectedPixelValue.add(bitmap.getPixel(125, 130));
        selectedPixelValue.add(bitmap.getPixel(125, 131));
        selectedPixelValue.add(bitmap.getPixel(125, 132));
        selectedPixelValue.add(bitmap.getPixel(126, 124));
        selectedPixelValue.add(bitmap.getPixel(126, 125));
        selectedPixelValue.add(bitmap.getPixel(126, 126));
        selectedPixelValue.add(bitmap.getPixel(126, 127));
        selectedPixelValue.add(bitmap.getPixel(126, 128));
        selectedPixelValue.add(bitmap.getPixel(126, 129));
        selectedPixelValue.add(bitmap.getPixel(126, 130));
        selectedPixelValue.add(bitmap.getPixel(126, 131));
        selectedPixelValue.add(bitmap.getPixel(126, 132));
        selectedPixelValue.add(bitmap.getPixel(127, 124));
        selectedPixelValue.add(bitmap.getPixel(127, 125));
        selectedPixelValue.add(bitmap.getPixel(127, 126));
        selectedPixelValue.add(bitmap.getPixel(127, 127));
        selectedPixelValue.add(bitmap.getPixel(127, 128));
        selectedPixelValue.add(bitmap.getPixel(127, 129));
        selectedPixelValue.add(bitmap.getPixel(127, 130));
        selectedPixelValue.add(bitmap.getPixel(127, 131));
        selectedPixelValue.add(bitmap.getPixel(127, 132));
        selectedPixelValue.add(bitmap.getPixel(128, 124));
        selectedPixelValue.add(bitmap.getPixel(128, 125));
        selectedPixelValue.add(bitmap.getPixel(128, 126));
        selectedPixelValue.add(bitmap.getPixel(128, 127));
        selectedPixelValue.add(bitmap.getPixel(128, 128));
        selectedPixelValue.add(bitmap.getPixel(128, 129));
        selectedPixelValue.add(bitmap.getPixel(128, 130));
        selectedPixelValue.add(bitmap.getPixel(128, 131));
        selectedPixelValue.add(bitmap.getPixel(128, 132));
        selectedPixelValue.add(bitmap.getPixel(129, 124));
        selectedPixelValue.add(bitmap.getPixel(129, 125));
        selectedPixelValue.add(bitmap.getPixel(129, 126));
        selectedPixelValue.add(bitmap.getPixel(129, 127));
        selectedPixelValue.add(bitmap.getPixel(129, 128));
        selectedPixelValue.add(bitmap.getPixel(129, 129));
        selectedPixelValue.add(bitmap.getPixel(129, 130));
        selectedPixelValue.add(bitmap.getPixel(129, 131));
        selectedPixelValue.add(bitmap.getPixel(129, 132));
        selectedPixelValue.add(bitmap.getPixel(130, 124));
        selectedPixelValue.add(bitmap.getPixel(130, 125));
        selectedPixelValue.add(bitmap.getPixel(130, 126));
        selectedPixelValue.add(bitmap.getPixel(130, 127));
        selectedPixelValue.add(bitmap.getPixel(130, 128));
        selectedPixelValue.add(bitmap.getPixel(130, 129));
        selectedPixelValue.add(bitmap.getPixel(130, 130));
        selectedPixelValue.add(bitmap.getPixel(130, 131));
        selectedPixelValue.add(bitmap.getPixel(130, 132));
        selectedPixelValue.add(bitmap.getPixel(131, 124));
        selectedPixelValue.add(bitmap.getPixel(131, 125));
        selectedPixelValue.add(bitmap.getPixel(131, 126));
        selectedPixelValue.add(bitmap.getPixel(131, 127));
        selectedPixelValue.add(bitmap.getPixel(131, 128));
        selectedPixelValue.add(bitmap.getPixel(131, 129));
        selectedPixelValue.add(bitmap.getPixel(131, 130));
        selectedPixelValue.add(bitmap.getPixel(131, 131));
        selectedPixelValue.add(bitmap.getPixel(131, 132));
        selectedPixelValue.add(bitmap.getPixel(132, 124));
        selectedPixelValue.add(bitmap.getPixel(132, 125));
        selectedPixelValue.add(bitmap.getPixel(132, 126));
        selectedPixelValue.add(bitmap.getPixel(132, 127));
        selectedPixelValue.add(bitmap.getPixel(132, 128));
        selectedPixelValue.add(bitmap.getPixel(132, 129));
        selectedPixelValue.add(bitmap.getPixel(132, 130));
        selectedPixelValue.add(bitmap.getPixel(132, 131));
        selectedPixelValue.add(bitmap.getPixel(132, 132));
        // The field itself is returned, so the caller and this instance share one list until the
        // next call replaces the field.
        return selectedPixelValue;
    }
}
