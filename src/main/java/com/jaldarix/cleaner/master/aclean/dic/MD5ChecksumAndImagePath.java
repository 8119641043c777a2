/*
 * Holds one image's MD5 checksum and file path, together with its resolution text and a date/time
 * value. It has only plain getters and setters: nothing is checked, and fields that are never set
 * stay null, or 0 for dateAndTime.
 */
package com.jaldarix.cleaner.master.aclean.dic;

public class MD5ChecksumAndImagePath {

    private String md5Checksum;
    private String filePath;
    
    private String imageResolution;
    private long dateAndTime;

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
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
