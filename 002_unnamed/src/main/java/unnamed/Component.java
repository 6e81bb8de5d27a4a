package unnamed;

/** Receives the events widgets raise: 118 command in a new thread, 119 asynchronous page load, 123 error, 124 command inline. */
public interface Component {
	void onEvent(Util source, byte event, Object args);
}
