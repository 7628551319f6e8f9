/*
 * IF NOT EXISTS makes the statement harmless to run again when the Scene table already exists.
 */
package com.lorleza.wifiguard.database;

/**
 * A scene table created with the others; nothing in the app reads or writes it yet.
 */
public final class SceneTable {
	public static String createTableSql() {
		return "CREATE TABLE IF NOT EXISTS Scene(sceneId VARCHAR,sceneName VARCHAR);";
	}
}
