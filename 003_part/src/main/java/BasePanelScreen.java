/**
 * The base of the panel screens (settings, help, about): a BaseScreen whose entries are
 * BaseItems and TextHolders. Their layout comes with those screens.
 */
public class BasePanelScreen extends BaseScreen {
}
