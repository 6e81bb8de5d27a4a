/**
 * Device-dependent settings: each create overload fills the holder it is given and reports
 * SUCCESS, FAILURE for an unknown id, or NULL_ARGUMENT for a missing holder. Config implements it.
 */
public interface DeviceSettings {
  Attribute create(Query imageSize);

  Attribute create(DeviceName schemes);

  Attribute create(AlignmentHolder resolution);

  Attribute create(LevelHolder opt);

  Attribute create(int metrics, IntValue length);

  Attribute create(int metrics, Query size);

  Attribute create(int mode, ContextHolder holder);

  Attribute create(BoolHolder flag);

  Attribute create(ModeHolder mipmap);

  Attribute createAlternate(BoolHolder holder);
}
