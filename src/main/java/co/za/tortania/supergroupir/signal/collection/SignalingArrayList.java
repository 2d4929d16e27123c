/*
 * ArrayList that, after each add(E), dispatches a one-element list holding the added element.
 * addAll and add(int, E) are not overridden and send nothing. The signal factory is a static field
 * filled by injection, and it must be set before any list is constructed.
 */
package co.za.tortania.supergroupir.signal.collection;

import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * An ArrayList whose add dispatches the element it adds.
 */
public class SignalingArrayList<E> extends ArrayList<E>
{
	private static final long serialVersionUID = 1L;

	@Inject static SignalFactory _signalFactory;

	private final SignalFactory.SignalImpl<List<E>> _addSignal = _signalFactory.createSignal();

	public Signal<List<E>> getAddSignal()
	{
		return _addSignal;
	}

	@Override
	public boolean add(E element)
	{
		boolean result = super.add(element);
		_addSignal.dispatch(Collections.singletonList(element));
		return result;
	}
}
