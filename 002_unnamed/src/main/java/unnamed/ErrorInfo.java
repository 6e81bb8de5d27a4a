package unnamed;

/** An error reported to the page's errorCallback(message, code, detail). */
public final class ErrorInfo {
	public String message;
	public int code;
	public String detail;

	public ErrorInfo(String message, int code, String detail) {
		this.message=message;
		this.code=code;
		this.detail=detail;
	}
}
