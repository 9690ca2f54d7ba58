/*
 * Reads and writes a GameSave through Java object streams on files private to the app, named by
 * the caller.
 */
package mEngine;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** 存档：应用私有文件 */
public class GameRecord {

	/** 没有该存档或读取失败时返回 false */
	public static boolean loadGame(String name, GameSave save) {
		try (ObjectInputStream in = new ObjectInputStream(mActivity.context.openFileInput(name))) {
			save.loadfile(in);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static void saveGame(String name, GameSave save) {
		try (ObjectOutputStream out = new ObjectOutputStream(
				mActivity.context.openFileOutput(name, Context.MODE_PRIVATE))) {
			save.writefile(out);
		} catch (Exception e) {
			// A failed write is only logged, and the caller is not told.
			LogShow.e("save " + name + " failed: " + e);
		}
	}

	public static void deleteData(String name) {
		mActivity.context.deleteFile(name);
	}
}
