package com.jaldarix.cleaner.master.aclean.dic;

/**
 * One file of a duplicate set (image, video or audio): its path, size, date, resolution, set tag,
 * place in the scan, and whether it is checked for deletion.
 */
public class ImageDetails {
    private String image;
    private long imageSize;
    private long dateAndTime;
    private String imageResolution;
    private int imageItemGrpTag;
    private int position;
    private boolean imageCheckBox;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getImageSize() {
        return imageSize;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public int getImageItemGrpTag() {
        return imageItemGrpTag;
    }

    public void setImageItemGrpTag(int imageItemGrpTag) {
        this.imageItemGrpTag = imageItemGrpTag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isImageCheckBox() {
        return imageCheckBox;
    }

    public void setImageCheckBox(boolean imageCheckBox) {
        this.imageCheckBox = imageCheckBox;
    }

    /** Checking a file from its row is the same mark as imageCheckBox. */
    public void setSelected(boolean selected) {
        this.imageCheckBox = selected;
    }
}
