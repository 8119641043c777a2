/*
 * Turns two process lists into one ListView list with two header rows. Position 0 heads the user
 * apps and position userTaskInfos.size() + 1 heads the system apps. getItem maps each position
 * onto the right list and returns null for a header, and both getItemViewType and getView use that
 * null to pick the layout, so a recycled convertView always has the right type. Header rows show
 * the list size after the label, and process rows show icon, name, memory and the TaskInfo's
 * checked state.
 */
package com.jaldarix.cleaner.master.BS;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldarix.cleaner.master.NJC.TaskInfo;
import com.jaldarix.cleaner.master.R;

import java.util.List;

/**
 * The process list: a section row for the user apps, their rows, a section row for the system
 * apps, their rows. getItem gives the TaskInfo of a process row and null for a section row.
 */
public class BSProcessManagerAdapter extends BaseAdapter {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_PROCESS = 1;
    private final Context context;
    private final List<TaskInfo> userTaskInfos;
    private final List<TaskInfo> sysTaskInfos;

    public BSProcessManagerAdapter(Context context, List<TaskInfo> userTaskInfos, List<TaskInfo> sysTaskInfos) {
        this.context = context;
        this.userTaskInfos = userTaskInfos;
        this.sysTaskInfos = sysTaskInfos;
    }

    @Override
    public int getCount() {
        // Two header rows are added to the processes: 3 user and 4 system apps make 9 rows.
        return userTaskInfos.size() + sysTaskInfos.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // With 3 user apps, positions 0 and 4 are headers, 1 to 3 map to user indexes 0 to 2, and
        // 5 maps to system index 5 - 3 - 2 = 0.
        if (position == 0 || position == userTaskInfos.size() + 1) {
            return null;
        }
        if (position <= userTaskInfos.size()) {
            return userTaskInfos.get(position - 1);
        }
        return sysTaskInfos.get(position - userTaskInfos.size() - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows getItem's null, so a header view is never handed back as the
        // convertView of a process row.
        return getItem(position) == null ? TYPE_SECTION : TYPE_PROCESS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TaskInfo info = (TaskInfo) getItem(position);
        if (info == null) {
            // By getItemViewType, a recycled view here is always a header view, so the cast holds.
            TextView section = convertView != null ? (TextView) convertView
                    : (TextView) inflater.inflate(R.layout.process_list_section, parent, false);
            // Position 0 is the user header, so any other header position is the system one.
            section.setText(position == 0
                    ? context.getString(R.string.user_process) + " " + userTaskInfos.size()
                    : context.getString(R.string.system_process) + " " + sysTaskInfos.size());
            return section;
        }
        View row = convertView != null ? convertView : inflater.inflate(R.layout.process_list_item, parent, false);
        ImageView icon = (ImageView) row.findViewById(R.id.iv_process_icon);
        // An app with no loaded icon falls back to this app's own mipmap.
        if (info.icon != null) {
            icon.setImageDrawable(info.icon);
        } else {
            icon.setImageResource(R.mipmap.ic_icon_cf);
        }
        ((TextView) row.findViewById(R.id.tv_process_name)).setText(info.appName);
        // From 26 on the memory of another app is not known (0): the row shows no figure.
        ((TextView) row.findViewById(R.id.tv_process_memory)).setText(info.appMemory > 0
                ? Formatter.formatFileSize(context, info.appMemory) : "");
        CheckBox check = (CheckBox) row.findViewById(R.id.cb_process);
        // The box only mirrors isChecked: nothing in this adapter writes the field back.
        check.setChecked(info.isChecked);
        // This app's own row has no box: it is never stopped.
        check.setVisibility(info.packageName.equals(context.getPackageName()) ? View.INVISIBLE : View.VISIBLE);
        return row;
    }
}
