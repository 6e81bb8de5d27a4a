/**
 * Builds a grid menu of image buttons, reads the layout shape from Config and drives a blinking
 * focus highlight. The constructor picks the slot count and column count from the screen
 * alignment, sizes the per-slot arrays and chooses the initial selection; layout() then fills the
 * slots through addSlot and createButton, positions each button and its label, and starts the
 * blink timer. Key and touch input go to the SelectionGroup: 0 means unhandled, 15014 restarts the
 * blink with the highlight shown, and any other value is sent on as a command. onTimerFired flips
 * the highlight, and clearPending stops the timer.
 */
public class MenuScreen extends BaseScreen implements TimerListener {

	/**
	 * One timer drives the highlight blink; it is created in the constructor and first started at
	 * the end of layout().
	 */
	TimerHandle blinkTimer = null;
	/**
	 * Current highlight visibility, flipped by each blink tick and forced true by layout and by
	 * input.
	 */
	boolean toggled = false;
	/**
	 * Index given to menu.selectItem in layout().
	 */
	int selection = 0;
	/**
	 * Parallel arrays with one entry per slot, filled by addSlot.
	 */
	Bitmap[] normalImages = null;
	Bitmap[] focusImages = null;
	LayoutCell[] buttons = null;
	SelectionGroup menu = null;
	/**
	 * Landscape gives 8 slots in 4 columns, other alignments give 9 in 3.
	 */
	int slotCount;
	int columns;

	public MenuScreen(int sel) {
		super();
		AlignmentHolder sd = new AlignmentHolder();
		Config.getInstance().create(sd);
		if (sd.value == (Alignment.LANDSCAPE)) {
			slotCount = 8;
			columns = 4;
			if (BaseScreen.controlFlag) {
				slotCount = 9;
				columns = 3;
			}
		} else {
			slotCount = 9;
			columns = 3;
		}

		blinkTimer = TimerController.create(1500, false, this);
		{
			int i = 0;
			normalImages = null;
			focusImages = null;
			buttons = null;
			normalImages = new Bitmap[slotCount];
			focusImages = new Bitmap[slotCount];
			buttons = new LayoutCell[slotCount];
			while (i < slotCount) {
				normalImages[i] = null;
				focusImages[i] = null;
				buttons[i] = null;
				i++;
				if (BaseScreen.controlFlag) break;
			}
		}
		menu = null;
		toggled = false;
		// A negative sel picks a default: 5 for the 8-slot grid and 4 for the 9-slot grid, so
		// landscape with sel -1 starts on index 5.
		if (sel < 0) {
			if (slotCount == 8) {
				selection = 5;
				if (!BaseScreen.controlFlag) return;
			}
			selection = 4;
			if (!BaseScreen.controlFlag) return;
		}
		selection = sel;
	}

	/**
	 * Must follow the constructor, since it fills the arrays sized there and replaces menu. The
	 * 8-slot list puts CODE_15021 fourth, while the 9-slot list puts it eighth and adds CODE_15023
	 * last.
	 */
	public void layout() {
		super.layout();
		ModeHolder sdc = new ModeHolder();
		Config.getInstance().create(sdc);
		addMove(KeyCode.CODE_15013, 16, KeyCode.LEFT_SOFT_KEY);
		addMove(KeyCode.CODE_15000, 1, KeyCode.RIGHT_SOFT_KEY);
		menu = new SelectionGroup(columns);
		int key = 0;
		slots: {
			if (slotCount == 8) {
				addSlot(key++, KeyCode.CODE_15030, 17, 10, 19);
				addSlot(key++, KeyCode.CODE_15029, 18, 11, 20);
				addSlot(key++, KeyCode.CODE_15018, 19, 12, 21);
				addSlot(key++, KeyCode.CODE_15021, 24, 17, 26);
				addSlot(key++, KeyCode.CODE_15024, 20, 13, 22);
				addSlot(key++, KeyCode.CODE_15031, 21, 14, 23);
				addSlot(key++, KeyCode.CODE_15032, 22, 15, 24);
				addSlot(key++, KeyCode.CODE_15017, 23, 16, 25);
				if (!BaseScreen.controlFlag) break slots;
			}
			addSlot(key++, KeyCode.CODE_15030, 17, 10, 19);
			addSlot(key++, KeyCode.CODE_15029, 18, 11, 20);
			addSlot(key++, KeyCode.CODE_15018, 19, 12, 21);
			addSlot(key++, KeyCode.CODE_15024, 20, 13, 22);
			addSlot(key++, KeyCode.CODE_15031, 21, 14, 23);
			addSlot(key++, KeyCode.CODE_15032, 22, 15, 24);
			addSlot(key++, KeyCode.CODE_15017, 23, 16, 25);
			addSlot(key++, KeyCode.CODE_15021, 24, 17, 26);
			addSlot(key++, KeyCode.CODE_15023, 25, 18, 27);
		}
		// Each button takes its area from Config query key+1 (1 to slotCount); its label bounds
		// then come from font 5 (normal) and font 6 (selected).
		for (key = 0; key < slotCount; key++) {
			menu.addItem(buttons[key]);
			Query scq = new Query();
			int pix = key + 1;
			Config.getInstance().create(pix++, scq);
			buttons[key].setBounds(scq.rect);
			buttons[key].setAnchor(ImageIds.SLOT_ANCHOR);
			buttons[key].setEffect(EffectIds.BUTTON_EFFECT);
			buttons[key].setGravity((ImageIds.SLOT_GRAVITY));
			IntValue bgSize = new IntValue();
			TextResources.getInstance().getFont((5))
					.resolve(bgSize);
			IntValue bgPaddedSize = new IntValue();
			TextResources.getInstance().getFont((5))
					.resolveWith(buttons[key].getText(), bgPaddedSize);

			IntValue altSize = new IntValue();
			TextResources.getInstance().getFont((6))
					.resolve(altSize);
			IntValue altPaddedSize = new IntValue();
			TextResources.getInstance().getFont((6))
					.resolveWith(buttons[key].getText(), altPaddedSize);

			// The resolve output is passed as the label height and the resolveWith size of the
			// button text as its minimum width.
			Rect b = clampBounds(bgSize.value, bgPaddedSize.value,
					scq.rect);
			Rect b3 = clampBounds(altSize.value, altPaddedSize.value,
					scq.rect);
			buttons[key].setBounds(b, b3);
			if (BaseScreen.controlFlag) break;
		}
		// The highlight is made visible and the selection applied before the timer starts, so the
		// first blink period begins visible.
		toggled = true;
		menu.selectItem(selection);
		menu.setHighlightVisible(toggled);
		if (blinkTimer != null) blinkTimer.start();
		if (renderer != null) renderer.repaint();
	}

	/**
	 * Places a label band below r. Example: margin 20, gap 4, r = (x 100, y 50, w 60, h 40),
	 * minWidth 100: x = 90, w = 80, widened to w 100 at x 80, y = 50+40+4 = 94. The result is then
	 * moved inside contentBounds; the right-edge shift runs after the left clamp, so a band wider
	 * than the content area ends up aligned to the right edge.
	 */
	Rect clampBounds(int height, int minWidth, Rect r) {
		IntValue margin = new IntValue();
		Config.getInstance().create(
				41, margin);
		IntValue gap = new IntValue();
		Config.getInstance().create(
				42, gap);
		Rect r3 = new Rect();
		r3.x = r.x - margin.value / 2;
		r3.width = r.width + margin.value;
		if (r3.width < minWidth) {
			r3.x -= (minWidth - r3.width) / 2;
			r3.width = minWidth;
		}

		r3.y = r.y + r.height + gap.value;
		r3.height = height;

		// Keep the result inside the content area
		if (r3.x < contentBounds.x)
			r3.x = contentBounds.x;
		if (r3.x + r3.width > contentBounds.x + contentBounds.width)
			r3.x -= (r3.x + r3.width)
					- (contentBounds.x + contentBounds.width);

		if (r3.y < contentBounds.y)
			r3.y = contentBounds.y;
		if (r3.y + r3.height > contentBounds.y + contentBounds.height)
			r3.y -= (r3.y + r3.height)
					- (contentBounds.y + contentBounds.height);
		return r3;
	}
	public boolean isBusy() {
		return true;
	}

	/**
	 * Calls with index at or beyond slotCount are dropped, which keeps the arrays in bounds when
	 * more slots are listed than were allocated; label is a text id, image and focusImage are
	 * image ids.
	 */
	void addSlot(int index, KeyCode command, int label, int image,
			int focusImage) {
		if (index >= slotCount) return;
		
		normalImages[index] = TextResources.getInstance().getImage(image);
		focusImages[index] = TextResources.getInstance().getImage(focusImage);
		buttons[index] = createButton(index, command, label,
				normalImages[index], focusImages[index]);
	}

	/**
	 * The timer is stopped before the base clears, so no blink tick fires afterwards.
	 */
	public void clearPending() {
		if (blinkTimer != null) blinkTimer.stop();
		super.clearPending();
	}

	/**
	 * Layers are drawn first, then the menu, then the popup on top; menu is created in layout(),
	 * so painting expects layout() to have run.
	 */
	public void paint(Rect r) {
		if (renderer == null) return;
		renderer.beginPaint();
		paintLayers(r);
		menu.render(renderer);
		paintPopup(r);
		renderer.endPaint();
	}

	/**
	 * The base screen gets the key first. A menu result of 0 returns false so the caller can
	 * handle the key, 15014 keeps the highlight lit for a full 1500 ms after a move, and other
	 * results are commands.
	 */
	public boolean onKeyCommand(KeyCode key) {
		boolean retval = super.onKeyCommand(key);
		if (retval) return retval;
		int res = menu.handleKey(key);
		again:
		switch (res) {
		case 0:
			if (BaseScreen.controlFlag) break again;
			return false;

		case 15014:
			if (blinkTimer != null) {
				blinkTimer.stop();
				toggled = true;
				menu.setHighlightVisible(toggled);
				blinkTimer.startDelayed(1500);
			}
			renderer.repaint();
			return true;
		}
		sendCommand(res);

		return true;
	}

	/**
	 * Mirrors onKeyCommand for touch: the same result codes and the same blink reset.
	 */
	public boolean onKeyEvent(KeyCode e, int x, int y) {
		boolean retval = super.onKeyEvent(e, x, y);
		if (retval) return retval;
		int res = menu.handleTouch(e, x, y);
		again:
		switch (res) {
		case 0:
			if (BaseScreen.controlFlag) break again;
			return false;
		case 15014:
			if (blinkTimer != null) {
				blinkTimer.stop();
				toggled = true;
				menu.setHighlightVisible(toggled);
				blinkTimer.startDelayed(1500);
			}
			renderer.repaint();
			return true;
		}
		sendCommand(res);
		return true;
	}

	public void onTimerFired(TimerHandle t) {
		if (t == blinkTimer) {
			// Blink the highlight: shown for 1500 ms, hidden for 500 ms
			toggled = !toggled;
			menu.setHighlightVisible(toggled);
			// Stopping before startDelayed restarts the countdown with the new duration.
			blinkTimer.stop();
			blinkTimer.startDelayed(toggled ? 1500 : 500);
			renderer.repaint();
			if (!BaseScreen.controlFlag) return;
		}
		// Timers other than blinkTimer go to the base screen.
		super.onTimerFired(t);
	}

	LayoutCell createButton(int index, KeyCode command, int label,
			Bitmap normal, Bitmap focus) {
		// The second id is NUM1's code plus the slot index, so slot 2 gets NUM1.code + 2.
		LayoutCell retval = new LayoutCell(command.code, KeyCode.NUM1.code + index);
		retval.setSkin(normal, false, false);
		retval.setSkin(focus, true, false);
		retval.setText(TextResources.getInstance().getBuffer(label));
		retval.setGravity((ImageIds.BUTTON_GRAVITY));
		retval.setEffect(EffectIds.BUTTON_EFFECT);
		// Font 5 (normal) and font 6 (selected) match the fonts layout() uses to size the label
		// bounds.
		retval.setFont(TextResources.getInstance().getFont((5)));
		retval.setSelectedFont(TextResources.getInstance().getFont((6)));
		retval.setAnchor((HorizontalAlignment.ALIGN_CENTER));
		retval.setAnchor((ImageIds.SLOT_GRAVITY));
		return retval;
	}

	/**
	 * Returns -1 before layout() has created the menu.
	 */
	public int getSelectedIndex() {
		if (menu != null) return menu.findSelected();
		return -1;
	}

	/**
	 * Sends nothing when there is no menu or the found index is outside 0 to size()-1.
	 */
	public void activateSelected() {
		if (menu == null) return;
		{
			int sel = 0;
			sel = menu.findSelected();
			if (sel >= 0 && sel < menu.size())
				sendCommand(menu.getItem(sel).getCommand());
		}
	}
}
