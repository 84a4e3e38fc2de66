/*
 * Shows the images named in the "img_list" extra in a full-screen pager and lets the user pin text
 * tags on the current image, then hands a tag map back to the caller. initData builds the pager
 * pages first (update measures each image into a ChooserModel), and only then does getTagBean
 * restore tags from "intent_tagmap". In the "publish_ui" mode, those tags, or a placeholder, are
 * added 500 ms later to the adapter's primary page. A single tap stores the point and opens
 * EditTagActivity, and its text result becomes a TagBean added through onTagSelected. beanList and
 * mPosition are shared by all of these steps.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.network.entity.ReqPicList;
import com.jalmelia.ljtq.ljweather.share.adapter.BigPhotoViewAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.model.ChooserModel;
import com.jalmelia.ljtq.ljweather.share.model.IChooserModel;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.model.TagBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.PictureTagFrameLayout;
import com.jalmelia.ljtq.ljweather.share.view.PictureTagView;
import com.jalmelia.ljtq.ljweather.share.view.RemoveNullKeyValueUtils;
import com.jalmelia.ljtq.ljweather.share.view.ViewPagerFix;
import com.jalmelia.ljtq.ljweather.utils.FrescoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlusImgActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PictureTagFrameLayout.ITagLayoutCallBack {
	/**
	 * EditTagActivity must return this result code, or onActivityResult ignores the returned tag
	 * text.
	 */
	static public int RESULT_CODE_GET_TAG = 110;
	public static String BUNDLE_TAG_BEAN = "tag_bean";

	private ViewPagerFix bigimgView;
	private RecyclerView smallimgView;
	private ImageView backIv;
	private TextView completeTv;

	private BigPhotoViewAdapter mImageAdapter;
	private List<IChooserModel> mMediaTotal;
	private ChooserModel chooserModel;

	private int mPosition;
	private ArrayList<String> imgList;

	/**
	 * Tags added to the primary page so far; setTagSelected and onTagSelected append to it, and
	 * delTagBean removes from it.
	 */
	private List<ITagBean> beanList;
	private HashMap<String, List<ITagBean>> mTagBeansMap;//实时贴纸
	private HashMap<String, List<ITagBean>> receivedTagMap;//来自编辑页
	private View itemView;
	/**
	 * Tap coordinates saved by onSingleClick; they become sx/sy of the tag built when
	 * EditTagActivity returns.
	 */
	private float mPointX, mPointY;
	private TagBean tagBean;
	private TagBean defaultTag;//默认贴纸
	private HashMap<String, List<ITagBean>> changeTagMap;//编辑页传送的 集合

	private List<ITagBean> intentTagBean;//接收编辑页的map遍历出的tagbean集合
	private HashMap<String, List<ITagBean>> tagMapAll;//保存发往编辑页的map集合

	private List<ReqPicList.PicLabelBean> picLabelBeanList;
	private ReqPicList picList;

	/**
	 * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN only lets the layout extend under the status bar; it does
	 * not hide the bar.
	 */
	public void setFullscreen() {
		Window window = getWindow();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		window.getDecorView().setSystemUiVisibility(uiOptions);
	}

	@Override
	public int getLayoutID() {
		setFullscreen();
		return R.layout.activity_plusimage;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void initData(Bundle savedInsatnceState) {
		bigimgView = ((ViewPagerFix) findViewById(R.id.bigimg_view));
		backIv = (ImageView) findViewById(R.id.back_iv);
		completeTv = (TextView) findViewById(R.id.complete_tv);
		smallimgView = (RecyclerView) findViewById(R.id.smallimg_view);
		// 初始化的数据
		imgList = getIntent().getStringArrayListExtra("img_list");
		mPosition = getIntent().getIntExtra("position", 0);//显示第几个图片

		beanList = new ArrayList<>();
		mTagBeansMap = new HashMap<>();
		// Must exist before initView, because update hands tagMapAll to the adapter.
		tagMapAll = new HashMap<>();
		changeTagMap = new HashMap<>();

		// initView must come first: the delayed tag placement in getTagBean reads the adapter's
		// primary page.
		initView(); // 初始化布局数据
		getTagBean();
	}

	@Override
	public void initListener() {
		backIv.setOnClickListener(this);
		completeTv.setOnClickListener(this);
		bigimgView.addOnPageChangeListener(this);
	}


	private void getTagBean() {

		receivedTagMap = (HashMap<String, List<ITagBean>>) getIntent().getSerializableExtra("intent_tagmap");
		List<ITagBean> list = new ArrayList<>();

		if (receivedTagMap != null) {

			// Only this mode restores tags; in any other mode neither saved tags nor the
			// placeholder are shown.
			if (Constant.SWITCH_UI.equals("publish_ui")) {

				List<ITagBean> beans = null;

				// Keeps the list whose key equals the path at mPosition; with no match, beans
				// stays null and the placeholder branch runs.
				Iterator <Map.Entry<String, List<ITagBean>>> entry = receivedTagMap.entrySet().iterator();
				while (entry.hasNext()) {
					//获得key
					String key = entry.next().getKey();
					if(imgList.get(mPosition).equals(key)){
						beans = receivedTagMap.get(key);
					}
				}

				if (beans != null) {
					// removeDuplicate compares with equals, so repeated entries are copied only
					// once.
					List<ITagBean> removeBean = removeDuplicate(beans);
					for (int i = 0; i < removeBean.size(); i++) {
						if (tagBean != null) {
							tagBean = null;
						}
						// Each restored tag is copied into a new TagBean carrying name, position,
						// arrow, url and image size.
						tagBean = new TagBean();
						tagBean.setTagName(removeBean.get(i).getTagName());
						tagBean.setSx(removeBean.get(i).getSx());
						tagBean.setSy(removeBean.get(i).getSy());
						tagBean.setArrow(removeBean.get(i).getArrow());
						tagBean.setTagUrl(removeBean.get(i).getTagUrl());
						tagBean.setImgx(removeBean.get(i).getImgx());
						tagBean.setImgy(removeBean.get(i).getImgy());
						list.add(tagBean);
					}

					// Seeding tagMapAll with the whole received map means tags for every image go
					// back on Complete, not just the current one.
					tagMapAll.putAll(receivedTagMap);

					// Added 500 ms later, like the placeholder, once the pager has laid out its
					// first page.
					new Handler().postDelayed(() -> {
						for (ITagBean bean : list) {
							setTagSelected(bean);
						}
					}, 500);

				} else {
					// The placeholder sits at sx = sy = 0.5 with arrow 0 and is kept in defaultTag
					// so back and Complete can remove it.
					new Handler().postDelayed(() -> {
						defaultTag = new TagBean();
						defaultTag.setTagName("点击添加标签");
						defaultTag.setSx(0.5f);
						defaultTag.setSy(0.5f);
						defaultTag.setArrow(0);
						setTagSelected(defaultTag);
					}, 500);
				}
			}
		}
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_iv:         // 返回
				delDefaultTag(defaultTag);
				finish();
				break;
			case R.id.complete_tv:        // 完成
				delDefaultTag(defaultTag);
				Intent toIntent = new Intent();
				// Null keys and values are stripped before the map is placed in the result intent.
				RemoveNullKeyValueUtils.removeNullEntry(tagMapAll);
				toIntent.putExtra("bigimg_tagmap", tagMapAll);//往编辑看页面传回的数据
				setResult(Constant.RESULT_CODE_IMG_TAG, toIntent);
				finish();
				break;
		}
	}

	private void delDefaultTag(TagBean tag) {
		// When defaultTag is null or was never placed, contains is false and nothing is removed.
		if(beanList.contains(tag)){
			delTagBean(tag);
			itemView = mImageAdapter.getPrimaryItem();
			if(itemView instanceof PictureTagFrameLayout){
				((PictureTagFrameLayout) itemView).delTagView(new PictureTagView(PlusImgActivity.this, tag));
			}
		}
	}


	private void initView() {
    /* 初始化图片的View */
		FrescoHelper.ensureInit(this);
		// 创建适配器
		mImageAdapter = new BigPhotoViewAdapter(this, this);
		// viewPager加载适配器
		bigimgView.setAdapter(mImageAdapter);
		// 更新滑动View的数据
		update();
		// 设置当前选中的
		bigimgView.setCurrentItem(mPosition);
	}

	/**
	 * Builds a ReqPicList for the current image, with one label per beanList entry when bean's url
	 * matches the current path. The coordinate string is "sx,sy,width,height", so sx 0.5, sy 0.3
	 * on a 1080x1920 image gives "0.5,0.3,1080,1920".
	 */
	private void saveTag(ITagBean bean) {
		if (beanList != null) {
			picList = new ReqPicList();
			picList.setUrl(imgList.get(mPosition));
			picLabelBeanList = new ArrayList<>();
			for (int i = 0; i < beanList.size(); i++) {
				if (bean.getTagUrl().equals(imgList.get(mPosition))) {
					// 获取图片大小
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inJustDecodeBounds reads only the size without allocating pixels; if
					// decoding fails, outWidth and outHeight are -1.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(beanList.get(i).getTagUrl(), options);
					ReqPicList.PicLabelBean labelBean = new ReqPicList.PicLabelBean();
					labelBean.setContent(beanList.get(i).getTagName());
					labelBean.setCoordinate(beanList.get(i).getSx() + "," + beanList.get(i).getSy() + "," + options.outWidth
							+ "," + options.outHeight);
					labelBean.setDirection(String.valueOf(beanList.get(i).getArrow()));
					picLabelBeanList.add(labelBean);
					picList.setLabel(picLabelBeanList);
				}
			}
		}
	}

	/**
	 * 更新滑动viewpager的数据
	 */
	private void update() {
		// Rebuilt from scratch on each call, with one ChooserModel per path in imgList order.
		mMediaTotal = new ArrayList<>();
		for(int i = 0; i < imgList.size(); i++){
			// 获取图片大小
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgList.get(i).replace("file://",""),options);
			//设置ChooserModel值
			String path = imgList.get(i);
			int height = options.outHeight;
			int width = options.outWidth;
			chooserModel = new ChooserModel();
			chooserModel.setId(path);
			chooserModel.setHeight(height);
			chooserModel.setWidth(width);
			mMediaTotal.add(chooserModel);
		}
		// 添加数据
		mImageAdapter.setData(mMediaTotal,tagMapAll,0);

	}


	@SuppressLint("SetTextI18n")
	@Override
	public void onPageSelected(int position) {
		// mPosition follows the visible page, which decides the image path that new tags are
		// attached to.
		mPosition = position;
		bigimgView.setCurrentItem(position);
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	/**
	 * Keeps the first occurrence of each element and preserves order, using equals; for example,
	 * [a, b, a] becomes [a, b].
	 */
	public static List<ITagBean> removeDuplicate(List<ITagBean> list) {// 删除集合中重复的元素
		List<ITagBean> listTemp = new ArrayList<>();
		for (ITagBean bean : list) {
			if (!listTemp.contains(bean)) {
				listTemp.add(bean);
			}
		}
		return listTemp;
	}

	public void delTagBean(ITagBean bean) {
		// Removes only the first equal element, then redraws the pages.
		beanList.remove(bean);
		mImageAdapter.notifyDataSetChanged();
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The requestCode is not checked; only the result code and a non-null intent decide
		// whether a tag is added.
		if (resultCode == RESULT_CODE_GET_TAG && data != null) {
			String tagStr = data.getStringExtra("edittag_content");
			tagBean = new TagBean();
			tagBean.setType(0);
			tagBean.setSx(mPointX);
			tagBean.setSy(mPointY);
			tagBean.setTagUrl(imgList.get(mPosition));
			tagBean.setTagName(tagStr);
			//获取 width height
			// 获取图片大小
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			String path = imgList.get(mPosition).replace("file://","");
			BitmapFactory.decodeFile(path,options);
			// imgx/imgy hold the image's pixel size, so the tap position can be related to the
			// image dimensions.
			tagBean.setImgx(options.outWidth);
			tagBean.setImgy(options.outHeight);

			onTagSelected(tagBean);
		}
	}

	@Override
	public void onSingleClick(float x, float y) {
		// A tap is dropped when QuickClickUtils reports a repeat within a 1000 ms window.
		if (QuickClickUtils.isFastDoubleClick(1000)) return;
		mPointX = x;
		mPointY = y;
		RemoveNullKeyValueUtils.removeNullEntry(tagMapAll);
		Intent intent = new Intent(PlusImgActivity.this, EditTagActivity.class);
		// The result comes back through onActivityResult with RESULT_CODE_GET_TAG.
		startActivityForResult(intent, 0);

	}

	@Override
	public void onTagViewMoving() {

	}

	@Override
	public void onTagViewStopMoving() {
	}


	public void setTagSelected(ITagBean tag) {
		// Calls that arrive before the adapter exists, or that carry no tag, are ignored.
		if (tag == null || mImageAdapter == null) return;

		itemView = mImageAdapter.getPrimaryItem();
		// If the primary page is not a PictureTagFrameLayout, the tag is dropped.
		if (itemView instanceof PictureTagFrameLayout) {
			//保存发往编辑页个数据
			intentTagBean = ((PictureTagFrameLayout) itemView).addItem(tag);
			//保存
			beanList.addAll(intentTagBean);

			// The map stores a reference to beanList itself, so later changes to beanList show
			// through; the placeholder has no tagUrl and so lands under the null key.
			mTagBeansMap.put(tag.getTagUrl(), beanList);
		}
	}

	public void onTagSelected(ITagBean tag) {
		if (tag == null || mImageAdapter == null) return;

		View primaryItem = mImageAdapter.getPrimaryItem();
		if (primaryItem instanceof PictureTagFrameLayout) {
			((PictureTagFrameLayout) primaryItem).removeView(primaryItem);
			List<ITagBean> tagBeans = ((PictureTagFrameLayout) primaryItem).addItem(tag);

			beanList.addAll(tagBeans);

			// beanList keeps any duplicates, while the map receives a deduplicated copy.
			List<ITagBean> removeBean = removeDuplicate(beanList);

			mTagBeansMap.put(tag.getTagUrl(), removeBean);

			RemoveNullKeyValueUtils.removeNullEntry(tagMapAll);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// When Global.IS_HAD_CACHE is null, the app restarts at FirstActivity in a new task with
		// no transition, and this process is killed.
		if(Global.IS_HAD_CACHE == null){
			Intent intent = new Intent(PlusImgActivity.this, FirstActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(0,0);
			Process.killProcess(Process.myPid());
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key finishes without delDefaultTag and without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
