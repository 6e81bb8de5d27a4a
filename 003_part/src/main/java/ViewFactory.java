/**
 * Drawing operations a widget issues while painting. beginPaint and endPaint bracket a paint pass;
 * LayoutBox uses createPanelView for filled rectangles and createListView for a line between two
 * corners.
 */
public abstract interface ViewFactory
{
	public abstract Attribute createNullView();

	public abstract Attribute beginPaint();

	public abstract Attribute endPaint();

	public abstract Attribute createLayoutView(Rect bounds);

	public abstract Attribute repaint();

	public abstract Attribute createButtonView(Bitmap image, Rect bounds, ImageIds anchor);

	public abstract Attribute createTextView(TextBuffer text, Rect bounds, ImageIds anchor, Filter filter, Placer placer, HorizontalAlignment alignment);

	public abstract Attribute createPanelView(Rect bounds, Filter filter);

	public abstract Attribute createListView(Touch from, Touch to, Filter filter);
}
