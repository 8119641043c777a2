package com.jaldarix.cleaner.master.aclean.dic;

import java.util.List;

/**
 * Holds one set of duplicate images together with the set checkbox state and a flag
 * DuplicateImageListAdapter uses to check the set on its first bind.
 */
public class GroupModel {
    private boolean groupSetCheckBox;
    /**
     * Starts false; DuplicateImageListAdapter sets it true the first time it binds the group, so
     * the automatic selection runs once per group.
     */
    private boolean isForFirstTime;
    private int groupTag;
    private List<ImageDetails> individualGrpOfDupes;

    public boolean isGroupSetCheckBox() {
        return groupSetCheckBox;
    }

    public void setGroupSetCheckBox(boolean groupSetCheckBox) {
        this.groupSetCheckBox = groupSetCheckBox;
    }

    public boolean isForFirstTime() {
        return isForFirstTime;
    }

    public void setForFirstTime(boolean forFirstTime) {
        isForFirstTime = forFirstTime;
    }

    public int getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(int groupTag) {
        this.groupTag = groupTag;
    }

    public List<ImageDetails> getIndividualGrpOfDupes() {
        // Returns the stored list itself, so adapters that change its items change this group.
        return individualGrpOfDupes;
    }

    public void setIndividualGrpOfDupes(List<ImageDetails> individualGrpOfDupes) {
        this.individualGrpOfDupes = individualGrpOfDupes;
    }
}
