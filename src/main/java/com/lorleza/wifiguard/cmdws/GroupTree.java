/*
 * The parsed group-tree reply: code, msg and top-level groups.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.ArrayList;

public final class GroupTree {
	
	public int code;
	public String msg;
	public ArrayList<GroupNode> groups;

}
