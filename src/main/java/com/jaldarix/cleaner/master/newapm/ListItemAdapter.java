/*
 * Backs a ListView of apps, one row per entry showing an icon and a name. Callers fill it with
 * addItem, which wraps each icon, label and package name in a ListData held in an internal list,
 * and empty it with clear. getView reuses recycled rows through a ViewHolder stored as the row
 * view's tag.
 */
package com.jaldarix.cleaner.master.newapm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {
private ArrayList<ListData> list = new ArrayList<ListData>();
private Context context;

public ListItemAdapter(Context c){
    context = c;
}

/**
 * t must not be null because its toString is called; repeated packages are kept as separate rows.
 */
public void addItem(Drawable d, CharSequence t, String pkgname){
    ListData mData = new ListData( d, t.toString(), pkgname);
    list.add(mData);
}

public void clear(){
    list.clear();
}

/**
 * Returns the adapter's own list rather than a copy, so changes made through it alter what the
 * adapter shows.
 */
public ArrayList<ListData> getList(){
    return list;
}

@Override
public int getCount() {
    return list.size();
}

@Override
public Object getItem(int position) {
    return list.get(position);
}

@Override
public long getItemId(int position) {
    // The position doubles as the id, so ids are not stable across clear or reordering.
    return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
    View v;
    ViewHolder holder;
    if(convertView==null){
        holder = new ViewHolder();

        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row root's layout params are not applied by the
        // list.
        v = vi.inflate(R.layout.napm_list_item,null);

        holder.imageView = (ImageView) v.findViewById(R.id.imageView);
        holder.textView1 = (TextView) v.findViewById(R.id.textView1);

        // Keeping the holder as the tag lets a recycled row skip findViewById on later calls.
        v.setTag(holder);
    }else{
        holder = (ViewHolder) convertView.getTag();
        v = convertView;
    }

    ListData m = list.get(position);

    // With no icon the ImageView is cleared, so a recycled row shows no other app's icon.
    if(!m.isIconNull())
        holder.imageView.setImageDrawable(m.getIcon());
    else
        holder.imageView.setImageDrawable(null);
    holder.textView1.setText(m.getAppName());

    return v;
}
private class ViewHolder {
    public ImageView imageView;
    public TextView textView1;
}

}
