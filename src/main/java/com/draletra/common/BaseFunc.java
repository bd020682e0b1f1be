/*
 * Groups Activity-bound helpers: checking whether a package is installed, sharing text with an
 * optional image, opening a store page, opening a Facebook page in the app or a browser, and
 * sharing to a fixed app set. The public methods do nothing when the stored activity is null.
 * OpenFacebookPage relies on IsAppInstalled to choose between an app URI and a web URL, and
 * ShareContentFilterApp relies on IsCommonApp to pick its targets.
 */
package com.draletra.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseFunc {
	
	protected Activity m_activity = null;
	
	public BaseFunc(Activity activity) {
		m_activity = activity;
	}
	
	/**
	 * 应用是否安装
	 * @param packageName 应用包的名字
	 * @return 已安装返回true
	 */
	public boolean IsAppInstalled(String packageName) {
		boolean bIsInstalled = false;
		if (m_activity != null) {
			try {
				// For an absent package getPackageInfo throws NameNotFoundException, which is
				// caught so the flag stays false; only a normal return sets it true.
				m_activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				bIsInstalled = true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return bIsInstalled;
	}
	
	/**
	 * @param strShareTitle : 分享标题
	 * @param strContent : 分享的内容
	 * @param strImagePath : 分享的图片路径
	 */
	public void ShareContent(String strShareTitle, String strContent, String strImagePath) {
		if (m_activity != null) {
			Intent shareInt = new Intent(Intent.ACTION_SEND);
			// 分享图片
			if (strImagePath != null && !strImagePath.isEmpty()) {
				File file = new File(strImagePath);
				if (file.exists()) {
					shareInt.setType("image/*");
					Uri imageUri = Uri.fromFile(file);
					shareInt.putExtra(Intent.EXTRA_STREAM, imageUri);
				}else{
					shareInt.setType("text/plain");
				}
			}else{
				// 如果没有图片，则分享文本
				shareInt.setType("text/plain");
			}
			
			// The subject and text are added only when non-empty, so empty strings leave those
			// extras out.
			if (strShareTitle != null && !strShareTitle.isEmpty()) {
				shareInt.putExtra(Intent.EXTRA_SUBJECT, strShareTitle);
			}
			
			if (strContent != null && !strContent.isEmpty()) {
				shareInt.putExtra(Intent.EXTRA_TEXT, strContent);
			}
            // The intent is started directly, without a chooser; if no activity handles it, the
            // ActivityNotFoundException from startActivity is not caught here.
            m_activity.startActivity(shareInt);
		}
	}
	
	/**
	 * 打开应用在应用商店的主页
	 * @param packageName : 应用包的名字
	 */
	public void OpenAppMarketPage(String packageName) {
		if (m_activity != null) {
			Uri uri = Uri.parse("market://details?id=" + packageName);  
		    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    try {  
		    	m_activity.startActivity(goToMarket);  
		    } catch (ActivityNotFoundException e) {  
		        e.printStackTrace();  
		    }  
		}
	}
	
	/**
	 * 打开Facebook的某个主页(如果没安装Facebook客户端则打开浏览器)
	 * @param facebookId : facebook主页的Id
	 * @param fbPageUrl : facebook在网页上的完整url
	 */
	public void OpenFacebookPage(String facebookId, String fbPageUrl) {
		if (m_activity != null) {
			Intent intentOpenFb;
			if (IsAppInstalled("com.facebook.katana")) {
				String strUri = "fb://page/" + facebookId;
				intentOpenFb = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
			}else{
				// When the app is absent and there is no web URL, there is nothing to open, so the
				// method returns.
				if (fbPageUrl == null || fbPageUrl.isEmpty()) {
					return;
				}
				intentOpenFb = new Intent(Intent.ACTION_VIEW, Uri.parse(fbPageUrl));
			}
			m_activity.startActivity(intentOpenFb);
		}
	}
	
	
	/***
	 * ShareContentFilterApp:只分享朋友圈, QQ, Weibo, Facebook, Twitter <br/>
	 * @param shareInt ：分享目标
	 * @param strContent ：分享的内容
	 * @param dialogTitle ：对话框的标题
	 * 
	 */
	protected void ShareContentFilterApp(Intent shareInt, String strContent, String dialogTitle) {
		// This method has no null check on m_activity, and the extras on shareInt are not copied
		// into the targets.
		List<ResolveInfo> resInfo = m_activity.getPackageManager().queryIntentActivities(shareInt, 0);
		List<Intent> targetIntents = new ArrayList<>();
		for (ResolveInfo info : resInfo) {
			ActivityInfo activityInfo = info.activityInfo;
			if (IsCommonApp(activityInfo.packageName)) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(activityInfo.packageName);
				intent.setClassName(activityInfo.packageName, activityInfo.name);
				intent.putExtra(android.content.Intent.EXTRA_TEXT, strContent);
				targetIntents.add(intent);
			}
		}
		// 没有可用的分享应用
		if (targetIntents.isEmpty()) {
			return;
		}
		// The first match is the chooser's main target and the remaining ones become
		// EXTRA_INITIAL_INTENTS.
		Intent shareIntent = Intent.createChooser(targetIntents.remove(0), dialogTitle);
		shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[] {}));
		m_activity.startActivity(shareIntent);
	}
	
	protected boolean IsCommonApp(String packageName) {
		// This uses substring matching, so any package name that contains one of these strings is
		// accepted.
		return packageName.contains("com.tencent.mm")
				|| packageName.contains("tencent.mobileqq")
				|| packageName.contains("com.sina.weibo")
				|| packageName.contains("com.facebook.katana")
				|| packageName.contains("com.twitter.android");
	}

}
