/*
 * Checks Config.mapKey on raw key codes: keypad digits, star and pound map to their keys, 'c' and
 * -8 both to CLEAR, -6 and -7 to the soft keys, -11 to BACK, and an unknown code to UNKNOWN.
 */
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void mapsKeypadCodesAndTheStoresKeys() {
        // A 240x320 profile is installed before any mapping is asked for.
        BarCodeDecoder.store = new DeviceProfile(null, 240, 320, null);
        assertSame(KeyCode.NUM0, Config.mapKey(Canvas.KEY_NUM0));
        assertSame(KeyCode.NUM9, Config.mapKey(Canvas.KEY_NUM9));
        assertSame(KeyCode.STAR, Config.mapKey(Canvas.KEY_STAR));
        assertSame(KeyCode.POUND, Config.mapKey(Canvas.KEY_POUND));
        assertSame(KeyCode.CLEAR, Config.mapKey('c'));
        assertSame(KeyCode.LEFT_SOFT_KEY, Config.mapKey(-6));
        assertSame(KeyCode.RIGHT_SOFT_KEY, Config.mapKey(-7));
        assertSame(KeyCode.BACK, Config.mapKey(-11));
        assertSame(KeyCode.CLEAR, Config.mapKey(-8));
        assertSame(KeyCode.UNKNOWN, Config.mapKey(12345));
    }
}
