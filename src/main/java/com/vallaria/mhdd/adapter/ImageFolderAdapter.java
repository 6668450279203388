/*
 * Shows each image directory as a list row with its name, photo count and up to four thumbnails,
 * and opens that directory's photo list when a row is tapped. The adapter keeps its own list of
 * directories, which updateDirectories replaces as a whole. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the directory at that position to the holder. The holder remembers that
 * directory for its click handler.
 */
package com.vallaria.mhdd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youxi.zwql.R;
import com.vallaria.mhdd.bean.ImageBean;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.ui.activity.PhotoListActivity;
import com.vallaria.mhdd.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.ImageFolderViewHolder> {
    /**
     * The adapter's own list: updateDirectories copies the caller's elements in, so later adds or
     * removes on the caller's list don't reach the adapter.
     */
    List<ImageDirectory> directories = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ImageFolderViewHolder holder, int position) {
        ImageDirectory directory = directories.get(position);
        holder.bind(directory);
    }

    @NonNull
    @Override
    public ImageFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.image_folder_item, parent, false);
        return new ImageFolderViewHolder(view);
    }

    public void updateDirectories(List<ImageDirectory> directories) {
        this.directories.clear();
        this.directories.addAll(directories);
        // Refreshes every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    class ImageFolderViewHolder extends ClickableViewHolder<ImageDirectory> {
        TextView titleView;
        TextView countView;

        /**
         * Thumbnail slots are filled in index order, and slot 0 is the view with id iv_image_bg.
         */
        ImageView[] thumbs = new ImageView[4];

        /**
         * Set by bind and read by onClick, so a recycled holder always opens the directory it
         * currently shows.
         */
        ImageDirectory directory;

        ImageFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder handles its own click through the OnClickListener it inherits from
            // ClickableViewHolder.
            rootView.setOnClickListener(this);
            titleView = rootView.findViewById(R.id.tittle);
            countView = rootView.findViewById(R.id.count);

            this.thumbs[0] = rootView.findViewById(R.id.iv_image_bg);
            this.thumbs[1] = rootView.findViewById(R.id.image2);
            this.thumbs[2] = rootView.findViewById(R.id.image3);
            this.thumbs[3] = rootView.findViewById(R.id.image4);
        }

        public void bind(ImageDirectory directory) {
            this.directory = directory;
            titleView.setText(directory.getName());

            List<ImageBean> list = directory.getList();
            int size = list.size();
            countView.setText(rootView.getResources().getString(R.string.photo_size, size));
            // All four slots are hidden first, because a recycled holder may still show thumbnails
            // from a directory that had more images.
            for (ImageView thumb : thumbs) {
                thumb.setVisibility(View.INVISIBLE);
            }

            // Shows at most four thumbnails. With 7 images, items 0 to 3 are shown; with 2 images,
            // items 0 and 1 are shown and slots 2 and 3 stay hidden; with exactly 4, the else
            // branch fills all four.
            if (size > 4) {
                for (int i = 0; i < 4; i++) {
                    ImageBean selectedImage = list.get(i);
                    ImageView view = thumbs[i];
                    thumbs[i].setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageFromPath(rootView.getContext(), view, selectedImage.data);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ImageBean selectedImage = list.get(i);
                    ImageView view = thumbs[i];
                    view.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImageFromPath(rootView.getContext(), view, selectedImage.data);
                }
            }
        }

        @Override
        public void onClick(View v) {
            PhotoListActivity.start(v.getContext(), directory.getMbucket_id(), directory.getName());
        }
    }

}
