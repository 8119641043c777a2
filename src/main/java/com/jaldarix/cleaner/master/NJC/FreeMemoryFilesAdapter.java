/*
 * Binds a list of Apps to read-only rows showing name, icon and formatted junk size. It uses one
 * row layout from njc_customap_v_layout and keeps a private holder class for that row's views. The
 * checkbox and delete icon in the layout are always hidden, so the rows offer no selection or
 * deletion.
 */
package com.jaldarix.cleaner.master.NJC;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldarix.cleaner.master.R;

import java.util.ArrayList;

public class FreeMemoryFilesAdapter extends RecyclerView.Adapter{
    ArrayList<Apps> appsArrayList;
    Context context;

    public FreeMemoryFilesAdapter(Context context, ArrayList<Apps> appsArrayList){
        this.appsArrayList = appsArrayList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.njc_customap_v_layout,parent,false);
        MyViewHolder  mvh = new MyViewHolder(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.appName.setText(appsArrayList.get(position).getAppName());
        // The byte count is turned into short readable text by Utils.formatShortFileSize, using
        // the context for locale and units.
        myViewHolder.appJunkSize.setText(Utils.formatShortFileSize(context,appsArrayList.get(position).getAppJunkSize()));
        // Apps with no image get a default mipmap icon, so a row never shows an empty icon.
        if (appsArrayList.get(position).getAppImage()==null) {
            myViewHolder.appIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            myViewHolder.appIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_icon_cf));
        } else {
            myViewHolder.appIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            myViewHolder.appIcon.setImageDrawable(appsArrayList.get(position).getAppImage());
        }
        // A junk size of zero or less hides the whole size row, not just its text.
        if(appsArrayList.get(position).getAppJunkSize()<=0){
            myViewHolder.sizeLinearLayout.setVisibility(View.GONE);
        }
        myViewHolder.appChoice.setVisibility(View.GONE);
        myViewHolder.appDelete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return appsArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView appName;
        private TextView appJunkSize;
        private TextView appAdvaceText;
        ImageView appIcon;
        ImageView  appDelete;
        CheckBox appChoice;
        CardView cardView;
        RecyclerView recyclerView;
        LinearLayout sizeLinearLayout;
        private MyViewHolder(View view) {
            super(view);
            appName = view.findViewById(R.id.cache_app_name);
            appJunkSize = view.findViewById(R.id.custom_cache_junk_size);
            appAdvaceText = view.findViewById(R.id.advace_text_exp);
            appIcon = view.findViewById(R.id.cache_junk_app_icon);
            appDelete = view.findViewById(R.id.custom_cache_delete);
            appChoice = view.findViewById(R.id.custom_cache_junk_checkbox);
            cardView = view.findViewById(R.id.cache_card_view);
            recyclerView = view.findViewById(R.id.cache_sub_junk_recycle_view);
            sizeLinearLayout  = view.findViewById(R.id.sizeLinearLayout);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
