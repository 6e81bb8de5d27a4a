/**
 * Draws a box with an optional border panel, an optional four-segment outline and a bar sized by
 * progress. When outlined, computeBounds offsets the area by outlineWidth+1 and shrinks it by
 * 2*outlineWidth+1. It turns progress into a percentage clamped to 0..100, or 0 when maxProgress
 * is not positive. With BorderLayer.debugMode off, the bar grows from the edge the anchor names:
 * 1, 4 and 7 left, 3, 6 and 9 right, 5 centred, 2 top, 8 bottom, and any other value fills the
 * whole area. For example, inner width 200 with progress 3 of 4 gives 75 percent and a 150-pixel
 * bar.
 */
public class LayoutBox extends Widget
{
	Filter fillPaint = new Filter();
	Filter borderPaint = new Filter();
	Filter outlinePaint = new Filter();
	boolean showBorder = false;
	boolean showOutline = false;
	int outlineWidth = 0;
	int progress = 0;
	int maxProgress = 0;

	public void draw(ViewFactory factory)
	{
		if (!visible)
			return;
		Rect area = getBounds();
		if (showBorder)
			factory.createPanelView(area, borderPaint);
		if (showOutline)
		{
			factory.createListView(area.topLeft(), area.topRight(), outlinePaint);
			factory.createListView(area.topRight(), area.bottomRight(), outlinePaint);
			factory.createListView(area.bottomRight(), area.bottomLeft(), outlinePaint);
			factory.createListView(area.bottomLeft(), area.topLeft(), outlinePaint);
		}
		factory.createPanelView(computeBounds(), fillPaint);
	}

	public void setPaint(Filter paint)
	{
		fillPaint = paint;
	}

	public void setProgress(int value, int maximum)
	{
		progress = value;
		maxProgress = maximum;
	}

	Rect computeBounds()
	{
		boolean debug = BorderLayer.debugMode;
		Rect inner = new Rect(getBounds());
		if (showOutline)
		{
			inner.offset(new Dimension(1 + outlineWidth, 1 + outlineWidth));
			inner.resize(new Dimension(-2 * outlineWidth - 1, -2 * outlineWidth - 1));
		}
		int percent = maxProgress > 0 ? progress * 100 / maxProgress : 0;
		clamp:
		{
			if (percent < 0)
			{
				percent = 0;
				if (!debug)
					break clamp;
			}
			if (percent > 100)
				percent = 100;
		}
		int barWidth = inner.width * percent / 100;
		int barHeight = inner.height * percent / 100;
		Rect bar = new Rect(inner);
		// the anchor selects the edge the bar grows from
		fromBottom:
		{
			heightOnly:
			{
				switch (anchor.value)
				{
				case 1:
				case 4:
				case 7:
					bar.width = barWidth;
					if (debug)
						break;
					return bar;
				case 2:
					break heightOnly;
				case 3:
				case 6:
				case 9:
					bar.x = (bar.x + bar.width - barWidth);
					bar.width = barWidth;
					return bar;
				case 5:
					break;
				case 8:
					break fromBottom;
				default:
					return bar;
				}
				bar.x = (bar.x + bar.width / 2 - barWidth / 2);
				bar.width = barWidth;
				if (!debug)
					return bar;
			}
			bar.height = barHeight;
			if (!debug)
				return bar;
		}
		bar.y = (bar.y + bar.height - barHeight);
		bar.height = barHeight;
		if (!debug)
			return bar;
		bar.x = (bar.x + bar.width - barWidth);
		bar.width = barWidth;
		return bar;
	}
}
