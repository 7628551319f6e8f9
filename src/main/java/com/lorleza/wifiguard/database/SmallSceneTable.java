/*
 * Scene's two columns plus parentId; IF NOT EXISTS makes the statement harmless to run again when
 * SmallScene already exists.
 */
package com.lorleza.wifiguard.database;

/**
 * Small categories; DataAccess reads and writes these columns by name.
 */
public final class SmallSceneTable {
	public static String createTableSql() {
		return "CREATE TABLE IF NOT EXISTS SmallScene(sceneId VARCHAR,sceneName VARCHAR,parentId VARCHAR);";
	}
}
