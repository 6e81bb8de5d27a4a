/*
 * Turns page markup bytes into a widget tree, shows the page canvas, and maps element identifiers
 * to new widget instances. loadPage parses the bytes with the parser from ParserFactory and
 * requires the root to be a PageWidget. It then hands the page to the PageView singleton, requests
 * garbage collection and puts the canvas on the display. The two factory methods are plain lookup
 * tables: one keyed by "system.skml:" namespace strings, the other by capitalized element names.
 * An unknown key gives null from either method.
 */
package unnamed;

import com.sk.jclient.Main;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Display;

/** Page loader. */
public final class PageLoader {
    public static Locale currentScreen;
    /** Loads and shows a page. */
    public static final void loadPage(byte[] content) throws IllegalArgumentException {
        Parser parser = ParserFactory.getParser();
        // Parsing happens before any check, so a parse failure leaves the displayed page
        // unchanged.
        ParsedNode root = parser.parse(new ByteArrayInputStream(content));

        if (root instanceof PageWidget) {
            // show page
            PageView.getInstance().setPage((PageWidget)root);
            // Runs only after the new page is installed in the view; the VM may treat the call as
            // a hint only.
            System.gc();
            showCurrentScreen();
        } else {
            // A root that is not a page is rejected before setPage, so the current page stays on
            // screen.
            throw new RuntimeException("Error - root element is not SKML page");
        }
    }
    public static void showCurrentScreen(){
        PageView canvas = PageView.getInstance();
        Display display = Display.getDisplay(Main.instance);
        // setCurrent is skipped when the canvas is already current, so calling this repeatedly
        // does nothing extra.
        if(display.getCurrent() != canvas){
            display.setCurrent(canvas);
        }
    }
    public static Widget createElement(String namespaceUri) {
        Widget w = null;
        // Matching is exact and case-sensitive; a null argument fails every test and null is
        // returned.
        if ("system.skml:page".equals(namespaceUri)) {
            w = new PageWidget();
        } else if ("system.skml:container".equals(namespaceUri)) {
            w = new ContainerWidget();
        } else if ("system.skml:image".equals(namespaceUri)) {
            w = new ImageWidget();
        } else if ("system.skml:label".equals(namespaceUri)) {
            w = new LabelWidget();
        } else if ("system.skml:button".equals(namespaceUri)) {
            w = new ButtonWidget();
        } else if ("system.skml:list".equals(namespaceUri)) {
            w = new ListWidget();
        } else if ("system.skml:ticker".equals(namespaceUri)) {
            w = new TickerWidget();
        } else if ("system.skml:video".equals(namespaceUri)) {
            w = new VideoWidget();
        } else if ("system.skml:softkey".equals(namespaceUri)) {
            w = new SoftkeyWidget();
        } else if ("system.skml:input".equals(namespaceUri)) {
            w = new InputWidget();
        } else if ("system.skml:line".equals(namespaceUri)) {
            w = new LineWidget();
        } else if ("system.skml:rect".equals(namespaceUri)) {
            w = new RectangleWidget();
        } else if ("system.skml:ellipse".equals(namespaceUri)) {
            w = new EllipseWidget();
        } else if ("system.skml:object".equals(namespaceUri)) {
            w = new ObjectWidget();
        }
        return w;
    }
    /**
     * Creates a widget matching the given element name.
     */
    public static Widget createElementByName( String localName ) {
        Widget w = null;
        // This table takes bare capitalized names with no namespace prefix, so "Page" yields a
        // PageWidget while "page" yields null.
        if( "Page".equals( localName ) ) {
            w = new PageWidget();
        }
        else if( "Container".equals( localName ) ) {
            w = new ContainerWidget();
        }
        else if( "Image".equals( localName ) ) {
            w = new ImageWidget();
        }
        else if( "Label".equals( localName ) ) {
            w = new LabelWidget();
        }
        else if( "Button".equals( localName ) ) {
            w = new ButtonWidget();
        }
        else if( "List".equals( localName ) ) {
            w = new ListWidget();
        }
        else if( "Ticker".equals( localName ) ) {
            w = new TickerWidget();
        }
        else if( "Video".equals( localName ) ) {
            w = new VideoWidget();
        }
        else if( "Object".equals( localName ) ) {
            w = new ObjectWidget();
        }
        else if( "Softkey".equals( localName ) ) {
            w = new SoftkeyWidget();
        }
        else if( "Input".equals( localName ) ) {
            w = new InputWidget();
        }
        else if( "Line".equals( localName ) ) {
            w = new LineWidget();
        }
        else if( "Rectangle".equals( localName ) ) {
            w = new RectangleWidget();
        }
        else if( "Ellipse".equals( localName ) ) {
            w = new EllipseWidget();
        }

        // A null return means the element name matched none of the entries.
        return w;
    }
}
