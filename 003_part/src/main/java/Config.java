/*
 * Supplies device-dependent settings through DeviceSettings. Screen size and orientation come from
 * the store's Rect, several options get fixed defaults, and item metrics, menu bounds and text
 * style are passed on to ConfigTables. mapKeyFull turns a raw key code into a KeyCode by trying keypad
 * codes, game actions, the store's configured keys and finally the key's name. The constructor
 * sets the static instance, so getInstance returns null until an instance has been created.
 */
import javax.microedition.lcdui.Canvas;

public class Config implements DeviceSettings {
  static Config instance = null;
  /** Opaque flag, always false. */
  public static boolean flag = false;

  public static DeviceSettings create() {
    return new Config();
  }

  public static DeviceSettings getInstance() {
    return instance;
  }

  Config() {
    instance = this;
  }

  public Attribute create(Query imageSize) {
    // imageSize must not be null, because this overload has no null check.
    imageSize.rect = new Rect( BarCodeDecoder.getStore().screen );

    return Attribute.SUCCESS;
  }

  public Attribute create(DeviceName schemes) {
    // Returns a fixed device name as a byte buffer.
    schemes.value = DecoderUtil.toTextBuffer("Sony Ericsson Naite");

    return Attribute.SUCCESS;
  }

  public Attribute create(AlignmentHolder resolution) {
    if (resolution==null) return Attribute.NULL_ARGUMENT;
    Rect r = BarCodeDecoder.getStore().screen;
    // A square screen counts as portrait, because only a strictly wider one is landscape.
    if (r.width() > r.height()) {
      resolution.value = Alignment.LANDSCAPE;
      if (DecoderUtil.errorCount != 0) {
        resolution.value = Alignment.PORTRAIT;
      }
    } else {
      resolution.value = Alignment.PORTRAIT;
    }
    
    return Attribute.SUCCESS;
  }
  
  public static KeyCode mapKey(int code) {
	  return mapKey(code, 0);
  }
  
  public static KeyCode mapKey(int code, int rep) {
    return mapKeyFull(code, rep, 0);
  }

  /**
   * When errorCount is zero, the first match wins. The order is keypad codes, game actions,
   * configured keys and then key names. UNKNOWN means nothing matched.
   */
  public static KeyCode mapKeyFull(int code, int rep, int success) {
	  KeyCode C = KeyCode.CODE_0;  
    int ec = DecoderUtil.errorCount;
    int K = code;
    String S = "";
    // Canvas.getKeyName and getGameAction can throw for codes the canvas does not know. The empty
    // name and action 0 left by the catch then match nothing in those steps.
    try {
      S = GameCanvas.getInstance().getKeyName(K).toUpperCase();
    } catch (Throwable t) {
    }
    int G = 0;
    try {
      G = GameCanvas.getInstance().getGameAction(K);
    } catch (Throwable t) {
    }
    switch (K) {
      case Canvas.KEY_NUM0: C = KeyCode.NUM0; if (ec == 0) return C;
      case Canvas.KEY_NUM1: C = KeyCode.NUM1; if (ec == 0) return C;
      case Canvas.KEY_NUM2: C = KeyCode.NUM2; if (ec == 0) return C;
      case Canvas.KEY_NUM3: C = KeyCode.NUM3; if (ec == 0) return C;
      case Canvas.KEY_NUM4: C = KeyCode.NUM4; if (ec == 0) return C;
      case Canvas.KEY_NUM5: C = KeyCode.NUM5; if (ec == 0) return C;
      case Canvas.KEY_NUM6: C = KeyCode.NUM6; if (ec == 0) return C;
      case Canvas.KEY_NUM7: C = KeyCode.NUM7; if (ec == 0) return C;
      case Canvas.KEY_NUM8: C = KeyCode.NUM8; if (ec == 0) return C;
      case Canvas.KEY_NUM9: C = KeyCode.NUM9; if (ec == 0) return C;
      case Canvas.KEY_STAR: C = KeyCode.STAR; if (ec == 0) return C;
      case Canvas.KEY_POUND: C = KeyCode.POUND; if (ec == 0) return C;
      // Both cases of the letter map to the same code as the clear key.
      case 'C':
      case 'c': C = KeyCode.CLEAR; if (ec == 0) return C;
    }
    switch (G) {
      case Canvas.UP    : C = KeyCode.UP; if (ec == 0) return C;
      case Canvas.DOWN  : C = KeyCode.DOWN; if (ec == 0) return C;
      case Canvas.LEFT  : C = KeyCode.LEFT; if (ec == 0) return C;
      case Canvas.RIGHT : C = KeyCode.RIGHT; if (ec == 0) return C;
      case Canvas.FIRE  : C = KeyCode.FIRE; if (ec == 0) return C;
    }
    // The store's configured keys are checked after keypad codes and game actions.
    if (K == BarCodeDecoder.getStore().leftSoftKey) { C = KeyCode.LEFT_SOFT_KEY; if (ec == 0) return C; }
    if (K == BarCodeDecoder.getStore().rightSoftKey) { C = KeyCode.RIGHT_SOFT_KEY; if (ec == 0) return C; }
    if (K == BarCodeDecoder.getStore().backKey) { C = KeyCode.BACK; if (ec == 0) return C; }
    if (K == BarCodeDecoder.getStore().clearKey) { C = KeyCode.CLEAR; if (ec == 0) return C; }
    if (K == BarCodeDecoder.getStore().extraKey) { C = KeyCode.EXTRA; if (ec == 0) return C; }

    // Names are upper-cased above, so this comparison ignores case.
    if (S.equals("UP")) {
      C = KeyCode.UP; if (ec == 0) return C;
    }
    if (S.equals("DOWN")) {
      C = KeyCode.DOWN; if (ec == 0) return C;
    }
    if (S.equals("LEFT")) {
      C = KeyCode.LEFT; if (ec == 0) return C;
    }
    if (S.equals("RIGHT")) {
      C = KeyCode.RIGHT; if (ec == 0) return C;
    }
    if (S.equals("SELECT") || S.equals("FIRE")) {
      C = KeyCode.FIRE; if (ec == 0) return C;
    }
    if (S.equals("END") || S.equals("BACK")) {
      C = KeyCode.BACK; if (ec == 0) return C;
    }
    if (S.equals("CLEAR") || S.equals("C")) {
      C = KeyCode.CLEAR; if (ec == 0) return C;
    }
    // The trailing space keeps a plain "LEFT" name as a direction. A key with no name and code -6
    // is also taken as the left soft key.
    if ((S.equals("SOFT1")) || (S.startsWith("LEFT ")) || ((S.length() == 0) && (K == -6))) {
      C = KeyCode.LEFT_SOFT_KEY; if (ec == 0) return C;
    }
    // The right soft key follows the same rules, with code -7 for an unnamed key.
    if ((S.equals("SOFT2")) || (S.startsWith("RIGHT ")) || ((S.length() == 0) && (K == -7))) {
      C = KeyCode.RIGHT_SOFT_KEY; if (ec == 0) return C;
    }
    
    return KeyCode.UNKNOWN;
  }

  public Attribute create(LevelHolder opt) {
    if (opt==null) return Attribute.NULL_ARGUMENT;
    // Always returns Level.LOW for a non-null holder.
    opt.value = Level.LOW;

    return Attribute.SUCCESS;
  }

  public Attribute create(int metrics, IntValue length) {
    if(length == null) return Attribute.NULL_ARGUMENT;
      // ConfigTables reports success as a boolean, and false becomes FAILURE.
      return (!ConfigTables.applyItemMetrics(metrics, length))?Attribute.FAILURE:Attribute.SUCCESS;
  }

  public Attribute create(int metrics, Query size) {
    if(size == null) return Attribute.NULL_ARGUMENT;
      return (!ConfigTables.applyMenuBounds(metrics, size))?Attribute.FAILURE:Attribute.SUCCESS;
  }

  public Attribute create(int mode, ContextHolder holder) {
    if(holder==null) return Attribute.NULL_ARGUMENT;
      return (!ConfigTables.applyTextStyle(mode, holder))?Attribute.FAILURE:Attribute.SUCCESS;
  }

  public Attribute create(BoolHolder flightOnGossip) {
    if (flightOnGossip==null) return Attribute.NULL_ARGUMENT;
    // The flag is always reported as false.
    flightOnGossip.value = false;

		return Attribute.SUCCESS;
	}
	
	public Attribute create(ModeHolder mipmap) {
		if (mipmap==null) return Attribute.NULL_ARGUMENT;
				// Always reports Mode.PREFERRED.
				mipmap.value = Mode.PREFERRED;

		return Attribute.SUCCESS;
	}
	
	public Attribute createAlternate(BoolHolder holder) {
		if (holder==null) return Attribute.NULL_ARGUMENT;
		// Always reports false for a non-null holder.
		holder.value = false;
		return Attribute.SUCCESS;
	}
}
