import java.util.TimerTask;

final class GameLoopTask extends TimerTask {
	private final GameCanvas canvas;
	
	GameLoopTask(GameCanvas canvas) {
		this.canvas = canvas;
	}
	
	/**
	 * Stops the timer and advances the game to its next state.
	 */
	public final void run() {
		// update game state
		GameState.advance(canvas.getCanvas());
		GameState.getTimer(canvas.getCanvas()).cancel();
		GameState.setBusy(canvas.getCanvas(), false);
		// handle game states
		if (GameState.getState(canvas.getCanvas()) == 1) {
			// evaluate position
			if (GameState.getPosition(canvas.getCanvas()) < 
				GameState.getLimit(canvas.getCanvas()) - GameState.getMargin(canvas.getCanvas())) {
				GameState.setState(canvas.getCanvas(), 1);
			} else {
				GameState.setState(canvas.getCanvas(), 2);
			}
			
			// update screen
			canvas.getCanvas().repaint();
			canvas.getCanvas().serviceRepaints();
		} else if (GameState.getState(canvas.getCanvas()) == 2) {
			GameState.setState(canvas.getCanvas(), 3);
			new GameCanvas(canvas.getCanvas());
		} else if(GameState.getState(canvas.getCanvas()) == 3) {
			GameState.endGame(canvas.getCanvas());
		}
	}
}
