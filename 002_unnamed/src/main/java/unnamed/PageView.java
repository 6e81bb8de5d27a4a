/*
 * Single canvas that shows a page tree. setPage walks the tree once to gather focusable elements
 * and soft keys and to start a repaint timer for tickers. Key presses move the focus or scroll, or
 * run the focused action or a soft key. paint lays the page out when asked, scrolls the focus into
 * view, then draws the page, the focus frame, the soft key bar and any error box.
 */
package unnamed;

import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.sk.jclient.Main;

/** The screen that shows the current page: draws its elements, moves the focus with the keys and runs the focused action. */
public final class PageView extends Canvas {
	private static PageView instance;

	public PageWidget currentPage;
	/** Parts due a repaint; a paint clears them. */
	public int repaintFlags;

	/**
	 * Focusable elements in tree order; focusIndex indexes this list, with -1 for none.
	 */
	private final Vector focusables = new Vector();
	private final Vector softkeys = new Vector();
	private int focusIndex = -1;
	private int scrollY;
	/**
	 * needLayout defers layout to the next paint; showFocus asks that paint to scroll the focused
	 * element into view once.
	 */
	private boolean needLayout, showFocus;
	private TimerTask tick;

	public static synchronized PageView getInstance() {
		if (instance == null) instance = new PageView();
		return instance;
	}

	/** Drops the state of the page shown: focus, scroll, ticker. */
	public void reset() {
		// Cancelling the ticker task keeps the old page's timer from repainting.
		if (tick != null) { tick.cancel(); tick = null; }
		focusIndex = -1;
		scrollY = 0;
	}

	/** Drops the page shown. */
	public void clear() {
		currentPage = null;
		focusables.removeAllElements();
		softkeys.removeAllElements();
		repaint();
	}

	/** Readies the screen for a new page. */
	public void prepare() {
		AppController controller = ScriptBridge.getInstance().controller;
		if (controller != null) setFullScreenMode(controller.fullscreen);
	}

	public void setPage(PageWidget page) {
		reset();
		focusables.removeAllElements();
		softkeys.removeAllElements();
		currentPage = page;
		collect(page);
		// The loop stops at the first element marked focused, because it only runs while
		// focusIndex is below zero.
		for (int i = 0; i < focusables.size() && focusIndex < 0; i++) if (((Widget) focusables.elementAt(i)).focused) focusIndex = i;
		if (focusIndex < 0 && focusables.size() > 0) focusIndex = 0;
		invalidate();
	}

	private void collect(Widget w) {
		if (w.isFocusable()) focusables.addElement(w);
		if (w instanceof SoftkeyWidget) softkeys.addElement(w);
		// A page gets at most one timer task, repainting every 100 ms, and none when Main.timer is
		// null.
		if (w instanceof TickerWidget && tick == null && Main.timer != null) {
			tick = new TimerTask() { public void run() { repaint(); } };
			Main.timer.schedule(tick, 100, 100);
		}
		for (int i = 0; i < w.children.size(); i++) collect((Widget) w.children.elementAt(i));
	}

	public void show() {
		PageLoader.showCurrentScreen();
		repaint();
	}

	public Widget findWidget(String id) {
		return (id == null || currentPage == null) ? null : currentPage.find(id);
	}

	public Util getFocused() {
		return (focusIndex >= 0 && focusIndex < focusables.size()) ? (Util) focusables.elementAt(focusIndex) : null;
	}

	public String getFocusedId() {
		Util focused = getFocused();
		return (focused == null) ? null : ((Widget) focused).id;
	}

	/** Moves the focus to w if w can take it on the page shown. */
	void focus(Widget w) {
		int i = focusables.indexOf(w);
		if (i < 0) return;
		focusIndex = i;
		showFocus = true;
		repaint();
	}

	/** Lays the page out again at the next paint (an element changed its size). */
	void invalidate() {
		needLayout = true;
		showFocus = true;
		repaint();
	}

	private void moveFocus(int step) {
		int i = focusIndex + step;
		if (i >= 0 && i < focusables.size()) {
			focus((Widget) focusables.elementAt(i));
		} else if (currentPage != null) {
			// Past either end of the focus list, the view scrolls a quarter screen instead,
			// clamped to 0..page height minus the visible area; with screen 320, bar 20, page 1000
			// and scrollY 650, moving down gives min(730, 700) = 700.
			scrollY = Math.max(0, Math.min(scrollY + step * getHeight() / 4, currentPage.height - getHeight() + barHeight()));
			repaint();
		}
	}

	private int barHeight() {
		// The bar is one text line plus 4 pixels, and only appears when the page has a soft key.
		return softkeys.isEmpty() ? 0 : Widget.FONT.getHeight() + 4;
	}

	protected void keyPressed(int keyCode) {
		// Only negative key codes are mapped to game actions; other codes fall through to the
		// script key callback.
		int game = (keyCode < 0) ? getGameAction(keyCode) : 0;
		AppController controller = ScriptBridge.getInstance().controller;
		if (game == FIRE) controller.dispatch(new NavRequest("navigator", "executefocused", new Argument[0]));
		else if (game == UP || game == LEFT) moveFocus(-1);
		else if (game == DOWN || game == RIGHT) moveFocus(1);
		else if (!controller.sendKeyCallback(keyCode, 0, 0, 0) && (keyCode == -6 || keyCode == -7)) {
			int index = (keyCode == -6) ? 0 : 1;
			if (index < softkeys.size()) {
				Widget softkey = (Widget) softkeys.elementAt(index);
				// Runtime errors from the soft key script are shown through the controller instead
				// of leaving keyPressed.
				if (softkey.action != null) try { controller.scriptBridge.execute(softkey.action.page, softkey); } catch (RuntimeException e) { controller.showError(e); }
			}
		}
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		repaintFlags = 0;
		g.setColor(0xffffff);
		g.fillRect(0, 0, w, h);
		PageWidget page = currentPage;
		if (page != null) {
			int bar = barHeight();
			if (needLayout) { needLayout = false; page.layout(0, 0, w); }
			Widget focused = (Widget) getFocused();
			if (showFocus && focused != null) {
				showFocus = false;
				// Keeps the focus frame between the top and the bar; with h 320, bar 20 and focus
				// at y 400, height 30, scrollY becomes 130.
				if (focused.y < scrollY) scrollY = focused.y;
				else if (focused.y + focused.height > scrollY + h - bar) scrollY = focused.y + focused.height - (h - bar);
			}
			// The page is drawn in page coordinates shifted by the scroll.
			g.translate(0, -scrollY);
			page.paint(g);
			if (focused != null) {
				g.setColor(0x0000ff);
				g.drawRect(focused.x, focused.y, focused.width - 1, focused.height - 1);
				g.drawRect(focused.x + 1, focused.y + 1, focused.width - 3, focused.height - 3);
			}
			// Undoing the shift puts the bar and error box in screen coordinates.
			g.translate(0, scrollY);
			if (bar > 0) {
				g.setColor(0xd0d0d0);
				g.fillRect(0, h - bar, w, bar);
				g.setColor(0x000000);
				g.setFont(Widget.FONT);
				g.drawString(((Widget) softkeys.elementAt(0)).text, 2, h - bar + 2, Graphics.TOP | Graphics.LEFT);
				if (softkeys.size() > 1) g.drawString(((Widget) softkeys.elementAt(1)).text, w - 2, h - bar + 2, Graphics.TOP | Graphics.RIGHT);
			}
		}
		// The error box is drawn last, on top, even when no page is set.
		if (AppController.inError && AppController.errorMessage != null) {
			g.setColor(0xffffe0);
			g.fillRect(10, h / 2 - 15, w - 20, 30);
			g.setColor(0x000000);
			g.drawRect(10, h / 2 - 15, w - 21, 29);
			g.drawString(AppController.errorMessage, w / 2, h / 2 - Widget.FONT.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
