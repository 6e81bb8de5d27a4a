package unnamed;

/** The root element of a page. */
public final class PageWidget extends ContainerWidget {
	/** The script callback named for an asynchronous load ("" = none) and the script it runs. */
	public String asyncCallback = "";
	public Page asyncPage;

	/** The request to run once the page is shown; none is queued by a page. */
	public NavRequest nextRequest() {
		return null;
	}
}
