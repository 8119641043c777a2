/*
 * Holds one found file with its size, an optional thumbnail bitmap and two independent boolean
 * flags, along with two static comparators for sorting lists of models. The comparators read the
 * file itself rather than the stored filesize, so every model being sorted needs a non-null file.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Comparator;

public class JunkScannerModel
{
    long filesize;

    private File file;
    private boolean isChecked;
    private boolean isSelected;
    private Bitmap bitmap;

    public long getFilesize() {
        return filesize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setFilesize( long filesize ) {
        this.filesize = filesize;
    }

    public JunkScannerModel()
    {
    }

    public JunkScannerModel(File file, long filesize, boolean isChecked)
    {
        this.file = file;
        this.filesize = filesize;
        this.isChecked = isChecked;
    }

    /**
     * isChecked keeps its default false in this constructor.
     */
    public JunkScannerModel(File file, long filsize)
    {
        this.file = file;
        this.filesize = filsize;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    //To sort the arraylist by model.getfile.length() to dsc order
    public static Comparator<JunkScannerModel> sortBySize = new Comparator<JunkScannerModel>()
    { // this is a single static instance
        @Override
        public int compare(JunkScannerModel o1, JunkScannerModel o2)
        {
            // The operands are swapped so larger files come first. Lengths are divided by 1000
            // before comparing, so files of 1500 and 1999 bytes both give 1 and compare equal.
            Integer size1 = (int) (o2.getFile().length() / 1000);
            Integer size2 = (int) (o1.getFile().length() / 1000);
            return size1.compareTo(size2);
        }
    };

    //To sort the arraylist by model.getfile.filename to desc order
    public static Comparator<JunkScannerModel> sortByName = new Comparator<JunkScannerModel>()
    { // this is a single static instance
        @Override
        public int compare(JunkScannerModel o1, JunkScannerModel o2)
        {
            // The swapped operands give reverse String order, which is case-sensitive. For
            // example, "b.txt" comes before "a.txt", and "B.txt" comes after "a.txt" because
            // capitals sort lower.
            String string1 = o2.getFile().getName();
            String string2 = o1.getFile().getName();
            return string1.compareTo(string2);
        }
    };
}
