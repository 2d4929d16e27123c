/*
 * Creates SignalImpl instances. Whoever holds the concrete type can fire the signal through its
 * public dispatch, while others get only the Signal view.
 */
package co.za.tortania.supergroupir.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates signals that their owner can dispatch. Dispatch is synchronous on the calling thread.
 */
@Singleton
public class SignalFactory
{
	@Inject
	public SignalFactory()
	{
	}

	public <T> SignalImpl<T> createSignal()
	{
		return new SignalImpl<T>();
	}

	public static class SignalImpl<T> extends Signal<T>
	{
		public void dispatch(T value)
		{
			dispatchToHandlers(value);
		}
	}
}
