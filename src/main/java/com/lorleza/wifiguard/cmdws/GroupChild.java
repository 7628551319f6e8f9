/*
 * One child group, with its own id, name and parent pid.
 */
package com.lorleza.wifiguard.cmdws;

public final class GroupChild {
	
	public int id;
	public String name;
	public int pid;

}
