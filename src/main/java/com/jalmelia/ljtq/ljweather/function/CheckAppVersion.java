/*
 * Checks a remote endpoint for a newer app version and either offers an update or removes an old
 * package. getNewAppVersion calls checkVersion, which compares the local version code with the
 * server's VersionNew. When the server is newer it shows UpdataAppDialog with the download URL and
 * file name; otherwise DelectFile removes that file from the lijintianqi folder.
 * Global.versionNotice is cleared on every successful response.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lxj.xpopup.XPopup;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.dialog.UpdataAppDialog;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CheckAppVersion {

	/***
	 * 应用文件目录
	 */
	private static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lijintianqi/";

	/**
	 * 删除安装包
	 * 
	 * @param fileName
	 */
	private static void DelectFile(String fileName,Context context) {
		String path = "";
		if (null == context || null == fileName || fileName.isEmpty()){
			return;
		}

		// Above Android Q the app-specific external files directory is the root; otherwise the
		// shared external storage root is used. A null root ends the method with nothing deleted.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
			File rootPath;
			rootPath = context.getExternalFilesDir(null);
			if (null == rootPath){
				return;
			}else {
				path = rootPath.getAbsolutePath();
			}
		}else {
			File rootPath;
			rootPath = Environment.getExternalStorageDirectory();
			if (null == rootPath){
				return;
			}else {
				path = rootPath.getPath();
			}
		}

		File file = new File(path + "/lijintianqi/" + fileName);
		if (file.exists()){
			file.delete();
		}
	}

	/**
	 * 检测版本更新
	 */
	private static void checkVersion(final Context context) {
		final double appVersion = ApkUtils.getVersionCode(context);
		CommentHttp.getInstance().get("https://api.appservice.example/AndroidUpdate", new HashMap<String, String>(), new CommentHttp.HttpCallBack() {
			@Override
			public void onSuccess(String result) {
				Global.versionNotice = false;
				Log.e("AppDebug","版本查询="+result);
				JSONObject object = null;
				try {
					object = new JSONObject(result);
					double version = SystemUtil.safeConvert(object.optString("VersionNew", "0.0"));
					String download_url = object.optString("download");
					String name = "";

					if (null == download_url || download_url.isEmpty()){
						return;
					}
					// The file name is the last segment after splitting on '/', so "a/b/app.apk"
					// gives "app.apk". The same name goes to the dialog and to DelectFile.
					String[] data = download_url.split("/");
					name = data[data.length - 1];
					// VersionNew defaults to "0.0" when absent, and the dialog appears only when
					// the server value is strictly greater than the local one.
					if (version > appVersion) {
						new XPopup.Builder(context)
								.asCustom(new UpdataAppDialog(context, download_url, name))
								.show();
					} else {
						DelectFile(name,context);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String result) {
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onCancel(Callback.CancelledException cex) {
				// 主动调用取消请求的回调方法
			}
		});

	}

	public static void getNewAppVersion(Context context) {
		checkVersion(context);
	}

}
