package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** An element of a page: its attributes, its box on the page (stacked top to bottom) and its drawing. */
public abstract class Widget extends Util implements ParsedNode {
	static final Font FONT = Font.getDefaultFont();

	public String id;
	public String text = "";
	public String src;
	public boolean focused;
	public int x, y, width, height;
	protected int prefWidth = -1, prefHeight = -1;
	protected final Vector children = new Vector();

	public void setAttribute(String name, Argument value) {
		String v = (value == null) ? null : value.toString();
		if ("id".equals(name)) id = v;
		else if ("text".equals(name)) text = (v == null) ? "" : v;
		else if ("src".equals(name)) src = v;
		else if ("action".equals(name)) action = (v == null) ? null : new PendingCommand(id, (byte) 8, 1, ScriptBridge.encode(v), v, null);
		else if ("width".equals(name)) prefWidth = Integer.parseInt(v.trim());
		else if ("height".equals(name)) prefHeight = Integer.parseInt(v.trim());
		else if ("focused".equals(name)) {
			focused = parseBoolean(v);
			if (focused) PageView.getInstance().focus(this);
		}
	}

	public void addChild(ParsedNode child) {
		children.addElement(child);
	}

	/** True if the focus can rest on this element. */
	boolean isFocusable() {
		return action != null;
	}

	/** Places this element at (x, y) within the given width; returns its height. */
	int layout(int x, int y, int maxWidth) {
		this.x = x;
		this.y = y;
		width = Math.min(prefWidth >= 0 ? prefWidth : contentWidth(maxWidth), maxWidth);
		height = (prefHeight >= 0) ? prefHeight : contentHeight();
		return height;
	}

	int contentWidth(int maxWidth) {
		return maxWidth;
	}

	int contentHeight() {
		return FONT.getHeight() + 4;
	}

	abstract void paint(Graphics g);

	/** Finds the element with this id in this subtree. */
	Widget find(String wid) {
		if (wid.equals(id)) return this;
		for (int i = 0; i < children.size(); i++) {
			Widget w = ((Widget) children.elementAt(i)).find(wid);
			if (w != null) return w;
		}
		return null;
	}

	/** Draws the text in the box, vertically centred; centred across too if asked. */
	void drawText(Graphics g, String s, boolean centre) {
		g.setFont(FONT);
		g.setColor(0x000000);
		int ty = y + (height - FONT.getHeight()) / 2;
		if (centre) g.drawString(s, x + width / 2, ty, Graphics.TOP | Graphics.HCENTER);
		else g.drawString(s, x + 2, ty, Graphics.TOP | Graphics.LEFT);
	}
}
