/*
 * Backs a RecyclerView list of FileInfo entries. Entries of type 2 render as section titles and
 * all others as selectable file rows. setData replaces the entries, preselects the type 1 entries
 * and counts the non-title ones. selectAll, clearSelection and each checkbox tap edit the shared
 * selection list and report its size against that count to the hosting context. Row taps walk up
 * the view's context chain to a FileListActivity and ask it to open the row's path.
 */
package com.vallaria.mhdd.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.youxi.zwql.R;
import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.ui.activity.FileListActivity;
import com.vallaria.mhdd.util.FileNameHighlighter;
import com.vallaria.mhdd.util.FileUtils;
import com.vallaria.mhdd.util.ImageLoader;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.DateFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ItemViewHolder> {
	/**
	 * Entries in display order; the positions RecyclerView passes in index straight into this
	 * list.
	 */
	private final List<FileInfo> items = new ArrayList<>();
	/**
	 * Current selection, read by bind for the checkbox state, by the selection getters and by
	 * every listener report.
	 */
	private final ArrayList<FileInfo> selectedItems = new ArrayList<>();
	/**
	 * Opens the entry at the clicked position only when that position is inside the list and the
	 * view sits within a FileListActivity; otherwise the click does nothing.
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			FileListActivity activity = findActivity(view);
			if (activity != null
					&& items != null
					&& position < items.size()
					&& items.get(position) != null) {
				activity.openFileWith(items.get(position).getmPath());
			}
		}
	};
	/**
	 * Defaults to true, so every file row shows its checkbox; when false, bind hides the box and
	 * unchecks it.
	 */
	boolean selectionMode = true;
	Context context = null;
	SelectionListener selectionListener = null;
	/**
	 * Byte total of the selection: reset by selectAll and clearSelection, and moved by each
	 * entry's size in toggleSelection.
	 */
	private long selectedSize = 0;
	private LayoutInflater inflater = null;

	/**
	 * The context must implement SelectionListener, or this cast throws ClassCastException while
	 * the adapter is being built.
	 */
	public FileAdapter(Context context) {
		this.context = context;
		this.selectionListener = (SelectionListener) context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Unwraps ContextWrapper layers through getBaseContext until a FileListActivity turns up.
	 * Returns null for a null view or when the chain ends without one, so callers must check for
	 * null.
	 */
	public static FileListActivity findActivity(View view) {
		Context ctx = null;
		if (view != null) {
			ctx = view.getContext();
			while (ctx instanceof ContextWrapper) {
				if (ctx instanceof FileListActivity) {
					return (FileListActivity) ctx;
				}
				ctx = ((ContextWrapper) ctx).getBaseContext();
			}
		}
		return null;
	}

	@Override
	public void onBindViewHolder(@NonNull FileAdapter.ItemViewHolder holder, int pos) {
		FileInfo file = this.items.get(pos);
		holder.bind(file);
	}

	@NonNull
	@Override
	public FileAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		FileAdapter.ItemViewHolder holder;
		// view type 2 is a section title
		if (viewType == 2) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_list_item_tile, parent, false);
			holder = new FileAdapter.TitleViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_list_item, parent, false);
			holder = new FileAdapter.ItemViewHolder(view);
		}
		return holder;
	}

	/**
	 * Rebuilds the selection from scratch so no entry is added twice, skipping titles. For
	 * example, two files of 300 and 500 bytes leave two entries selected and selectedSize at 800.
	 * Rows are redrawn before the listener hears the new count.
	 */
	public void selectAll() {
		selectedItems.clear();
		selectedSize = 0;

		for (FileInfo info : this.items) {
			if (info.getItemType() != 2) {
				this.selectedItems.add(info);
				selectedSize += info.getmSizeNum();
			}
		}
		this.notifyDataSetChanged();
		this.selectionListener.onSelectionChanged(selectedItems.size(), getTotalCount());
	}

	public void clearSelection() {
		this.selectedItems.clear();
		selectedSize = 0;
		notifyDataSetChanged();
		this.selectionListener.onSelectionChanged(selectedItems.size(), getTotalCount());
	}

	/**
	 * Copies the entries instead of keeping the caller's list. totalCount counts every non-title
	 * entry, but only type 1 entries start selected. So one title, two type-1 entries and one
	 * type-0 entry report 2 of 3.
	 */
	public void setData(List<FileInfo> data) {
		this.items.clear();
		this.items.addAll(data);
		this.selectedItems.clear();
		totalCount = 0;
		for (FileInfo info : data) {
			if (info.getItemType() != 2) {
				totalCount++;
				//选中分类列表中的所有数据
				if (info.getItemType() == 1) {
					this.selectedItems.add(info);
				}
			}
		}
		// Here the listener is told before the rows redraw, the reverse of the order in selectAll.
		this.selectionListener.onSelectionChanged(selectedItems.size(), getTotalCount());
		notifyDataSetChanged();
	}

	/**
	 * Recounts the non-title entries on every call; after setData it equals totalCount.
	 */
	public int getVisibleCount() {
		int ret = 0;
		if (items != null) {
			for (FileInfo info : items) {
				if (info.getItemType() != 2) {
					++ret;
				}
			}
		}
		return ret;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int pos) {
		// The entry's own type becomes the view type, which onCreateViewHolder turns into a title
		// row for 2. An out-of-range or null entry falls back to the default type.
		if (items != null && items.size() > pos && items.get(pos) != null) {
			return items.get(pos).getItemType();
		}
		return super.getItemViewType(pos);
	}

	/**
	 * Unlike the size passed to the listener, this count leaves title entries out.
	 */
	public int getSelectedCount() {
		int ret = 0;
		for (FileInfo info : selectedItems) {
			if (info.getItemType() != 2) {
				++ret;
			}
		}
		return ret;
	}

	/**
	 * Only type 0 entries give a path, so preselected type 1 entries are counted but never
	 * returned here.
	 */
	public List<String> getSelectedPaths() {
		List<String> ret = new ArrayList<>();
		for (FileInfo info : selectedItems) {
			if (info.getItemType() == 0) {
				ret.add(info.getmPath());
			}
		}
		return ret;
	}

	/**
	 * Returns the adapter's own list, so a caller's changes alter the selection without any redraw
	 * or listener call.
	 */
	public ArrayList<FileInfo> getSelectedItems() {
		return selectedItems;
	}

	/**
	 * Flips one entry in or out and moves selectedSize by its size. The checkbox passes notify as
	 * false because the tapped box already shows its new state, so no full redraw is needed.
	 */
	private void toggleSelection(FileInfo info, boolean notify) {
		if (selectedItems.contains(info)) {
			selectedItems.remove(info);
			selectedSize -= info.getmSizeNum();
		} else {
			selectedItems.add(info);
			selectedSize += info.getmSizeNum();
		}
		this.selectionListener.onSelectionChanged(selectedItems.size(), getTotalCount());
		if (notify) {
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Number of non-title entries as of the last setData; selection changes never alter it.
	 */
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public interface SelectionListener {
		void onSelectionChanged(int selectedCount, int totalCount);
	}

	/**
	 * Row for a file entry; it is also the base class of the title row, which reuses its
	 * construction.
	 */
	class ItemViewHolder extends ClickableViewHolder<FileInfo> {
		CheckBox checkBox;
		ImageView icon;
		ImageView tagIcon;
		TextView nameView;
		TextView sizeView;
		/**公用界面显示更新时间字段*/
		TextView dateView;
		RelativeLayout detailLayout;

		ItemViewHolder(@NonNull View view) {
			super(view);
			this.checkBox = view.findViewById(R.id.file_check);
			this.icon = view.findViewById(R.id.file_image);
			this.tagIcon = view.findViewById(R.id.file_image_Tag);
			this.nameView = view.findViewById(R.id.file_name);
			this.sizeView = view.findViewById(R.id.file_size);
			this.dateView = view.findViewById(R.id.file_description_name);
			this.detailLayout = view.findViewById(R.id.detail_layout);
		}

		@Override
		public void onClick(View v) {
		}

		/**
		 * Fills every view on each call because holders are recycled; a null entry leaves the row
		 * showing its previous content.
		 */
		public void bind(FileInfo file) {
			if (file == null) {
				return;
			}

			// A real file with a path is shown from the file itself. Its absolute path tags the
			// name, date and detail views and feeds the row click, while the image loader and the
			// name highlighter draw the icon and name.
			if (file.isReal() && !TextUtils.isEmpty(file.getmPath())) {
				File f = new File(file.getmPath());
				nameView.setTag(f.getAbsolutePath());
				dateView.setTag(f.getAbsolutePath());
				detailLayout.setTag(f.getAbsolutePath());

				checkBox.setTag(f);
				String size = FileSizeUtils.formatBytesWithUnit(file.getmSizeNum());
				sizeView.setText(size);
				// The modify time is multiplied by 1000 before formatting, so a value of 60
				// becomes 60000 milliseconds.
				String modifiedDate = DateFormatter.formatDate(file.getModifyTime() * 1000L, "dd/MM/yyyy");
				dateView.setText(modifiedDate);

				ImageLoader.getInstance().loadImage(context, icon, f);
				FileNameHighlighter.setFileName(context, nameView, f);

				// Only audio extensions show the tag icon; otherwise it is hidden, so a recycled
				// row does not keep it.
				if (FileUtils.isAudioFile(FileUtils.getFileExtension(f.getName()))) {
					tagIcon.setVisibility(View.VISIBLE);
				} else {
					tagIcon.setVisibility(View.GONE);
				}
			} else {
				detailLayout.setTag(file.getmPath());
				tagIcon.setVisibility(View.GONE);
				nameView.setText(file.getmName());
				String size = FileSizeUtils.formatBytesWithUnit(file.getmSizeNum());
				sizeView.setText(size);
				String modifiedDate = DateFormatter.formatDate(file.getModifyTime() * 1000L, "dd/MM/yyyy");
				dateView.setText(modifiedDate);
				// Icon sources are tried in order: resource name, then resource id, then a bitmap
				// from assets. If none is set, the recycled image stays.
				if (!TextUtils.isEmpty(file.getIconName())) {
					try {
						icon.setImageResource(ResourceUtils.getDrawableIdByName(file.getIconName()));
					} catch (Exception e) {
						// an unknown icon leaves the current image
					}
				} else if (file.getIconRes() != 0) {
					try {
						icon.setImageResource(file.getIconRes());
					} catch (Exception e) {
						// an invalid resource leaves the current image
					}
				} else if (!TextUtils.isEmpty(file.getImagePath())) {
					icon.setImageBitmap(FileUtils.loadAssetBitmap(YoYoApplication.appContext, file.getImagePath()));
				}
				// A .txt name replaces whatever icon was chosen above.
				if (file.getmName() != null && file.getmName().endsWith(".txt")) {
					icon.setImageResource(R.drawable.file_txt);
				}
			}

			if (selectionMode) {
				checkBox.setVisibility(View.VISIBLE);
				checkBox.setChecked(selectedItems.contains(file));
			} else {
				checkBox.setVisibility(View.GONE);
				checkBox.setChecked(false);
			}

			// Both listeners are replaced on every bind, so they capture the entry shown now
			// rather than the one the holder showed before.
			detailLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (findActivity(v) != null) {
						// The tag is the path set in bind: the absolute path of a real file, or
						// the entry's own path for a non-real one.
						findActivity(v).openFileWith((String) v.getTag());
					}
				}
			});

			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleSelection(file, false);
				}
			});

		}
	}

	/**
	 * Title row: bind only sets its text and color, leaving the inherited checkbox, icon and
	 * listeners untouched.
	 */
	class TitleViewHolder extends FileAdapter.ItemViewHolder {
		TextView title;

		TitleViewHolder(@NonNull View view) {
			super(view);
			this.title = view.findViewById(R.id.tv_title);
		}

		@Override
		public void bind(FileInfo file) {
			title.setText(file.getmName());
			title.setTextColor(file.getTitleColor());
		}

		@Override
		public void onClick(View v) {
		}
	}
}
