package com.alteVia.game00;

/**
 * Starts the level-3 events once per game: when the player enters level 3 it transforms into the
 * ship and the game pauses on the enemies notice.
 */
public class EventManager {
	PlayerRect player;
	boolean level3Started = false;

	EventManager(PlayerRect player, Enemyship[] ships) {
		this.player = player;
	}

	void Update() {
		if (!level3Started && player.currentLevel >= 3) {
			level3Started = true;
			player.trans();
			DrawView.gameState = DrawView.GameState.GAMEPAUSING;
		}
	}
}
