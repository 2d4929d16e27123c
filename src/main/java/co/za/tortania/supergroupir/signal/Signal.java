/*
 * Keeps an ordered, duplicate-free handler list for one kind of value. Subclasses fire it through
 * dispatchToHandlers, which copies the list under the lock and calls the handlers outside it.
 */
package co.za.tortania.supergroupir.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of handlers that a dispatch calls in the order they were added. A handler added with
 * addOnce is removed before it is called.
 */
public abstract class Signal<T>
{
	public interface Handler<T>
	{
		void onDispatch(T value);
	}

	private final List<Handler<T>> _handlers = new ArrayList<Handler<T>>();
	private final List<Handler<T>> _onceHandlers = new ArrayList<Handler<T>>();

	public synchronized void add(Handler<T> handler)
	{
		// A handler already present keeps its place and is not added twice.
		if (!_handlers.contains(handler))
			_handlers.add(handler);
	}

	public synchronized void addOnce(Handler<T> handler)
	{
		add(handler);
		// Calling addOnce on a handler added earlier with add makes it one-shot as well.
		_onceHandlers.add(handler);
	}

	public synchronized void remove(Handler<T> handler)
	{
		_handlers.remove(handler);
		_onceHandlers.remove(handler);
	}

	protected void dispatchToHandlers(T value)
	{
		List<Handler<T>> handlers;
		synchronized (this)
		{
			// Handlers run from this copy, so adding or removing handlers during a dispatch
			// affects only later dispatches.
			handlers = new ArrayList<Handler<T>>(_handlers);
			_handlers.removeAll(_onceHandlers);
			_onceHandlers.clear();
		}
		for (Handler<T> handler : handlers)
			handler.onDispatch(value);
	}
}
