/*
 * A mutable holder for one image's sampled colours. It stores them together with the image's file
 * path, a resolution string and a long time value, and its setters and getters have no checks.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import java.util.List;

public class RgnValuePath {

    private List<RgbObject> listOfPixelsRgbValue;
    private String filePath;
    private String imageResolution;
    private long dateAndTime;

    public List<RgbObject> getListOfPixelsRgbValue() {
        return listOfPixelsRgbValue;
    }

    /**
     * Only the reference is stored, so later changes to the passed list can be seen through
     * getListOfPixelsRgbValue.
     */
    public void setListOfPixelsRgbValue(List<RgbObject> listOfPixelsRgbValue) {
        this.listOfPixelsRgbValue = listOfPixelsRgbValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImageResolution() {
        return imageResolution;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }
}
