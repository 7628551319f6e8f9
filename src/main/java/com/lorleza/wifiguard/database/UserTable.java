/*
 * Builds the CREATE TABLE statement for the user table from parallel arrays of column names and
 * SQL types; DatabaseHelper runs it on first database creation.
 */
package com.lorleza.wifiguard.database;

public final class UserTable {
	public static final String TABLE_NAME = "user";

	public static final String USER_ID_PHONE = "userid";
	public static final String USER_PWD = "passwd";
	public static final String USER_AUTH_MODE = "mode";

	private static final String[] columns = new String[] {
	        USER_ID_PHONE, USER_PWD, USER_AUTH_MODE
	};

	/**
	 * Index-aligned with columns: the third column, mode, is the only int.
	 */
	private static final String[] columnTypes = new String[] {
	        "VARCHAR", "VARCHAR", "int"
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
		// The trailing comma is removed, giving CREATE TABLE IF NOT EXISTS user(userid
		// VARCHAR,passwd VARCHAR,mode int);
		buffer.deleteCharAt(lastComma);
		buffer.append(");");
		return buffer.toString();
	}
}
