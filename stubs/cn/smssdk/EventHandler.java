package cn.smssdk;

/** Stand-in for the Mob SMSSDK's event callback (see SMSSDK). */
public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
