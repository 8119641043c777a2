/*
 * Shows a list of files in a RecyclerView, one row per model, each with an icon, name, size and
 * checkbox. onBindViewHolder picks the icon from the file extension and loads images and stock
 * icons with Glide. Video thumbnails are made by a GenerateBitmap task, cached on the model, and
 * shown when the row is rebound after the task ends. Checkbox changes and row taps go to the two
 * abstract callbacks, which a subclass implements, together with the row position and the detected
 * type tag.
 */
package com.jaldarix.cleaner.master.aclean.bfc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaldarix.cleaner.master.R;

import java.io.File;
import java.util.ArrayList;

public abstract class JunkedAdapter extends RecyclerView.Adapter<JunkedAdapter.ViewHolder>
{
    private Context context;
    /**
     * The caller's list is kept as given, and bitmaps made later are written into its models.
     */
    private ArrayList<JunkScannerModel> lstJunkedFile;

    public JunkedAdapter(Context context, ArrayList<JunkScannerModel> lstJunkScannerModels)
    {
        this.context = context;
        this.lstJunkedFile = lstJunkScannerModels;
    }

    @NonNull
    @Override
    public JunkedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.bfc_item_junked_view, parent, false);
        return new JunkedAdapter.ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull JunkedAdapter.ViewHolder holder, int position)
    {

        // The type tag is computed once per bind and captured for the row click below.
        String type = setItemIconAccordingExtension(lstJunkedFile.get(position).getFile(), holder,position);
        holder.tvJunkFileName.setText(lstJunkedFile.get(position).getFile().getName());
        // The size shown comes from the file's current length on disk, not from the model's stored
        // filesize.
        holder.tvJunkFileSize.setText(LargeFileActvivity.getFileSize(lstJunkedFile.get(position).getFile().length()));

        // The old listener is removed before setChecked; otherwise a recycled holder would report
        // the new state to the previous row's position.
        holder.cbSelected.setOnCheckedChangeListener(null);
        holder.cbSelected.setChecked(lstJunkedFile.get(position).isSelected());

        holder.cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // The position is the one from this bind and stays fixed in the listener until the
              // row is bound again.
              JunkedAdapter.this.onItemClickListener(position, isChecked);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JunkedAdapter.this.onItemSingleClickListener(position ,type);
            }
        });


    }

    @Override
    public int getItemCount() {
        return lstJunkedFile.size();
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void updateAdapter(ArrayList<JunkScannerModel> lstJunkedFile)
    {
        this.lstJunkedFile = lstJunkedFile;
         notifyDataSetChanged();
    }

    /**
     * The adapter never writes isSelected itself, so on the next bind the checkbox shows whatever
     * the model holds.
     */
    public abstract void onItemClickListener(int pos, boolean selectd);
    public abstract void onItemSingleClickListener( int pos, String type);

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ivJunkFile)
        ImageView ivJunkFile;
        @BindView(R.id.tvJunkFileName)
        TextView tvJunkFileName;
        @BindView(R.id.tvJunkFileSize)
        TextView tvJunkFileSize;
        @BindView(R.id.cbSelected)
        CheckBox cbSelected;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This method is used to set respective image to the viewholder according to file extension
     */
    private String setItemIconAccordingExtension(File file, ViewHolder holder, int position)
    {
        // Every branch overwrites this starting value. The tags are ".jpg" for jpg and png, ".mp3"
        // for audio, ".mp4" for video, ".gif", ".apk", and "doc" for anything else.
        String nameReturn = ".mp3";
        String filename = file.getName();
        // Matching uses endsWith on the whole lowercased name, so "Clip.MKV" becomes "clip.mkv"
        // and gets the ".mp4" tag.
        String extension = filename.toLowerCase();


        if (extension.endsWith(".jpg") || extension.endsWith(".png")) {
            Glide.with(context)
                    .load(file.getAbsoluteFile())
                    .into(holder.ivJunkFile);
            nameReturn = ".jpg";

        } else if (extension.endsWith(".mp3") || extension.endsWith(".ogg") || extension.endsWith(".wav") || extension.endsWith(".m4a") || extension.endsWith(".mid") || extension.endsWith(".aac") || extension.endsWith(".flac")) {
            Glide.with(context)
                    .load(R.drawable.ic_music_file)
                    .into(holder.ivJunkFile);
            nameReturn = ".mp3";

        } else if (extension.endsWith(".mp4") || extension.endsWith(".mkv") || extension.endsWith(".avi")) {

            // A missing thumbnail starts a background task for this position; a cached thumbnail
            // is loaded straight from the model.
            if (lstJunkedFile.get(position).getBitmap() == null)
            {
                new GenerateBitmap().execute(position);
            }
            else
                {
                    Bitmap bitmap = lstJunkedFile.get(position).getBitmap();
                    Glide.with(context).load(bitmap).into(holder.ivJunkFile);
                }

            nameReturn = ".mp4";


        } else if (extension.endsWith(".gif")) {
            Glide.with(context).load(R.drawable.ic_pdf).into(holder.ivJunkFile);

            nameReturn = ".gif";
        } else if (extension.endsWith(".apk")) {

            Glide.with(context).load(R.drawable.ic_apk_file).into(holder.ivJunkFile);

            nameReturn = ".apk";
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_doc)
                    .into(holder.ivJunkFile);
            nameReturn = "doc";
        }

        return nameReturn;
    }


    /**
     * @param videoPath the path of the video
     * @param timeInSec Time position where you want to take a thumbnail from the video
     * @return the frame closest to that position
     */
    private Bitmap createThumbnailAtTime(String videoPath, int timeInSec) {

        MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
        // The retriever is released in finally whether a frame came back or an exception was
        // caught. A time of 10 seconds reaches getFrameAtTime as 10,000,000, and
        // OPTION_CLOSEST_SYNC takes the sync frame nearest that time.
        try {
            mMMR.setDataSource(videoPath);
            //api time unit is microseconds
            return mMMR.getFrameAtTime(timeInSec * 1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            // A damaged or unreadable video has no frame.
            return null;
        } finally {
            try {
                mMMR.release();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Takes a list index, writes the thumbnail into the model there, and hands the index back to
     * the main thread only when a frame was made.
     */
    public class GenerateBitmap extends AsyncTask<Integer, Void, Integer>
    {

        @Override
        protected Integer doInBackground(Integer... pos) {

            // Runs off the main thread. It takes the frame near 10 seconds and stores it on the
            // model at the given index, and returns that index only when a frame was made.
            lstJunkedFile.get(pos[0]).setBitmap(createThumbnailAtTime(lstJunkedFile.get(pos[0]).getFile().getAbsolutePath(), 10));
            // Both branches are Integer, so the null case is returned as a null reference without
            // unboxing.
            return lstJunkedFile.get(pos[0]).getBitmap() != null ? pos[0] : null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Back on the main thread, the row is rebound so the new thumbnail is shown. A video
            // without a frame is not rebound, so it starts no new task.
            if (integer != null) notifyItemChanged(integer);
        }
    }
}
