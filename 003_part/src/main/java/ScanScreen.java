/**
 * Shows a scan result in two modes: CHECKING while it is verified, and ASKING with an approval
 * question above a two-command menu. buildLayout places the header, body and checking message from
 * values filled by Config, and sends targetState's command unless loadPageAsync returned true.
 * showPreview drops the checking message, puts a footer over the body and starts refreshTimer, a
 * one-shot 1500 ms timer whose firing sends command 15039. showResultView switches to ASKING,
 * builds the menu for commands 15051 and 15052 and calls rebuildContent, which sizes the result
 * text to end above the question. paint chooses its layers by mode.
 */
public class ScanScreen extends DialogWidget implements TimerListener
{
	public final int CHECKING = 0;
	public final int ASKING = 1;
	public int mode = 0;
	BorderLayer checkingMessage = null;
	BorderLayer approvalQuestion = null;
	TimerHandle refreshTimer = null;

	public ScanScreen(ScanResult base, boolean option)
	{
		super(base, option);
		checkingMessage = new BorderLayer();
		approvalQuestion = new BorderLayer();
		refreshTimer = TimerController.create(1500, false, this);
	}

	void buildLayout()
	{
		mode = CHECKING;
		loaded = true;
		boolean sendTargetState = true;
		new Rect(contentBounds);
		ImageIds defaultAnchor = ImageIds.STANDARD;
		ImageIds gravity = ImageIds.STANDARD;
		handleMove(KeyCode.PRIMARY_ACTION, 1, KeyCode.RIGHT_SOFT_KEY);
		handleMove(KeyCode.CODE_15012, 11, KeyCode.LEFT_SOFT_KEY);
		if (result != null)
		{
			sendTargetState = !loadPageAsync();
			if (headerLayer != null)
				headerLayer = null;
			headerLayer = new IconItem(49);
			Rect headerBounds = new Rect(bounds);
			IntValue headerOffset = new IntValue();
			Config.getInstance().create(25, headerOffset);
			headerBounds.offset(new Dimension(0, headerOffset.value));
			headerLayer.setBounds(headerBounds);
			headerLayer.setAnchor(ImageIds.STANDARD);
			if (bodyLayer != null)
				bodyLayer = null;
			bodyLayer = new IconItem(32);
			bodyLayer.setBounds(contentBounds);
			bodyLayer.setAnchor(ImageIds.STANDARD);
			Rect panelBounds = new Rect(bounds);
			IntValue panelTop = new IntValue();
			Config.getInstance().create(17, panelTop);
			panelBounds.y = panelTop.value;
			bodyLayer.setBounds(panelBounds);

			checkingMessage.setAnchor(ImageIds.OVERLAY);
			checkingMessage.setGravity(ImageIds.OVERLAY);
			checkingMessage.setAlignment(HorizontalAlignment.ALIGN_START);
			checkingMessage.setEffect(EffectIds.PANEL);
			checkingMessage.setFont(host.getResource(11));
			checkingMessage.setTextId(110);
			panelBounds.height = (bodyLayer.getBounds().height);
			checkingMessage.setBounds(panelBounds);
			checkingMessage.setAlignment(VerticalAlignment.PANEL);
		}
		drawQueue.setAnchor(ImageIds.STANDARD);
		drawQueue.setAlignment(HorizontalAlignment.ALIGN_START);
		drawQueue.setEffect(EffectIds.TEXT);
		drawQueue.setFont(host.getResource(8));
		drawQueue.setAlignment(VerticalAlignment.TEXT);
		drawQueue.setGravity(gravity);
		rebuildContent();
		renderer.repaint();
		if (sendTargetState)
			sendCommand(targetState().code);
	}

	public void onTimerFired(TimerHandle handle)
	{
		if (handle == refreshTimer)
		{
			refreshTimer.stop();
			sendCommand(15039);
			if (!BaseScreen.highlightEnabled)
				return;
		}
		super.onTimerFired(handle);
	}

	public void paint(Rect area)
	{
		renderer.beginPaint();
		paintLayers(area);
		if (mode == CHECKING)
		{
			if (headerLayer != null)
			{
				headerLayer.paint(renderer);
			}
			if (drawQueue != null)
			{
				drawQueue.paint(renderer);
			}
			if (bodyLayer != null)
			{
				bodyLayer.paint(renderer);
			}
			if (checkingMessage != null)
			{
				checkingMessage.paint(renderer);
			}
			
			if (footerLayer != null)
			{
				footerLayer.paint(renderer);
			}
			else
			{
				paintPopup(area);
				renderer.endPaint();
				return;
			}
			if (!BaseScreen.highlightEnabled)
			{
				paintPopup(area);
				renderer.endPaint();
				return;
			}
		}
		if (rightPanel != null)
		{
			rightPanel.paint(renderer);
		}
		if (headerLayer != null)
		{
			headerLayer.paint(renderer);
		}
		if (drawQueue != null)
		{
			drawQueue.paint(renderer);
		}
		if (approvalQuestion != null)
		{
			approvalQuestion.paint(renderer);
		}
		if (list != null && list.getCount() > 0)
		{
			list.paint(renderer);
		}
		paintPopup(area);
		renderer.endPaint();
	}

	void rebuildContent()
	{
		boolean highlight;
		highlight = BaseScreen.highlightEnabled;
		IntValue margin = new IntValue();
		Config.getInstance().create(43, margin);
		IntValue top = new IntValue();
		Config.getInstance().create(26, top);
		IntValue bottom = new IntValue();
		Config.getInstance().create(17, bottom);
		Rect textBounds = new Rect(bounds);
		textBounds.x += margin.value;
		textBounds.width -= (2*margin.value);
		textBounds.y = (top.value+margin.value);
		textBounds.height = (bottom.value-top.value-(2*margin.value));
		
		if (mode == CHECKING)
		{
			this.softKeys.getItem(1).setEnabled(false);
			this.softKeys.getItem(1).setVisible(false);
			this.formattedResult = ResultParser.formatResult(result, false);
			this.drawQueue.setText(formattedResult);
			this.drawQueue.setBounds(textBounds);
			if (!highlight)
				return;
		}
		if (active)
		{
			textBounds.height = (this.contentBounds.y + this.contentBounds.height - textBounds.y - 2*margin.value);
			// single view required
			this.drawQueue.setBounds(textBounds);
			if (approvalQuestion != null)
				this.approvalQuestion.setVisible(false);
			if (list != null)
				this.list.setVisible(false);
			TextBuffer resultText = new TextBuffer();
			this.formattedResult = ResultParser.formatResult(result, false);
			resultText.append(this.formattedResult);
			this.softKeys.getItem(1).setEnabled(false);
			this.softKeys.getItem(1).setVisible(false);
			if (this.drawQueue.isVisible())
			{
				this.drawQueue.setScrollIcons(57, 56, iconBounds);
				if (highlight)
					this.drawQueue.setScrollIcons(0, 0, iconBounds);
			}
			else
				this.drawQueue.setScrollIcons(0, 0, iconBounds);
			if (!highlight)
				return;
		}
		if (list != null)
			list.setVisible(true);
		if (approvalQuestion != null)
			this.approvalQuestion.setVisible(true);
		Rect panelBounds = new Rect(contentBounds.x+contentBounds.getWidth()/40, contentBounds.y+5, contentBounds.width-contentBounds.getWidth()/20, contentBounds.height-10);
		IntValue titleHeight = new IntValue();
		this.approvalQuestion.getFont().measure(titleHeight);
		panelBounds.y = panelBounds.y+panelBounds.height-(list != null ? this.list.getBounds().height : 0)-titleHeight.value;
		panelBounds.height = titleHeight.value;
		this.approvalQuestion.setBounds(panelBounds);
		
		TextBuffer title = new TextBuffer();
		title.append(TextResources.getInstance().getBuffer(111));
		this.approvalQuestion.setTitle(title);
		
		TextBuffer text = new TextBuffer();
		this.formattedResult = ResultParser.formatResult(result, false);
		text.append(this.formattedResult);
		IntValue headerOffset = new IntValue();
		Config.getInstance().create(25, headerOffset);
		textBounds.height = (this.approvalQuestion.getBounds().y - top.value - 2*margin.value);
		this.drawQueue.setBounds(textBounds);
		this.drawQueue.setText(text);
		this.drawQueue.setScrollIcons(0, 0, this.iconBounds);
		if (this.drawQueue.isVisible())
		{
			this.softKeys.getItem(1).setEnabled(true);
			this.softKeys.getItem(1).setVisible(true);
			if (!highlight)
				return;
		}
		this.softKeys.getItem(1).setEnabled(false);
		this.softKeys.getItem(1).setVisible(false);
	}
	
	public void showResultView()
	{
		boolean highlight = BaseScreen.highlightEnabled;
		new Rect(contentBounds);
		mode = ASKING;
		if (headerLayer != null)
			headerLayer = null;
		headerLayer = new IconItem(49);
		Rect headerBounds = new Rect(bounds);
		IntValue headerOffset = new IntValue();
		Config.getInstance().create(25, headerOffset);
		headerBounds.offset(new Dimension(0, headerOffset.value));
		headerLayer.setBounds(headerBounds);
		headerLayer.setAnchor(ImageIds.STANDARD);
		
		Rect textBounds = new Rect(contentBounds);
		IntValue margin = new IntValue();
		Config.getInstance().create(43, margin);
		IntValue textHeight = new IntValue();
		Config.getInstance().create(63, textHeight);
		textBounds.height = textHeight.value;
		textBounds.x += margin.value;
		textBounds.width -= (2*margin.value);
		textBounds.y += margin.value;
		textBounds.height -= (2*margin.value);
		this.drawQueue.setBounds(textBounds);
		this.drawQueue.setAnchor(ImageIds.STANDARD);
		this.drawQueue.setAlignment(HorizontalAlignment.ALIGN_START);
		this.drawQueue.setEffect(EffectIds.TEXT);
		this.drawQueue.setFont(host.getResource(13));
		this.drawQueue.setAlignment(VerticalAlignment.TEXT);
		this.drawQueue.setGravity(ImageIds.STANDARD);
		this.approvalQuestion.setAnchor(ImageIds.STANDARD);
		this.approvalQuestion.setAlignment(HorizontalAlignment.ALIGN_START);
		this.approvalQuestion.setEffect(EffectIds.TEXT);
		this.approvalQuestion.setFont(host.getResource(13));
		this.approvalQuestion.setAlignment(VerticalAlignment.TEXT);
		this.approvalQuestion.setGravity(ImageIds.STANDARD);
		if (list != null)
			list = null;
		list = new CommandMenu();
		list.setRowHeight(32);
		list.setGravity(ImageIds.OVERLAY);
		list.setEffect(EffectIds.MENU);
		list.setFont(host.getResource(7));
		list.setAlignment(HorizontalAlignment.ALIGN_START);
		list.setAnchor(ImageIds.STANDARD);

		list.addItem(15051, 112, 8, 9);
		list.addItem(15052, 113, 8, 9);

		list.setSpacing(0);
		IntValue itemWidth = new IntValue();
		Config.getInstance().create(39, itemWidth);
		IntValue itemHeight = new IntValue();
		Config.getInstance().create(40, itemHeight);
		list.setSpacing(itemWidth.value, itemHeight.value);
		IntValue listTop = new IntValue();
		Config.getInstance().create(17, listTop);
		Rect listBounds = new Rect(bounds);
		listBounds.y = listTop.value;
		list.setBounds(listBounds);
		Rect firstItemBounds = new Rect(list.getItem(0).getBounds());
		IntValue firstItemTop = new IntValue();
		Config.getInstance().create(19, firstItemTop);
		firstItemBounds.y = firstItemTop.value;
		list.getItem(0).setBounds(firstItemBounds);
		Rect secondItemBounds = new Rect(list.getItem(1).getBounds());
		IntValue secondItemTop = new IntValue();
		Config.getInstance().create(20, secondItemTop);
		secondItemBounds.y = secondItemTop.value;
		list.getItem(1).setBounds(secondItemBounds);
		rebuildContent();
		renderer.repaint();
		if (!highlight)
			return;
		Widget.layoutDebug = (!Widget.layoutDebug);
	}

	public void showPreview()
	{
		if (this.checkingMessage != null)
			checkingMessage = null;
		if (this.footerLayer != null)
			this.footerLayer = null;
		this.footerLayer = new IconItem(50);
		this.footerLayer.setBounds(this.bodyLayer.getBounds());
		this.footerLayer.setAnchor(ImageIds.OVERLAY);
		renderer.repaint();
		this.refreshTimer.start();
	}
	
	KeyCode targetState()
	{
		return KeyCode.CODE_15048;
	}
	
	public void requestRedraw()
	{
		active = true;
		rebuildContent();
		renderer.repaint();
	}
	
	public boolean takeRedraw()
	{
		if (active)
		{
			active = false;
			rebuildContent();
			renderer.repaint();
			return true;
		}
		return false;
	}
}
