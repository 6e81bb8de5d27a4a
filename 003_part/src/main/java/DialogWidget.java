/**
 * Shows a scan result as a header icon, a body text area (drawQueue) and, for most result kinds, a
 * command menu, and reports the user's choice through sendCommand. layout() runs buildLayout,
 * which starts a sound through loadPageAsync, creates the widgets for the result code and then
 * calls rebuildContent to place them from Config values. Keys and touches go first to the base
 * screen, then to the menu or the body text. The timer callback and the sound's end event share
 * loaded and failed, and the command from targetState is sent once both have happened.
 * requestRedraw and takeRedraw switch active, which toggles an expanded body that hides the menu.
 */
public class DialogWidget extends BaseScreen implements TimerListener, LoadListener {
	/**
	 * Set by requestRedraw and cleared by takeRedraw; rebuildContent and ResultParser.formatResult
	 * read it to choose the expanded layout.
	 */
	boolean active = false;
	/**
	 * 500 ms timer created when buildLayout builds the body and footer layers; its expiry sets
	 * loaded.
	 */
	TimerHandle resultTimer = null;
	IconItem headerLayer = null;
	IconItem footerLayer = null;
	IconItem bodyLayer = null;
	/**
	 * Played by loadPageAsync in compact mode; onLoadResult reacts only to events from this chunk,
	 * and clearPending stops it.
	 */
	Chunk sound = null;
	CommandMenu list = null;
	BorderLayer drawQueue = null;
	ScanResult result = null;
	TextBuffer formattedResult;
	/**
	 * Set when no sound is used, when the preference id is unknown, or when the sound reports
	 * event 2; together with loaded it decides when the result command is sent.
	 */
	boolean failed = false;
	/**
	 * Set on the first expiry of resultTimer, so a later sound end event sends the command itself.
	 */
	boolean loaded = false;
	boolean compact = false;

	public DialogWidget(ScanResult result, boolean isCompact) {
		sound = null;
		list = null;
		footerLayer = null;
		bodyLayer = null;
		// Only drawQueue is created here; the header, menu, body and footer are created later by
		// buildLayout.
		drawQueue = new BorderLayer();
		this.result = result;
		active = false;
		compact = isCompact;
	}

	public void layout() {
		super.layout();
		// buildLayout reads bounds, contentBounds and host after the base layout has run.
		buildLayout();
	}

	// / <summary>
	// / Build the header, the result menu and the body text.
	// / </summary>
	void buildLayout() {
		boolean scanning = BaseScreen.highlightEnabled;
		Rect bnd = new Rect(contentBounds);
		ImageIds textColor = ImageIds.NORMAL;
		ImageIds backgroundColor = ImageIds.NORMAL;

		// This runs with or without a result; the left soft key below is wired only when a result
		// exists.
		handleMove(KeyCode.SOFT_KEY, 1, KeyCode.RIGHT_SOFT_KEY);

		if (result != null) {
			// The sound starts before the widgets are built, and the flag it returns is not used
			// here.
			loadPageAsync();

			handleMove(KeyCode.CODE_15012, 11, KeyCode.LEFT_SOFT_KEY);

			// Add result menu.
			if (((result.getState() != ResultKind.URL)
					&& (result.getState() != ResultKind.PRODUCT))
					|| (host.getPhase() != ListMode.DEFAULT)) {
				// The menu is skipped only for a URL or product result in the default list mode;
				// in that case list stays null, and cases 12 and 2 test for null before adding
				// their command.
				list = new CommandMenu();

				list.setRowHeight(32);
				list.setTextColor(ImageIds.HIGHLIGHT);

				list.setEffect(EffectIds.MENU);

				list.setFont(host.getFont(7));

				list.setAlignment(HorizontalAlignment.ALIGN_CENTER);
				list.setColor(ImageIds.NORMAL);
			}

			// The cases fall through only while scanning.
			switch (result.getState().code) {
			case 6:
			case 1:
				headerLayer = new IconItem(48);
				// Codes 6 and 1 switch the body text and its background to the error colour, which
				// is applied to drawQueue after the switch.
				textColor = ImageIds.ERROR;
				backgroundColor = ImageIds.ERROR;
				if (!scanning) {
					break;
				}

			case 3:
				headerLayer = new IconItem(47);
				list.addCommand(15037, 41, 8, 9);
				list.select(0);
				if (!scanning) {
					break;
				}

			case 12:
				headerLayer = new IconItem(49);
				if (list != null) {
					list.addCommand(15038, 42, 8, 9);
					list.select(0);
					if (!scanning) {
						break;
					}
				}
				{
					bodyLayer = new IconItem(32);

					bodyLayer.setBounds(contentBounds);
					bodyLayer.setColor(ImageIds.NORMAL);
					// The body layer keeps the full x, width and height of bounds, and only its
					// top edge is moved to config value 17.
					Rect bnd3 = new Rect(bounds);
					IntValue v_sc = new IntValue();
					int a_sc;
					Config.getInstance().create(
							17, v_sc);
					a_sc = v_sc.value;
					bnd3.y = a_sc;
					bodyLayer.setBounds(bnd3);
					IntValue va = new IntValue();
					int ha;

					Config.getInstance().create(26, va);
					ha = va.value;

					footerLayer = new IconItem(
							50);

					footerLayer.setBounds(bodyLayer.getBounds());
					footerLayer.setColor(ImageIds.HIGHLIGHT);
					// onTimerFired handles the expiry: it sets loaded and sends the result command
					// if failed is already set.
					resultTimer = TimerController.create(500, false, this);
					if (resultTimer != null) {
						resultTimer.start();
					}
				}
				if (!scanning) {
					break;
				}

			case 2:
				// Same layout as code 12, but the command is 15039, which targetState also returns
				// for code 2.
				headerLayer = new IconItem(49);
				if (list != null) {
					list.addCommand(15039, 42, 8, 9);
					list.select(0);
					if (!scanning) {
						break;
					}
				}
				{
					bodyLayer = new IconItem(32);

					bodyLayer.setBounds(contentBounds);
					bodyLayer.setColor(ImageIds.NORMAL);
					Rect bnd2 = new Rect(bounds);
					IntValue va = new IntValue();
					int a;

					Config.getInstance().create(17, va);
					a = va.value;

					bnd2.y = a;
					bodyLayer.setBounds(bnd2);
					IntValue vh = new IntValue();
					int h;

					Config.getInstance().create(26, vh);
					h = vh.value;

					footerLayer = new IconItem(50);

					footerLayer.setBounds(bodyLayer.getBounds());
					footerLayer.setColor(ImageIds.HIGHLIGHT);
					resultTimer = TimerController.create(500, false, this);
					if (resultTimer != null) {
						resultTimer.start();
					}
				}
				if (!scanning) {
					break;
				}

			case 4:
				headerLayer = new IconItem(46);
				// Codes 4 and 5 add the same two commands in opposite order, so select(0)
				// highlights a different one.
				list.addCommand(15033, 47, 8, 9);
				list.addCommand(15035, 48, 8, 9);
				list.select(0);
				if (!scanning) {
					break;
				}

			case 5:
				headerLayer = new IconItem(45);
				list.addCommand(15036, 48, 8, 9);
				list.addCommand(15034, 47, 8, 9);
				list.select(0);
				break;
			}

			// Initialize the spacing of the result menu.
			if (list != null) {
				IntValue v4 = new IntValue();
				int a4;

				Config.getInstance().create(39, v4);
				a4 = v4.value;
				IntValue v5 = new IntValue();
				int a5;

				Config.getInstance().create(40, v5);
				a5 = v5.value;

				list.setSpacing(a4, a5);
			}

			// Compute the position of the header.
			Rect bnd2 = new Rect(bounds);
			IntValue v2 = new IntValue();
			int a2;
			Config.getInstance().create(25, v2);
			a2 = v2.value;
			bnd2.offset(new Dimension(0, a2));

			if (headerLayer != null) {
				headerLayer.setBounds(bnd2);
				headerLayer.setColor(ImageIds.NORMAL);
			}
		}

		// These styles apply with or without a result; textColor and backgroundColor stay NORMAL
		// unless case 6 or 1 ran.
		drawQueue.setColor(textColor);
		drawQueue.setAlignment(HorizontalAlignment.ALIGN_CENTER);
		drawQueue.setEffect(EffectIds.BODY);
		drawQueue.setFont(host.getFont(8));
		drawQueue.setVerticalAlignment(VerticalAlignment.MIDDLE);
		drawQueue.setBackgroundColor(backgroundColor);

		// rebuildContent sizes drawQueue and the menu only after the styling above.
		rebuildContent();

		renderer.repaint();
	}

	public void clearPending() {
		// The timer and sound are stopped before the base cleanup runs.
		if (resultTimer != null) {
			resultTimer.stop();
		}

		if (sound != null) {
			sound.stop();
		}

		super.clearPending();
	}

	// / <summary>
	// / Handle the result menu.
	// / </summary>
	public void enableAllKeys() {
		// Enable the result menu.
		if (list != null) {
			list.setEnabled(true);
		}

		super.enableAllKeys();
	}

	public boolean isBusy() {
		// Always reports busy while this dialog is shown.
		return true;
	}

	/**
	 * Returns true only when a sound was found and play() reported READY; a non-compact dialog
	 * always returns false.
	 */
	boolean loadPageAsync() {
		boolean flag = false;
		boolean scanning = BaseScreen.highlightEnabled;

		if (compact) {
			SelectionHolder holder = new SelectionHolder();
			host.getPreferences().fetchTarget(Setting.SOUND, holder);

			int id = -1;
			// The cases fall through only while scanning.
			switch (holder.model.getActiveId()) {
			default:
				DecoderUtil.vibrate(500);
				failed = true;
				if (!scanning) {
					break;
				}
			case 102:
				id = 1;
				if (!scanning) {
					break;
				}
			case 103:
				id = 2;
				if (!scanning) {
					break;
				}
			case 104:
				id = 3;
				if (!scanning) {
					break;
				}
			case 105:
				id = 4;
				if (!scanning) {
					break;
				}
			case 106:
				id = 5;
				if (!scanning) {
					break;
				}
			case 107:
				id = 6;
			}

			// TextResources.getSound returns null when no audio path exists for the id, and then
			// no listener is set and flag stays false.
			sound = TextResources.getInstance().getSound(id);
			if (sound != null) {
				sound.setListener(this);
				flag = sound.play() == Attribute.READY;
			}
			// Without highlightEnabled, a compact dialog returns here and keeps failed as the
			// switch left it.
			if (!scanning) {
				return flag;
			}
		}

		// With no sound to wait for, a non-compact dialog is marked failed at once, so the first
		// timer expiry can send the result command.
		failed = true;
		return flag;
	}

	// / <summary>
	// / Switch to the expanded body text and repaint.
	// / </summary>
	public void requestRedraw() {
		// rebuildContent reformats the result with active set, gives drawQueue the height below
		// the header and hides the menu.
		active = true;
		rebuildContent();
		renderer.repaint();
	}

	// / <summary>
	// / Leave the expanded body text if it is active.
	// / </summary>
	// / <returns> true if it was active. </returns>
	public boolean takeRedraw() {
		// When not expanded, this leaves the screen unchanged and returns false.
		if (active) {
			active = false;
			rebuildContent();
			renderer.repaint();
			return true;
		}

		return false;
	}

	public boolean onKeyCommand(KeyCode key) {
		// Let the base screen handle it first.
		if (super.onKeyCommand(key)) {
			return true;
		}
		// Unless the body text takes the key.
		else if (((!active) && (list != null) && (list.size() > 0))
				|| (drawQueue == null) || (drawQueue.handleKey(key) != 15016)) {
			// This is reached when the menu has rows and the body is collapsed, or when drawQueue
			// did not return 15016; drawQueue is never asked while the first test holds.
			if ((list != null) && (list.size() > 0)) {
				int command = list.handleKey(key);

				switch (command) {
				// Command 0 is forwarded only while highlightEnabled; otherwise it drops to the
				// close check, and 15014 only repaints.
				case 0:
					if (BaseScreen.highlightEnabled) {
						sendCommand(command);
						return true;
					}
					break;

				case 15014:
					renderer.repaint();
					return true;

				default:
					// Notify the caller.
					sendCommand(command);
					return true;
				}
			}

			// Close when there is no result.
			if ((result == null) && (key == KeyCode.FIRE)) {
				// Notify the caller.
				sendCommand(15007);

				return true;
			}

			return false;
		}

		// The body text took the key.
		renderer.repaint();
		return true;
	}

	public boolean onKeyEvent(KeyCode key, int tx, int ty) {
		// Let the base screen handle it first.
		if (super.onKeyEvent(key, tx, ty)) {
			return true;

		}

		// Let the result menu handle it.
		if (list != null) {
			// Unlike onKeyCommand, the menu is tried before the body text whatever the value of
			// active.
			int command = list.handleTouch(key, tx, ty);

			switch (command) {
			case 0:
				if (BaseScreen.highlightEnabled) {
					renderer.repaint();
					sendCommand(command);
					return true;
				}
				// A zero command without highlightEnabled lets the body text try the touch.
				break;

			case 15014:
				renderer.repaint();
				return true;

			default:

				// Notify the caller.
				renderer.repaint();
				sendCommand(command);
				return true;
			}
		}

		// If touched on the body text.
		if ((drawQueue != null)
				&& (drawQueue.handleTouch(key, tx, ty) == 15016)) {
			renderer.repaint();
			return true;
		}

		return false;
	}

	// / <summary>
	// / Handle the progress of the page load.
	// / </summary>
	public void onLoadResult(LoadEvent event, Chunk source) {
		if (source == sound) {
			switch (event.type) {
			// Event 1 only vibrates; event 2 sets failed and stops the sound, and it sends the
			// command only if the timer has already fired, otherwise onTimerFired sends it later.
			case 1:
				DecoderUtil
						.vibrate(500);
				break;

			case 2:
				if (BaseScreen.highlightEnabled) {
					// With highlightEnabled, event 2 is ignored entirely.
					return;
				}
				failed = true;
				if (sound != null) {
					sound.stop();
				}
				if (loaded) {
					sendCommand(targetState().code);
				}
				break;
			}
		}
	}

	// / <summary>
	// / Handle the expiry of the result timer.
	// / </summary>
	public void onTimerFired(TimerHandle timer) {
		if (timer == resultTimer) {
			loaded = true;
			resultTimer.stop();
			// If the sound has not ended yet, the command is left to onLoadResult.
			if (!(failed)) {
				return;
			}

			// Notify the receiver.
			sendCommand((targetState().code));
			if (!BaseScreen.highlightEnabled) {
				return;
			}
		}

		// Any other timer goes straight to the base handler, and resultTimer reaches it only while
		// highlightEnabled.
		super.onTimerFired(timer);
	}

	KeyCode targetState() {

		// result must be non-null; code 2 maps to 15039 and every other code maps to 15038,
		// matching the commands that cases 2 and 12 add.
		if (result.getState().code == 2) {
			return KeyCode.CODE_15039;

		}
		return KeyCode.CODE_15038;
	}

	public void disableSoftKeys() {
		super.disableSoftKeys();
		// The menu follows the enabled state of the soft keys.
		if (list != null) list.setEnabled(false);
	}

	public void enableSoftKeys() {
		super.enableSoftKeys();
		if (list != null) list.setEnabled(true);
	}

	public void paint(Rect clip) {
		renderer.beginPaint();

		// The base layers are drawn first; the header, body text, menu, body layer and footer are
		// then drawn in that order on top, with the popup last.
		paintLayers(clip);

		// Draw the header.
		if (headerLayer != null) {
			headerLayer.paint(renderer);
		}

		// Draw the body text.
		if (drawQueue != null) {
			drawQueue.paint(renderer);
		}

		// Paint the menu list.
		if ((list != null) && (list.size() > 0)) {
			list.paint(renderer);
		}

		if (bodyLayer != null) {
			bodyLayer.paint(renderer);
		}

		if (footerLayer != null) {
			footerLayer.paint(renderer);
		}

		// Draw any applicable popup.
		paintPopup(clip);

		renderer.endPaint();
	}

	// / <summary>
	// / Lay out the body text and the result menu.
	// / </summary>
	void rebuildContent() {
		boolean scanning = BaseScreen.highlightEnabled;
		IntValue v1 = new IntValue();
		int collapsedWidth;

		// This config value insets each edge; with 8, an area 240 wide starting at x 0 becomes x 8
		// with width 224.
		Config.getInstance().create(43, v1);
		collapsedWidth = v1.value;

		// Without a result, show the default text.
		if (result == null) {
			drawQueue.setColor(ImageIds.HIGHLIGHT);
			drawQueue.setEffect(EffectIds.BORDER);
			drawQueue.enableEffect(EffectIds.FILL, true);
			IntValue v3 = new IntValue();

			Config.getInstance().create(53, v3);
			drawQueue.setEffectWidth(EffectIds.OUTLINE, v3.value, true);

			drawQueue.setVerticalAlignment(VerticalAlignment.TOP);

			drawQueue.setBackgroundColor(ImageIds.NORMAL);
			Rect bnd2 = new Rect(contentBounds);
			bnd2.x += collapsedWidth;
			bnd2.width -= 2 * collapsedWidth;
			bnd2.y += collapsedWidth;
			bnd2.height -= 2 * collapsedWidth;
			drawQueue.setBounds(bnd2);

			// Set the body text.
			drawQueue.setTextId(102);
			drawQueue.setFont(host.getFont(3));
			// If text 102 would scroll at font 3, font 4 is used instead.
			if (drawQueue.isScrollable()) {
				drawQueue.setFont(host.getFont(4));
			}
			// Without highlightEnabled, the layout for a missing result ends here.
			if (!scanning) {
				return;
			}
		}

		// The formatted text depends on active, so each toggle of active needs this rebuild.
		formattedResult = ResultParser.formatResult(result, active);
		drawQueue.setText(formattedResult);
		Rect bnd = new Rect(bounds);
		bnd.x += collapsedWidth;
		bnd.width -= 2 * collapsedWidth;

		IntValue v2 = new IntValue();
		int b_max;

		// The body starts below config 26 (b_max), and the menu starts at config 17 (b_min_r).
		Config.getInstance().create(26, v2);
		b_max = v2.value;

		IntValue v4 = new IntValue();
		int b_min_r;

		Config.getInstance().create(17, v4);
		b_min_r = v4.value;

		if (active) {
			// In the expanded layout with b_max 60, inset 8 and contentBounds y 20 height 300, the
			// body has y 68 and height 320 - 68 - 16 = 236.
			bnd.y = b_max + collapsedWidth;
			bnd.height = contentBounds.y + contentBounds.height - bnd.y
					- 2 * collapsedWidth;
			drawQueue.setBounds(bnd);
			if (list != null) {
				list.setVisible(false);
			}

			softKeys.get(1).setEnabled(false);
			softKeys.get(1).setVisible(false);
			// Scroll icons 57 and 56 appear only when the text overflows; zero ids clear them.
			if (drawQueue.isScrollable()) {
				drawQueue.setScrollIcons(57, 56,
						iconBounds);
				if (!scanning) {
					return;
				}
			}

			drawQueue.setScrollIcons(0, 0, iconBounds);
			if (!scanning) {
				return;
			}
		}

		if ((list != null) && (list.size() > 0)) {
			// With b_max 60, b_min_r 200 and inset 8, the body has y 68 and height 200 - 60 - 16 =
			// 124, and the menu starts at y 200.
			bnd.y = b_max + collapsedWidth;
			bnd.height = b_min_r - b_max - 2 * collapsedWidth;
			drawQueue.setBounds(bnd);

			Rect bnd2 = new Rect(bounds);
			bnd2.y = b_min_r;

			list.setBounds(bnd2);
			list.setVisible(true);

			if (drawQueue.isScrollable()) {
				drawQueue.setScrollIcons(57, 56,
						iconBounds);
				// Soft key 1 is shown only for scrollable text while highlightEnabled is off.
				softKeys.get(1).setEnabled(true);
				softKeys.get(1).setVisible(true);
				if (scanning) {
					softKeys.get(1).setEnabled(false);
					softKeys.get(1).setVisible(false);
				}
			} else {
				softKeys.get(1).setEnabled(false);
				softKeys.get(1).setVisible(false);
				drawQueue.setScrollIcons(0, 0, iconBounds);
			}

			// A single row is moved to the y of config 18; two rows take the y of configs 19 and
			// 20.
			if (list.size() == 1) {
				Rect bnd3 = new Rect(list.getItem(0).getBounds());

				IntValue vc = new IntValue();
				int c;

				Config.getInstance().create(
						18, vc);
				c = vc.value;
				bnd3.y = c;
				list.getItem(0).setBounds(bnd3);
			}

			if (list.size() == 2) {
				Rect bnd3 = new Rect(list.getItem(0).getBounds());

				IntValue vc = new IntValue();
				int c;

				Config.getInstance().create(
						19, vc);
				c = vc.value;
				bnd3.y = c;
				list.getItem(0).setBounds(bnd3);

				bnd3 = new Rect(list.getItem(1).getBounds());
				IntValue vc2 = new IntValue();
				int c2;

				Config.getInstance().create(
						20, vc2);
				c2 = vc2.value;
				bnd3.y = c2;
				list.getItem(1).setBounds(bnd3);

			}

			if (!scanning) {
				return;
			}
		}

		// Without a menu, the body uses the same geometry as the expanded layout, and the menu is
		// not touched.
		bnd.y = b_max + collapsedWidth;
		bnd.height = contentBounds.y + contentBounds.height - bnd.y - 2 * collapsedWidth;
		drawQueue.setBounds(bnd);
		softKeys.get(1).setEnabled(false);
		softKeys.get(1).setVisible(false);
		if (drawQueue.isScrollable()) {
			drawQueue.setScrollIcons(
					57, 56,
					iconBounds);
			if (!scanning) {
				return;
			}
		}

		drawQueue.setScrollIcons(0, 0, iconBounds);
	}
}
