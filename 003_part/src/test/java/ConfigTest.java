import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ConfigTest {
    @Test
    public void mapsKeypadCodesAndTheStoresKeys() {
        BarCodeDecoder.store = new DeviceProfile(null, 240, 320, null);
        assertSame(KeyCode.CODE_1007, Config.mapKey(Canvas.KEY_NUM0));
        assertSame(KeyCode.CODE_1016, Config.mapKey(Canvas.KEY_NUM9));
        assertSame(KeyCode.CODE_1017, Config.mapKey(Canvas.KEY_STAR));
        assertSame(KeyCode.CODE_1018, Config.mapKey(Canvas.KEY_POUND));
        assertSame(KeyCode.CODE_1019, Config.mapKey('c'));
        assertSame(KeyCode.CODE_1000, Config.mapKey(-6));
        assertSame(KeyCode.CODE_1001, Config.mapKey(-7));
        assertSame(KeyCode.CODE_1020, Config.mapKey(-11));
        assertSame(KeyCode.CODE_1019, Config.mapKey(-8));
        assertSame(KeyCode.CODE_1022, Config.mapKey(12345));
    }
}
