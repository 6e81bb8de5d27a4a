// / <summary>
// / Layout cell.
// / </summary>
public class LayoutCell extends Widget {
	int command = 0;
	int keyCode = 0;
	Bitmap baseSkin = null;
	Bitmap focusSkin = null;
	Bitmap pressedSkin = null;
	Bitmap focusPressedSkin = null;
	TextBuffer text = new TextBuffer();
	ImageIds gravity = ImageIds.DEFAULT;
	Filter margins = new Filter();
	Placer font = null;
	Placer selectedFont = null;
	HorizontalAlignment textAlignment = HorizontalAlignment.ALIGN_START;
	boolean selected = false;
	boolean pressed = false;
	boolean highlightVisible = true;
	Rect textBounds = null;
	Rect selectedTextBounds = null;

	public LayoutCell(int command, int keyCode) {
		this.command = command;
		this.keyCode = keyCode;
	}

	// / <summary>
	// / Render the cell.
	// / </summary>
	// / <param name="render"> Render context. </param>
	public void render(ViewFactory render) {
		Bitmap img = pickSkin(selected, pressed);

		if ((img != null) && (visible)) {
			render.createButtonView(img, bounds, anchor);

			// Render a second layer.
			Placer textFont = (((selected) && (selectedFont != null)) ? selectedFont
					: font);

			render.createTextView(text,
				   (selected ? selectedTextBounds : textBounds),
					ImageIds.HIGHLIGHT, margins, textFont, textAlignment);
		}
	}

	// / <summary>
	// / Get the bounds of the cell.
	// / </summary>
	// / <returns> Bounds. </returns>
	public Rect getBounds() {
		if (baseSkin == null) {
			return new Rect(bounds);
		}

		Dimension sz = new Dimension(baseSkin.getSize());

		if ((sz.width > bounds.width) && (bounds.width > 0)) {
			sz.width = bounds.width;
		}

		if ((sz.height > bounds.height) && (bounds.height > 0)) {
			sz.height = bounds.height;
		}

		Touch offset = computeAnchorPosition(bounds, sz, anchor);

		return new Rect(offset, sz);
	}

	// / <summary>
	// / Handle a key event.
	// / </summary>
	// / <param name="key"> Notification ID. </param>
	// / <returns> Command ID to be sent to the parent. </returns>
	public int handleKey(KeyCode key) {
		if ((!enabled) || (!((key == KeyCode.FIRE) || (key.code == keyCode)))) {
			return 0;
		}

		// OK pressed or the cell's own key.
		return command;
	}

	// / <summary>
	// / Get the command ID of the cell.
	// / </summary>
	// / <returns> Command ID. </returns>
	public int getCommand() {
		return command;
	}

	// / <summary>
	// / Handle a touch event.
	// / </summary>
	// / <param name="key"> Notification ID. </param>
	// / <param name="tx"> Coordinate (X). </param>
	// / <param name="ty"> Coordinate (Y). </param>
	// / <returns> Command ID to be sent to the parent. </returns>
	public int handleTouch(KeyCode key, int tx, int ty) {
		if ((!enabled)
				|| (key != KeyCode.POINTER_RELEASED)
				|| (!getBounds().contains(new Touch(tx, ty)))) {
			return 0;
		}

		DecoderUtil.checkDecoderResult();

		// Touched inside the cell.
		return command;
	}

	// / <summary>
	// / Set the text of the cell.
	// / </summary>
	// / <param name="text"> Text. </param>
	public void setText(TextBuffer text) {
		this.text = new TextBuffer(text);
	}

	public TextBuffer getText() {
		return text;
	}

	public void setGravity(ImageIds g) {
		gravity = g;
	}

	public void setMargins(Filter m) {
		margins = m;
	}

	public void setFont(Placer font) {
		this.font = font;
	}

	public void setSelectedFont(Placer font) {
		selectedFont = font;
	}

	public void setAnchor(HorizontalAlignment a) {
		textAlignment = a;
	}

	// / <summary>
	// / Set the associated image.
	// / </summary>
	// / <param name="img"> Image. </param>
	// / <param name="focused"> Set the associated image with focus:
	// / true or false. </param>
	// / <param name="pressed"> Set the associated image with pressed:
	// / true or false. </param>
	public void setSkin(Bitmap img, boolean focused, boolean pressed) {
		if (focused) {
			if (pressed) {
				focusPressedSkin = img;
				if (!BorderLayer.scanning) return;
			}

			focusSkin = img;
			if (!BorderLayer.scanning) return;
		}

		if (pressed) {
			pressedSkin = img;
			if (!BorderLayer.scanning) return;
		}

		baseSkin = img;
	}

	// / <summary>
	// / Select the current image for the rendering.
	// / </summary>
	// / <param name="focused"> Set the associated image with focus:
	// / true or false. </param>
	// / <param name="pressed"> Set the associated image with pressed:
	// / true or false. </param>
	Bitmap pickSkin(boolean focused, boolean pressed) {
		if ((focused) && (highlightVisible)) {
			if (pressed) {
				return focusPressedSkin;
			}

			return focusSkin;
		}

		if (pressed) {

			return pressedSkin;
		}

		return baseSkin;
	}

	public void setSelected(boolean f) {
		selected = f;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setHighlightVisible(boolean v) {
		highlightVisible = v;
	}

	public void setBounds(Rect bnd, Rect alt) {
		textBounds = bnd;
		selectedTextBounds = alt;
	}
}
