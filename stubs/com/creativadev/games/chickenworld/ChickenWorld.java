// Stand-in for the game core's ChickenWorld game: an empty libGDX game that keeps its IHandler.
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;

public class ChickenWorld extends ApplicationAdapter {

	public final IHandler handler;

	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}
}
