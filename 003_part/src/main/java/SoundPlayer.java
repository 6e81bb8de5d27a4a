/*
 * Plays a WAV resource named by a TextBuffer through a Mobile Media API Player and reports to a
 * LoadListener: STARTED once play has started the player, and STOPPED when playback ends, halts or
 * fails. Player events arrive in playerUpdate, which notifies while holding BarCodeDecoder.lock.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundPlayer implements Chunk, PlayerListener {
    TextBuffer source;
    Player player;
    LoadListener listener;

    public static Chunk create(TextBuffer path) {
        return new SoundPlayer(path);
    }

    SoundPlayer(TextBuffer source) {
        player = null;
        listener = null;
        this.source = source;
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        synchronized (BarCodeDecoder.lock) {
            // Events are matched by reference against the PlayerListener constants; any other
            // event, such as STARTED, sends nothing.
            if ((event == PlayerListener.STOPPED || event == PlayerListener.END_OF_MEDIA ||
                    event == PlayerListener.DEVICE_UNAVAILABLE ||
                    event == PlayerListener.ERROR) && listener != null) {
                listener.onLoadResult(LoadEvent.STOPPED, this);
            }
        }
    }

    public Attribute play() {
        try {
            String resourcePath = DecoderUtil.toJavaString(source);
            // Each call builds a new player from the classpath resource, and the listener must be
            // set before play to receive STARTED.
            player = Manager.createPlayer(getClass().getResourceAsStream(resourcePath), "audio/x-wav");
            player.addPlayerListener(this);
            player.realize();
            player.start();
            if (listener != null) {
                listener.onLoadResult(LoadEvent.STARTED, this);
            }
        } catch (Throwable t) {
            // a sound that cannot play ends as one that has finished
            if (listener != null) {
                listener.onLoadResult(LoadEvent.STOPPED, this);
            }
            return Attribute.PLAYBACK_ERROR;
        }
        return Attribute.SUCCESS;
    }

    public Attribute stop() {
        try {
            if (player != null) {
                // Close errors are ignored, and stop reports success whether or not a player
                // existed.
                player.close();
                player = null;
            }
        } catch (Throwable e) {}
        return Attribute.SUCCESS;
    }

    public Attribute setListener(LoadListener callback) {
        listener = callback;
        return Attribute.SUCCESS;
    }
}
