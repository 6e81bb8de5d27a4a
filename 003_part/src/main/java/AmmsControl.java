import javax.microedition.media.Player;

// The camera's advanced (JSR-234) controls: available only when the player offers a focus control.
public class AmmsControl {

    Object focus;

    public AmmsControl(Player player) {
        focus = player.getControl("javax.microedition.amms.control.camera.FocusControl");
    }

    public boolean isAvailable() {
        return focus != null;
    }

    public boolean isEnabled() {
        return focus != null;
    }
}
