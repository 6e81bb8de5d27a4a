package unnamed;

/** A request to a manager: target (manager name), action (as written), its lower-case command, arguments and result. */
public final class NavRequest {
	public String target;
	/** the action name as the script wrote it (e.g. "hasMore") */
	public String action;
	/** the action name in lower case (e.g. "hasmore") */
	public String command;
	public Argument[] args;
	public Argument result;

	public NavRequest(String target, String action, Argument[] args) {
		this.target=target;
		this.action=action;
		this.command=(action==null ? null : action.toLowerCase());
		this.args=args;
	}
}
