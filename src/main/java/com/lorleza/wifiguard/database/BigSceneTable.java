/*
 * Builds the CREATE TABLE statement for the BigScene table from two parallel arrays of column
 * names and SQL types; DatabaseHelper runs it when the database file is first created.
 */
package com.lorleza.wifiguard.database;

public final class BigSceneTable {
	public static final String TABLE_NAME = "BigScene";

	public static final String BIG_SCENE_ID = "sceneId";
	public static final String BIG_SCENE_NAME = "sceneName";

	private static final String[] columns = new String[] {
	        BIG_SCENE_ID, BIG_SCENE_NAME
	};

	/**
	 * Matched to columns by index, so both arrays must keep the same length and order.
	 */
	private static final String[] columnTypes = new String[] {
	        "VARCHAR", "VARCHAR"
	};

	public static String createTableSql() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE ").append("TABLE IF NOT EXISTS ").append(
				TABLE_NAME);
		buffer.append("(");
		for (int count = 0; count < columns.length; count++) {
			buffer.append(columns[count]);
			buffer.append(" ");
			buffer.append(columnTypes[count]);
			buffer.append(",");
		}
		// Delete last ","
		int lastComma = buffer.lastIndexOf(",");
		// Every loop pass ends with a comma, so the last one is dropped, giving CREATE TABLE IF
		// NOT EXISTS BigScene(sceneId VARCHAR,sceneName VARCHAR);
		buffer.deleteCharAt(lastComma);
		buffer.append(");");
		return buffer.toString();
	}
}
