/*
 * Shows photo FileInfo entries as a grid of rounded, center-cropped thumbnails. Each thumbnail has
 * a checkbox that adds it to or removes it from a selection list. setData, selectAll, selectNone
 * and checkbox taps each tell the optional listener that the selection changed, and the path
 * getters read that list. Tapping a thumbnail opens the file by its path.
 */
package com.vallaria.mhdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youxi.zwql.R;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.util.FileUtils;
import com.vallaria.mhdd.util.RoundedCornersTransformation;
import com.vallaria.mhdd.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends RecyclerView.Adapter<GridPhotoAdapter.PhotoViewHolder> {
	private final ArrayList<FileInfo> photos = new ArrayList<>();
	private final ArrayList<FileInfo> selectedPhotos = new ArrayList<>();

	/**
	 * Built once and reused for every thumbnail load: center crop first, then the rounded-corner
	 * transform.
	 */
	private final RequestOptions imageOptions;
	private OnSelectionChangedListener selectionListener;

	public GridPhotoAdapter(Context context) {
		RequestOptions options = new RequestOptions()
				.centerCrop();
		imageOptions = options.transform(new RoundedCornersTransformation(context, 6));
	}

	/**
	 * Replacing the data always empties the selection, so old entries are never left selected.
	 */
	public void setData(List<FileInfo> data) {
		this.photos.clear();
		this.photos.addAll(data);
		this.selectedPhotos.clear();
		if (selectionListener != null) {
			selectionListener.onSelectionChanged();
		}
		notifyDataSetChanged();
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
		this.selectionListener = listener;
	}

	/**
	 * Both path getters walk the selection in order; this one and getSelectedPathList differ only
	 * in their declared return type.
	 */
	public List<String> getSelectedPaths() {
		List<String> selectedPaths = new ArrayList<>();
		for (FileInfo info : selectedPhotos) {
			selectedPaths.add(info.getmPath());
		}
		return selectedPaths;
	}

	public ArrayList<String> getSelectedPathList() {
		ArrayList<String> selectedPaths = new ArrayList<>();
		for (FileInfo info : selectedPhotos) {
			selectedPaths.add(info.getmPath());
		}
		return selectedPaths;
	}

	@Override
	public void onBindViewHolder(@NonNull PhotoViewHolder holder, int pos) {
		FileInfo file = this.photos.get(pos);
		holder.bind(file);
	}

	@Override
	public int getItemCount() {
		return this.photos.size();
	}

	@NonNull
	@Override
	public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cleaner_photo_item, parent, false);
		return new PhotoViewHolder(view);
	}

	/**
	 * Copies every photo into the selection after clearing it, so repeated calls do not add
	 * duplicates.
	 */
	public void selectAll() {
		Logger.i("GridPhotoAdapter", "selectAll");
		this.selectedPhotos.clear();
		this.selectedPhotos.addAll(this.photos);
		if (selectionListener != null) {
			selectionListener.onSelectionChanged();
		}
		this.notifyDataSetChanged();
	}

	public void selectNone() {
		Logger.i("GridPhotoAdapter", "selectNothing");
		this.selectedPhotos.clear();
		if (selectionListener != null) {
			selectionListener.onSelectionChanged();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * No redraw follows, because the tapped checkbox already shows the new state; only the
	 * listener hears of the change.
	 */
	public void toggleSelection(FileInfo info) {
		if (!this.selectedPhotos.contains(info)) {
			this.selectedPhotos.add(info);
		} else {
			this.selectedPhotos.remove(info);
		}
		if (selectionListener != null) {
			selectionListener.onSelectionChanged();
		}
	}

	class PhotoViewHolder extends RecyclerView.ViewHolder {
		View itemView;
		ImageView thumbnail;
		CheckBox checkBox;

		PhotoViewHolder(@NonNull final View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.thumbnail = itemView.findViewById(R.id.thumbnail);
			this.checkBox = itemView.findViewById(R.id.select);
		}

		/**
		 * Runs for each recycled holder, so the checked state and both listeners are reset for the
		 * entry shown now.
		 */
		void bind(final FileInfo info) {
			Glide.with(thumbnail.getContext()).load(info.getmPath()).apply(imageOptions).into(thumbnail);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FileUtils.openFileByPath(thumbnail.getContext(), info.getmPath());
				}
			});

			checkBox.setChecked(selectedPhotos.contains(info));
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					toggleSelection(info);
				}
			});
		}
	}

	/**
	 * Carries no counts; a listener reads the adapter's getters to learn the new selection.
	 */
	public interface OnSelectionChangedListener {
		void onSelectionChanged();
	}
}
