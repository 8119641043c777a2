package com.jaldarix.cleaner.master.CD;

import android.content.Context;

import com.jaldarix.cleaner.master.BS.BSProcessManagerAdapter;
import com.jaldarix.cleaner.master.NJC.TaskInfo;

import java.util.List;

/**
 * The cooler's process list: the same list as the battery saver's.
 */
public class CDProcessManagerAdapter extends BSProcessManagerAdapter {

    public CDProcessManagerAdapter(Context context, List<TaskInfo> userTaskInfos, List<TaskInfo> sysTaskInfos) {
        super(context, userTaskInfos, sysTaskInfos);
    }
}
