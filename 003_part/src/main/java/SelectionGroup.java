/**
 * Holds LayoutCell items with at most one selected and turns key codes and touches into command
 * ids for its owner. Codes 1003 and 1004 move the selection by one and 1005 and 1006 by step,
 * wrapping round, and return 15014; select and short-cut codes ask the cells for a command. A
 * touch records the pressed item and returns that cell's command only when it is released on the
 * same item. While BorderLayer.scanning is true, each loop stops after one pass and each switch
 * case falls into the next.
 */
public class SelectionGroup extends Widget {
	/**
	 * Index distance moved by codes 1005 and 1006.
	 */
	int step = 0;
	ItemList items = new ItemList();
	Bitmap cursor = null;
	/**
	 * Item last pressed by touch; it is -1 until the first press and is assigned only in the press
	 * branch.
	 */
	int selectedIndex = -1;

	public SelectionGroup(int s) {
		step = s;
	}

	public void render(ViewFactory render) {

		boolean scanning = BorderLayer.scanning;
		// Render the cursor if there is one.
		if ((cursor != null) && (visible)) {
			render.createButtonView(cursor, bounds, anchor);

		}

		for (int i = 0; i < items.size(); i++) {
			((CellHolder) items
					.get(i)).cell.render(render);
			if (scanning) {
				break;
			}
		}

	}

	public void setHighlightVisible(boolean visi) {

		boolean scanning = BorderLayer.scanning;
		for (int i = 0; i < items.size(); i++) {
			((CellHolder) items
					.get(i)).cell.setHighlightVisible(visi);
			if (scanning) {
				break;
			}
		}

	}

	public Rect getBounds() {
		if (cursor == null) {
			return new Rect(bounds);

		}

		Dimension sz = new Dimension(cursor.getSize());

		if ((sz.width > bounds.width) && (bounds.width > 0)) {
			sz.width = bounds.width;

		}

		if ((sz.height > bounds.height) && (bounds.height > 0)) {
			sz.height = bounds.height;

		}

		Touch offset = computeAnchorPosition(bounds, sz, anchor);
		return new Rect(offset, sz);

	}

	public int handleKey(KeyCode key) {
		boolean scanning = BorderLayer.scanning;
		if (!enabled) {
			return 0;

		}

		int n_id = 0;
		// -1 when no item is selected.
		int index = findSelected();
		int moveN = 0;

		// The cases fall through only while scanning.
		switch (key.code) {
		case 1003:
		case 1004:
			moveN = ((key.code == 1004) ? 1
					: -1);

		// Codes 1003 and 1004 always fall into this case without a break; neither test below
		// matches, so moveN keeps its value of +1 or -1.
		case 1005:
		case 1006:
			if (key.code == 1005) {
				moveN = -step;

			} else if (key.code == 1006) {
				moveN = step;

			}

			// Make the selection wrap-around.
			index += moveN;

			// With 5 items at index 3, a step of 4 gives 7 and then 2; from -1 (nothing selected),
			// code 1003 gives -2 and then 3.
			while (index >= items.size()) {
				index -= items.size();
				if (scanning) {
					break;
				}
			}

			while (index < 0) {
				index += items.size();
				if (scanning) {
					break;
				}
			}

			// Update the selection.
			selectItem(index);
			// 15014 reports a selection move rather than a command.
			n_id = 15014;
			if (!scanning) {
				return n_id;
			}

		case 1002:
		case 15013:
			// Codes 1002 and 15013 go only to the selected cell, and give 0 when nothing is
			// selected.
			n_id = (index < 0) ? 0 : ((CellHolder) items
					.get(index)).cell.handleKey(key);
			if (!scanning) {
				return n_id;
			}

		case 1007:
		case 1008:
		case 1009:
		case 1010:
		case 1011:
		case 1012:
		case 1013:
		case 1014:
		case 1015:
		case 1016:

			// Notify any items with short-cut keys.
			index = 0;
			while (index < items.size()) {
				n_id = ((CellHolder) items
						.get(index)).cell.handleKey(key);
				if (n_id != 0) {
					// Select the item.
					selectItem(index);
					if (!scanning) {
						break;
					}
				}

				index++;
				if (scanning) {
					break;
				}
			}

			break;
		}

		return n_id;
	}

	public int handleTouch(KeyCode event, int tx, int ty) {

		boolean scanning = BorderLayer.scanning;
		if (!enabled) {
			return 0;

		}

		// The same index serves both loops; without scanning, a release returns before the press
		// branch.
		int index = 0;

		// See what the user touched.
		if (event == KeyCode.POINTER_RELEASED) {
			// Look for a match.
			while (index < items.size()) {
				LayoutCell cell = ((CellHolder) items
						.get(index)).cell;

				// See if the user selected
				// an item.
				if (cell.getBounds().contains(
						new Touch(tx, ty))) {
					// Make sure it's enabled.
					if (!cell.isEnabled()) {
						return 0;
					}

					// Select the item.
					selectItem(index);

					// Released on another item than the pressed one:
					// only select it.
					if (selectedIndex != index) {
						return 15014;

					}

					// LayoutCell.handleTouch checks its enabled state, the event and its bounds
					// again before returning its command.
					return (cell.handleTouch(event,
							tx, ty));

				}

				index++;
				if (scanning) {
					break;
				}
			}

			if (!scanning) {
				return 0;
			}
		}

		// Press and drag both move the selection to the item under the touch, but only a press
		// updates selectedIndex, which the release branch compares against.
		if ((event == KeyCode.POINTER_PRESSED) || (event == KeyCode.POINTER_DRAGGED))

		{
			// Look for a match.
			while (index < items.size()) {
				LayoutCell cell = ((CellHolder) items
						.get(index)).cell;

				// See if the user selected
				// an item.
				if (cell.getBounds().contains(
						new Touch(tx, ty))) {
					// Make sure it's enabled.
					if (!cell.isEnabled()) {
						return 0;
					}

					// Select the item.
					selectItem(index);

					// Remember the pressed item.
					if (event == KeyCode.POINTER_PRESSED) {

						selectedIndex = index;
					}

					return 15014;

				}

				index++;
				if (scanning) {
					break;
				}
			}
		}

		return 0;
	}

	public void addItem(LayoutCell cell) {
		// Each cell is wrapped in a CellHolder that also keeps this group.
		items
				.add(new CellHolder(this, cell));

	}

	public LayoutCell getItem(int index) {

		return ((CellHolder) items
				.get(index)).cell;

	}

	/**
	 * An index of -1 or out of range clears the selection of every item.
	 */
	public void selectItem(int index) {
		boolean scanning = BorderLayer.scanning;
		for (int i = 0; i < items.size(); i++) {
			((CellHolder) items
					.get(i)).cell.setSelected(i == index);
			if (scanning) {
				break;
			}
		}

	}

	public int findSelected() {
		boolean scanning = BorderLayer.scanning;
		for (int i = 0; i < items.size(); i++) {
			if (((CellHolder) items
					.get(i)).cell.isSelected()) {

				return i;
			}
			if (scanning) {
				break;
			}
		}

		return -1;
	}

	public void setVisible(boolean set) {
		boolean scanning = BorderLayer.scanning;
		for (int i = 0; i < items.size(); i++) {
			((CellHolder) items
					.get(i)).cell.setVisible(set);
			if (scanning) {
				break;
			}
		}

		// The children are updated before the group's own flag.
		super.setVisible(set);
	}

	public void setEnabled(boolean set) {
		boolean scanning = BorderLayer.scanning;

		for (int i = 0; i < items.size(); i++) {
			((CellHolder) items
					.get(i)).cell.setEnabled(set);
			if (scanning) {
				break;
			}
		}

		super.setEnabled(set);
	}

	public int size() {
		return items.size();
	}
}
