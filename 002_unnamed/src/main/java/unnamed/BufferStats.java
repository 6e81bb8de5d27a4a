/*
 * Each known command sets request.result from Runtime figures or the size of
 * CacheStore.imageCache, and init must run before the memory queries.
 */
package unnamed;

/** The "skbufstat" manager: memory and image buffer figures (freememory, totalmemory, imagecount). */
public final class BufferStats implements CommandHandler {
	private Runtime runtime;

	public final void init() { runtime=Runtime.getRuntime(); }

	public final void handleRequest(NavRequest request, AppController context) {
		// Unknown commands leave result unchanged.
		if ("freememory".equals(request.command)) request.result=new Argument((int)runtime.freeMemory());
		else if ("totalmemory".equals(request.command)) request.result=new Argument((int)runtime.totalMemory());
		else if ("imagecount".equals(request.command)) request.result=new Argument(CacheStore.imageCache==null ? 0 : CacheStore.imageCache.size());
	}

	public final void onDone() { }
}
