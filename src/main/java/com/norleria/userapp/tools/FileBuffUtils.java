/*
 * Stores key-value data in the app-private shared preferences file "tmp". A single instance is
 * created lazily through `getIns`, and each save commits at once. Loads return null, false or 0
 * when a key is absent.
 */
package com.norleria.userapp.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.norleria.userapp.MyApp;

public class FileBuffUtils {

	public static final String KEY_TYPE_ID = "select_id";
	private static FileBuffUtils instance;
	/**
	 * Static, but set only in the private constructor, so it is usable only after `getIns` has run
	 * once.
	 */
	private static SharedPreferences settings;

	public static FileBuffUtils getIns() {
		if (instance == null) {
			instance = new FileBuffUtils();
		}
		return instance;
	}

	private FileBuffUtils() {
		settings = MyApp.getIns().getSharedPreferences("tmp", Context.MODE_PRIVATE);
	}

	/**
	 * 写文件 存取String数据
	 */
	public void save(String key, String value) {
		// `commit` writes synchronously on the calling thread before returning.
		settings.edit().putString(key, value).commit();
	}

	/**
	 * 写文件 存取boolean数据
	 */
	public void saveBoolean(String key, boolean value) {
		settings.edit().putBoolean(key, value).commit();
	}

	public void saveInt(String key, int value) {
		settings.edit().putInt(key, value).commit();
	}

	public void saveLong(String key, long value) {
		settings.edit().putLong(key, value).commit();
	}


	/**
	 * 读取文件
	 * 
	 */
	public String load(String key) {
		// An absent key gives null, so callers must check before using the result.
		return settings.getString(key, null);
	}

	public boolean loadBoolean(String key) {
		return settings.getBoolean(key, false);
	}

	public long loadLong(String key) {
		return settings.getLong(key, 0);
	}

	public int loadInt(String key) {
		return settings.getInt(key, 0);
	}
}
