/*
 * Shows the images of one folder in a grid and lets the user tick them into the shared selection
 * in PhotoSelector.selectedPhotos, up to PhotoSelector.maxCount. onCreate adds the activity to
 * PhotoSelector.activities, then finds the views and loads the serialized image list into an
 * adapter. It also registers a receiver that redraws the grid when the BroadcastReceiver_Tag
 * action arrives. Each toggle in the grid adds or removes an item in the shared list and refreshes
 * the done and preview buttons through isShowOkBt. Cancel clears the whole shared selection and
 * closes the screen.
 */
package com.quaralia.mobileoa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.a.OptionsFactory;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selectphotos.a.PhotoSelector;
import com.selectphotos.model.ImageItem;

import java.util.Iterator;
import java.util.List;

/**
 * 选择图片文件夹，点击文件夹进入相应的文件夹里面查看相应的图片 .
 */
public class FrmShowAllPhotoActivity extends MOABaseActivity {
	/**
	 * 广播名称
	 */
	public static final String BroadcastReceiver_Tag = "showAllPhoto.broadcast.action";
	private GridView gridView;
	private Button okButton;
	private Button preview;
	/**
	 * Items of the shown folder, taken from the "imageList" extra. The adapter keeps this same
	 * reference.
	 */
	private List<ImageItem> imageLists;
	private AlbumGridViewAdapter gridImageAdapter;
	private ImageLoader imageLoader;
	
	/**
	 * Only redraws the grid. Tick marks are recomputed from PhotoSelector in getView, so this
	 * action resyncs them with the current selection.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			gridImageAdapter.notifyDataSetChanged();
		}
	};


	private void initData() {
		imageLoader = ImageLoader.getInstance();

		// The cast is unchecked. A missing extra leaves this null, and the adapter's getCount then
		// throws when the grid asks for its size.
		imageLists = (List<ImageItem>) getIntent().getSerializableExtra("imageList");
		gridImageAdapter = new AlbumGridViewAdapter();

		// initViews must have run first, because the grid and both buttons used here and in
		// isShowOkBt are found there.
		gridView.setAdapter(gridImageAdapter);
		// 注册广播
		IntentFilter intent = new IntentFilter(BroadcastReceiver_Tag);
		registerReceiver(broadcastReceiver, intent);
		isShowOkBt();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		try {
			if(broadcastReceiver!=null)
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		String folderNameStr = getIntent().getStringExtra("folderName");
		String folderName="";
		// Titles longer than nine characters are cut to their first nine plus "...", so a
		// 12-character folder name shows as 9 characters and an ellipsis. A missing "folderName"
		// extra throws here.
		if(folderNameStr.length()>9){
			folderName=folderNameStr.substring(0,9)+"...";
		}else{
			folderName=folderNameStr;
		}
		getNbBar().setNBTitle(folderName);
		getNbBar().nbRightText.setText("取消");
		getNbBar().nbRightText.setVisibility(View.VISIBLE);
		preview = (Button) findViewById(R.id.showallphoto_preview);
		okButton = (Button) findViewById(R.id.showallphoto_ok_button);
		
		gridView = (GridView) findViewById(R.id.showallphoto_myGrid);
		okButton = (Button) findViewById(R.id.showallphoto_ok_button);
	}

	/**
	 * 预览图片
	 * 
	 */
	@OnClick(R.id.showallphoto_preview)
	public void PreviewOnClick() {
		// Opens the preview only when at least one photo is selected. At zero, isShowOkBt has
		// already made this button unclickable.
		if(PhotoSelector.selectedPhotos.size()>0){
			Intent intent = new Intent(getActivity(),FrmGalleryPreviewActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 根据已选图片数量更新完成和预览按钮的状态
	 * 
	 */
	public void isShowOkBt() {
		// Both branches write the same counter, for example "完成(3/9)" with 3 selected and maxCount
		// 9. Only pressed state, clickability and text colour differ, so with nothing selected
		// both buttons are greyed and ignore taps.
		if (PhotoSelector.selectedPhotos.size() > 0) {
			okButton.setText("完成(" + PhotoSelector.selectedPhotos.size() + "/" + PhotoSelector.maxCount + ")");
			preview.setPressed(true);
			okButton.setPressed(true);
			preview.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
			preview.setTextColor(Color.WHITE);
		} else {
			okButton.setText("完成(" + PhotoSelector.selectedPhotos.size() + "/" + PhotoSelector.maxCount + ")");
			preview.setPressed(false);
			preview.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
			preview.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	@OnClick(R.id.showallphoto_ok_button)
	public void okButtonOnClick() {
		// Made unclickable before finishSelection so further taps on the button do not start it
		// again.
		okButton.setClickable(false);
		PhotoSelector.finishSelection();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.frm_selectphotos__showall);
		// Registered in PhotoSelector.activities before the views are built. initViews must
		// precede initData, which uses the views it finds.
		PhotoSelector.activities.add(this);
		initViews();
		initData();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the shared selection on return, since its size can change while this screen is
		// stopped.
		isShowOkBt();
	}
	
	@Override
	public void onNBRight() {
		super.onNBRight();
		// Cancel discards the entire shared selection, not only the picks made in this folder.
		PhotoSelector.selectedPhotos.clear();
		finish();
	}

	/**
	 * Binds each ImageItem to a possibly recycled cell. Tick state is not kept in the cell but
	 * recomputed on every getView from the shared selection, matching by imagePath.
	 */
	public class AlbumGridViewAdapter extends BaseAdapter {
		private List<ImageItem> dataList;
		private List<ImageItem> selectedDataList;
		private DisplayImageOptions options = OptionsFactory.create(0, R.drawable.img_camera_no_pictures, false, false);

		public AlbumGridViewAdapter() {
			// Both are references to the list objects current at construction, so edits to those
			// lists show on the next redraw.
			this.dataList = imageLists;
			this.selectedDataList = PhotoSelector.selectedPhotos;

		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int i) {
			return dataList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Child views are inflated and looked up only for new cells. Recycled cells reuse the
			// holder from their tag, so all per-item state is reset further down.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.frm_selectphotos_imageview, parent, false);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
				viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
				viewHolder.choosetoggle = (ImageButton) convertView.findViewById(R.id.choosedbt);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final ImageItem item = dataList.get(position);
			String thumbPath = item.thumbnailPath;
			final String sourcePath = item.imagePath;// 取原图片地址
			// Falls back to the full-size image path when the item has no thumbnail path.
			if(TextUtils.isEmpty(thumbPath)){
				thumbPath = sourcePath;
			}
			
			imageLoader.displayImage("file://" + thumbPath, viewHolder.imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					String tip = "";
					// Failure types not listed leave the tip empty, so no toast is shown for them.
					switch (failReason.getType()) {
					case UNKNOWN:
						tip = "图片加载失败";
						break;
					case DECODING_ERROR:
						tip = "图片加载失败";
						break;
					case NETWORK_DENIED:
						tip = "图片下载失败";
						break;
					case OUT_OF_MEMORY:
						tip = "内存不足";
						break;
					}
					if(!TextUtils.isEmpty(tip)){
						ToastUtil.show(getActivity(), tip);
					}
				}
			});
			
			// Copied to a final local so the anonymous listener can capture it. The listener is
			// replaced on every bind, so it always refers to this position's item.
			final ViewHolder finalViewHolder = viewHolder;
			viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ToggleButton toggleButton = (ToggleButton) view;
					// A ToggleButton has already flipped its checked state when onClick runs. A
					// newly checked item at the limit, for example with 9 of maxCount 9 already
					// selected, is therefore unchecked again and rejected.
					if (toggleButton.isChecked() && PhotoSelector.selectedPhotos.size() >= PhotoSelector.maxCount) {
						toggleButton.setChecked(false);
						finalViewHolder.choosetoggle.setVisibility(View.GONE);
						ToastUtil.show(getContext(), "超出可选图片张数");
						return;
					}
					if (toggleButton.isChecked()) {
						finalViewHolder.choosetoggle.setVisibility(View.VISIBLE);
						PhotoSelector.selectedPhotos.add(item);
					} else {
						finalViewHolder.choosetoggle.setVisibility(View.GONE);
						// Removes by imagePath, not by object identity, so every selected entry
						// with the same path is dropped, even a different ImageItem instance.
						for (Iterator iterator = PhotoSelector.selectedPhotos.iterator(); iterator.hasNext();) {
							ImageItem imigeItem = (ImageItem) iterator.next();
							if (imigeItem.imagePath.equals(item.imagePath)) {
								iterator.remove();
							}
						}
					}
					okButton.setText("完成(" + PhotoSelector.selectedPhotos.size() + "/" + PhotoSelector.maxCount + ")");
					isShowOkBt();
				}
			});
			// 根据是否选择，显示状态
			viewHolder.toggleButton.setChecked(false);
			viewHolder.choosetoggle.setVisibility(View.GONE);

			// Linear scan of the selection for each cell. The first entry whose path matches ticks
			// the cell and ends the loop.
			for (ImageItem fileItem : selectedDataList) {
				if (fileItem.imagePath.equals(item.imagePath)) {
					viewHolder.toggleButton.setChecked(true);
					viewHolder.choosetoggle.setVisibility(View.VISIBLE);
					break;
				}
			}
			return convertView;
		}

		private class ViewHolder {
			public ImageView imageView;
			public ToggleButton toggleButton;
			public ImageButton choosetoggle;
		}
	}
}
