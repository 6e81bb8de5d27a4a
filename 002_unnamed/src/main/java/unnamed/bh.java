/*
 * Handles the multimedia manager's play and stop requests. Play loads a stored file's bytes,
 * builds a player from them with the MIME type for the path, starts it, and reports any failure to
 * the controller as an event. At most one player is held at a time, and setPaused stops and
 * resumes it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/** The "multimedia" manager: the page's media player. play(path) plays a file of the store, stop() ends it; navigation closes it, pausing the program pauses it. */
public final class bh implements CommandHandler {
	Player player;
	private boolean paused=false;

	public final void handleRequest(NavRequest request, AppController context) {
		if ("play".equals(request.command)) {
			// Closes any earlier player first so only one sound plays; if the new play then fails,
			// no player is left.
			onDone();
			String path=request.args[0].toString();
			try {
				byte[] data=AppController.resources.loadBytes(path);
				if (data==null) throw new IOException("File not found: "+path);
				Player created=Manager.createPlayer(new ByteArrayInputStream(data), CacheStore.getMimeType(path));
				if (created==null) throw new MediaException("Cannot play "+path);
				created.start();
				// The field is set only after start succeeds, so a player whose start threw is
				// never stored.
				player=created;
			} catch (Exception e) {
				// A missing file, a null player or a media error all reach the controller as one
				// event that carries the message and the path.
				context.onEvent(null, (byte)123, new ErrorInfo(e.getMessage(), 0, path));
			}
		} else if ("stop".equals(request.command)) onDone();
	}

	public final synchronized void onDone() {
		if (player!=null) player.close();
		player=null;
	}

	public final synchronized void setPaused(boolean pause) {
		try {
			if (player==null) return;
			// paused records that this method stopped the player, so a later resume restarts only
			// a player it paused itself.
			if (pause && player.getState()==Player.STARTED) { player.stop(); paused=true; }
			else if (!pause && paused) { player.start(); paused=false; }
		} catch (MediaException e) { }
	}
}
