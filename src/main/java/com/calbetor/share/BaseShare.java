/*
 * Wraps an Activity to launch ACTION_SEND share intents through a system chooser: an image file, a
 * subject plus text, or text limited to a fixed set of installed social apps. The public methods
 * do nothing when the stored activity is null. The filtered path asks the package manager which
 * activities match a given intent and keeps those whose package passes IsCommonApp.
 */
package com.calbetor.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseShare {
	
	/**
	 * Used for every startActivity and package query; a null value turns the public share methods
	 * into no-ops.
	 */
	protected Activity m_activity = null;
	
	public BaseShare(Activity activity) {
		m_activity = activity;
	}
	
	public void ShareImage(String imagePath, String strDialogTitle) {
		if (m_activity != null) {
			File file = new File(imagePath);
			// A missing file ends the call silently, with no chooser shown.
			if (file.exists()) {
				Uri imageUri = Uri.fromFile(file);
				Intent shareIntent = new Intent(); 					
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				m_activity.startActivity(Intent.createChooser(shareIntent, strDialogTitle));
			}
		}
	}
	
	public void ShareContent(String strSubject, String strContent, String dialogTitle) {
		if (m_activity != null) {
			Intent shareInt = new Intent(Intent.ACTION_SEND); 

			shareInt.setType("text/plain"); 
			shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			shareInt.putExtra(Intent.EXTRA_SUBJECT, strSubject); 
			shareInt.putExtra(Intent.EXTRA_TEXT, strContent); 

			m_activity.startActivity(Intent.createChooser(shareInt, dialogTitle)); 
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
		// There is no null check on m_activity here, so callers need a non-null activity; shareInt
		// is only used to find matching activities.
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
		// The first match becomes the chooser's main target and the rest go in
		// EXTRA_INITIAL_INTENTS; with three matches, one is wrapped and two are listed beside it.
		Intent shareIntent = Intent.createChooser(targetIntents.remove(0), dialogTitle);
		shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[] {}));
		m_activity.startActivity(shareIntent);
	}
	
	protected boolean IsCommonApp(String packageName) {
		// This is a substring test, not equality: any package name that contains one of these
		// strings counts.
		return packageName.contains("com.tencent.mm")
				|| packageName.contains("tencent.mobileqq")
				|| packageName.contains("com.sina.weibo")
				|| packageName.contains("com.facebook.katana")
				|| packageName.contains("com.twitter.android");
	}

}
