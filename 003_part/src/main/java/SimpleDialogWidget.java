/**
 * Builds the result dialog with a menu that always has the single command 15037 and a header icon
 * chosen from the result code. It never calls loadPageAsync and creates no body layer, footer or
 * timer. Content layout, key handling and painting come from DialogWidget.
 */
public class SimpleDialogWidget extends DialogWidget{

	public SimpleDialogWidget(ScanResult result) {
		super(result,false);
	}
	void buildLayout() {
		boolean scanning = BaseScreen.highlightEnabled;
		Rect bnd = new Rect(contentBounds);
		ImageIds textColor = ImageIds.NORMAL;
		ImageIds backgroundColor = ImageIds.NORMAL;

		handleMove(KeyCode.SOFT_KEY, 1, KeyCode.RIGHT_SOFT_KEY);

		if (result != null) {
			
			handleMove(KeyCode.CODE_15012, 11, KeyCode.LEFT_SOFT_KEY);

					// Unlike the base class, the menu is created for any result, whatever its kind
					// or the list mode.
					list = new CommandMenu();

					list.setRowHeight(32);
					list.setTextColor(ImageIds.HIGHLIGHT);
					
					
					list.setEffect(EffectIds.MENU);

					
					list.setFont(host.getFont(7));

					list.setAlignment(HorizontalAlignment.ALIGN_CENTER);
					list.setColor(ImageIds.NORMAL);

			list.addCommand(15037, 35, 8, 9);
			list.select(0);
			
			// Initialize the spacing of the result menu.
				IntValue v4 = new IntValue();
				int a4;

				Config.getInstance().create(39, v4);
				a4 = v4.value;
				IntValue v5 = new IntValue();
				int a5;

				Config.getInstance().create(40, v5);
				a5 = v5.value;

				list.setSpacing(a4, a5);
			
			
			// The cases fall through only while scanning.
			switch (result.getState().code) {
			// Code 1 uses the error colours and codes 2 and 12 share icon 55; any other code, 6
			// included, leaves headerLayer null, so no header is drawn.
			case 1:
				headerLayer = new IconItem(54);
				
				textColor = ImageIds.ERROR;
				backgroundColor = ImageIds.ERROR;
				if (!scanning) {
					break;
				}
			case 3:
				headerLayer = new IconItem(53);
				if (!scanning) {
					break;
				}
			case 2:
			case 12:
				headerLayer = new IconItem(55);
				if (!scanning) {
					break;
				}
			case 4:
				headerLayer = new IconItem(52);
				if (!scanning) {
					break;
				}
			case 5:
				headerLayer = new IconItem(51);
				
				break;			
				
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

		drawQueue.setColor(textColor);
		drawQueue.setAlignment(HorizontalAlignment.ALIGN_CENTER);
		drawQueue.setEffect(EffectIds.BODY);
		drawQueue.setFont(host.getFont(8));
		drawQueue.setVerticalAlignment(VerticalAlignment.MIDDLE);
		drawQueue.setBackgroundColor(backgroundColor);

		// Because the menu always has its row, rebuildContent places the body between config
		// values 26 and 17 unless active is set.
		rebuildContent();

		renderer.repaint();
	}

}
