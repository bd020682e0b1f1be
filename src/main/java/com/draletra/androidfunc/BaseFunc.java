/*
 * Wraps an Activity to fire common intents: checking whether a package is installed, sharing text
 * or an image, opening a store listing, and opening a social page in its app or in a browser. Each
 * public method returns early, or false, when the held Activity is null. OpenFacebookPage uses
 * IsAppInstalled to choose a deep link or a web URL. ShareContentFilterApp uses IsCommonApp to
 * narrow the resolved share targets before building a chooser.
 */
package com.draletra.androidfunc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseFunc {
	/**
	 * Used for PackageManager lookups and for starting intents; a null value turns the public
	 * methods into no-ops.
	 */
	protected Activity m_activity = null;

	public BaseFunc(Activity activity) {
		m_activity = activity;
	}

	/**
	 * Yields true only when PackageManager finds the package; a NameNotFoundException or a null
	 * Activity gives false.
	 */
	public boolean IsAppInstalled(String packagename) {
		boolean bInstalled = false;
		if (m_activity != null) {
			try {
				PackageInfo packageInfo = m_activity.getPackageManager()
						.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
				if (packageInfo != null) {
					bInstalled = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				bInstalled = false;
			}
		}

		return bInstalled;
	}

	public void ShareContent(String strShareTitle, String strContent, String strImagePath) {
		if (m_activity != null) {
			Intent shareInt = new Intent(Intent.ACTION_SEND);
			if (strImagePath != null && !strImagePath.isEmpty()) {
				File imageFile = new File(strImagePath);
				if (imageFile.exists()) {
					shareInt.setType("image/*");
					Uri imageUri = Uri.fromFile(imageFile);
					shareInt.putExtra(Intent.EXTRA_STREAM, imageUri);
				} else {
					shareInt.setType("text/plain");
				}
			} else {
				shareInt.setType("text/plain");
			}

			// Empty strings are skipped like nulls, so no blank extras are attached.
			if (strShareTitle != null && !strShareTitle.isEmpty()) {
				shareInt.putExtra(Intent.EXTRA_SUBJECT, strShareTitle);
			}
			if (strContent != null && !strContent.isEmpty()) {
				shareInt.putExtra(Intent.EXTRA_TEXT, strContent);
			}
			m_activity.startActivity(shareInt);
		}
	}

	public void OpenAppMarketPage(String strPackageName) {
		if (m_activity != null) {
			// When no app handles the store URI, the ActivityNotFoundException is printed and
			// swallowed.
			Uri uri = Uri.parse("market://details?id=" + strPackageName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				m_activity.startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

	public void OpenFacebookPage(String fbPageId, String fbPageUrl) {
		if (m_activity != null) {
			Intent intentOpenFb;
			boolean bIs_FB_Installed = IsAppInstalled(FACEBOOK_PACKAGE_NAME);
			// Installed app gets a deep link built from the page id; otherwise the web URL is
			// used, and with no URL nothing launches.
			if (bIs_FB_Installed) {
				String fbPageUri = "fb://page/" + fbPageId;
				intentOpenFb = new Intent(Intent.ACTION_VIEW, Uri.parse(fbPageUri));
			} else {
				if (fbPageUrl == null || fbPageUrl.isEmpty()) {
					return;
				} else {
					intentOpenFb = new Intent(Intent.ACTION_VIEW, Uri.parse(fbPageUrl));
				}
			}

			m_activity.startActivity(intentOpenFb);
		}
	}

	/**
	 * Resolves the activities for shareInt, keeps those passing IsCommonApp, and gives each a
	 * fresh explicit ACTION_SEND carrying only strContent; no match means no chooser.
	 */
	protected void ShareContentFilterApp(Intent shareInt, String strContent, String dialogTitle) {
		// Set package name and share.
		PackageManager pm = m_activity.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(shareInt, 0);
		List<Intent> targetIntents = new ArrayList<Intent>();
		for (ResolveInfo info : resInfo) {
			ActivityInfo activityInfo = info.activityInfo;
			boolean bCommonApp = IsCommonApp(activityInfo.packageName);
			if (bCommonApp) {
				Intent targetIntent = new Intent(android.content.Intent.ACTION_SEND);
				targetIntent.setPackage(activityInfo.packageName);
				targetIntent.setClassName(activityInfo.packageName, activityInfo.name);
				targetIntent.putExtra(Intent.EXTRA_TEXT, strContent);
				targetIntents.add(targetIntent);
			}
		} // end of for

		// No supported share target installed
		if (targetIntents.isEmpty()) {
			return;
		}

		// The first target becomes the chooser's main intent and the rest become initial intents.
		// Three matches give one main intent plus two extras, with none listed twice.
		Intent chooserIntent = Intent.createChooser(targetIntents.remove(0), dialogTitle);
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				targetIntents.toArray(new Parcelable[] {}));
		m_activity.startActivity(chooserIntent);
	}

	protected boolean IsCommonApp(String packageName) {
		// Matches by substring, so a package whose name merely contains one of these fragments
		// also passes.
		return packageName.contains("com.tencent.mm") // wechat
				|| packageName.contains("tencent.mobileqq") // QZone/QQ
				|| packageName.contains("com.sina.weibo") // weibo
				|| packageName.contains("com.facebook.katana") // facebook
				|| packageName.contains("com.twitter.android"); // twitter
	}

}
