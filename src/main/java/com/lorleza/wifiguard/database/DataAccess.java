/*
 * Static read and write helpers over the shared SQLite database from DatabaseHelper. They cover a
 * user table, a BigScene table of top-level scenes and a SmallScene table whose rows point to a
 * BigScene row through parentId. Query results become HostEntry, GroupNode and GroupChild objects
 * or a string array, and every query closes its cursor before returning. Each method calls
 * DatabaseHelper.getInstance() first, which also opens the database that getDatabase() then
 * returns. Queries that find no rows return null rather than an empty list or array.
 */
package com.lorleza.wifiguard.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public final class DataAccess {

	/** Get User Information */
	public static HostEntry queryUser() {
		// Stays null when the table is empty; otherwise only the first row is read, because the
		// loop moves to the first row and then breaks.
		HostEntry hostEntry = null;
		Cursor cursor = DatabaseHelper.getInstance().getDatabase().query(
				UserTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			hostEntry = new HostEntry();
			while (cursor.moveToFirst()) {
				String host = cursor.getString(cursor
						.getColumnIndex(UserTable.USER_ID_PHONE));
				String name = cursor.getString(cursor
						.getColumnIndex(UserTable.USER_PWD));
				int port = cursor.getInt(cursor
						.getColumnIndex(UserTable.USER_AUTH_MODE));
				// The phone column fills host, the password column fills name and the mode column
				// fills port.
				hostEntry.host = host;
				hostEntry.name = name;
				hostEntry.port = port;
				break;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return hostEntry;
	}

	/** Insert user */
	public static long insertUser(String phone, String pwd, int mode) {
		ContentValues values = new ContentValues();
		values.put(UserTable.USER_ID_PHONE, phone);
		values.put(UserTable.USER_PWD, pwd);
		values.put(UserTable.USER_AUTH_MODE, mode);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; a second call
		// adds another row rather than replacing the first.
		return DatabaseHelper.getInstance().getDatabase()
				.insert(UserTable.TABLE_NAME, null, values);
	}

	/** Delete user */
	public static boolean deleteUser() {
		// A null where clause deletes every row, so the method returns true whenever at least one
		// user row existed.
		int count = DatabaseHelper.getInstance().getDatabase()
				.delete(UserTable.TABLE_NAME, null, null);
		
		//clean nick name persistence data
        PrefsUtils.put(AppContext.getInstance(), "myNick", null);
		return count > 0;
	}

	/** Insert BigScene */
	public static long insertBigScene(int sceneId, String sceneName) {
		ContentValues values = new ContentValues();
		// sceneId is an int but the column is VARCHAR, so queryBigScenes reads it back as text and
		// parses it.
		values.put(BigSceneTable.BIG_SCENE_ID, sceneId);
		values.put(BigSceneTable.BIG_SCENE_NAME, sceneName);
		return DatabaseHelper.getInstance().getDatabase()
				.insert(BigSceneTable.TABLE_NAME, null, values);
	}

	/** Insert SmallScene */
	public static long insertSmallScene(int sceneId, String sceneName,
			int parentId) {
		ContentValues values = new ContentValues();
		// SmallScene table and column names are written as literals here and in the queries below,
		// so they must match the SmallScene table definition.
		values.put("sceneId", sceneId);
		values.put("sceneName", sceneName);
		values.put("parentId", parentId);
		return DatabaseHelper.getInstance().getDatabase()
				.insert("SmallScene", null, values);
	}

	/** Query BigScene */
	public static List<GroupNode> queryBigScenes() {
		// Stays null when BigScene has no rows, so callers must check for null before iterating.
		List<GroupNode> result = null;
		Cursor cursor = DatabaseHelper.getInstance().getDatabase()
				.query(BigSceneTable.TABLE_NAME, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			result = new ArrayList<GroupNode>();
			while (cursor.moveToNext()) {
				String sceneId = cursor.getString(cursor
						.getColumnIndex(BigSceneTable.BIG_SCENE_ID));
				String sceneName = cursor.getString(cursor
						.getColumnIndex(BigSceneTable.BIG_SCENE_NAME));
				GroupNode node = new GroupNode();
				// Integer.parseInt turns the stored text "12" into 12 and throws
				// NumberFormatException if the stored id is not a decimal integer.
				node.id = Integer.parseInt(sceneId);
				node.name = sceneName;
				result.add(node);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	/** Query SmallScene */
	public static List<GroupChild> querySmallScenes(int parentId) {
		// Only rows whose parentId equals the argument are returned, with the id bound as a string
		// parameter; the result is null if none match.
		List<GroupChild> result = null;
		Cursor cursor = DatabaseHelper.getInstance().getDatabase()
				.query("SmallScene", null,
						"parentId = ?",
						new String[] { String.valueOf(parentId) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			result = new ArrayList<GroupChild>();
			while (cursor.moveToNext()) {
				String sceneId = cursor.getString(cursor
						.getColumnIndex("sceneId"));
				String sceneName = cursor.getString(cursor
						.getColumnIndex("sceneName"));
				GroupChild child = new GroupChild();
				child.id = Integer.parseInt(sceneId);
				child.name = sceneName;
				result.add(child);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	/** Query SceneInfo */
	public static String[] queryScenePath(int sceneId) {
		// Stays null when no SmallScene row has this sceneId.
		String[] result = null;
		Cursor cursor = DatabaseHelper.getInstance().getDatabase()
				.query("SmallScene", null,
						"sceneId = ?",
						new String[] { String.valueOf(sceneId) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				String sceneNameChild = cursor.getString(cursor
						.getColumnIndex("sceneName"));
				String sceneFatherIdStr = cursor.getString(cursor
						.getColumnIndex("parentId"));
				String sceneNameFatherStr = null;
				// The parent name comes from a second query on BigScene by the child's parentId;
				// if that row is missing, element 3 stays null.
				Cursor cursorFather = DatabaseHelper.getInstance()
						.getDatabase()
						.query(BigSceneTable.TABLE_NAME,
								null,
								BigSceneTable.BIG_SCENE_ID + " = ?",
								new String[] { String.valueOf(sceneFatherIdStr) },
								null, null, null);
				if (cursorFather != null && cursorFather.getCount() > 0) {
					while (cursorFather.moveToFirst()) {
						sceneNameFatherStr = cursorFather
								.getString(cursorFather
										.getColumnIndex(BigSceneTable.BIG_SCENE_NAME));
						break;
					}
				}
				if (cursorFather != null) {
					cursorFather.close();
				}
				// Layout is [0] child id, [1] child name, [2] parent id, [3] parent name, so
				// sceneId 7 under parent 2 gives {"7", child name, "2", parent name}.
				result = new String[4];
				result[0] = String.valueOf(sceneId);
				result[1] = sceneNameChild;
				result[2] = sceneFatherIdStr;
				result[3] = sceneNameFatherStr;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}
}
