// Stand-in for the game core's IHandler, through which the game talks to the Android launcher.
package com.creativadev.games.chickenworld;

public interface IHandler {
	void sendMessage(int id);

	void trackScreen(String screenName);

	void sendEvent(String eventName);
}
