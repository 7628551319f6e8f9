/*
 * One top-level group with the children parsed beneath it.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.ArrayList;

public final class GroupNode {
	
	public int id;
	public String name;
	public ArrayList<GroupChild> children;

}
