/*
 * HashMap that reports changes on two signals. put and putAll collect the replaced and added
 * values through putTracked; remove and removeAll collect the removed values. dispatch then sends
 * removals before additions and skips empty lists. The static signal factory must be injected
 * before any map is built, since each instance creates both signals at construction.
 */
package co.za.tortania.supergroupir.signal.collection;

import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A HashMap whose put, putAll, remove and removeAll dispatch the values they add or remove. A value
 * replaced by another object is dispatched as removed, then its replacement as added.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V>
{
	private static final long serialVersionUID = 1L;

	@Inject static SignalFactory _signalFactory;

	private final SignalFactory.SignalImpl<List<V>> _addSignal = _signalFactory.createSignal();
	private final SignalFactory.SignalImpl<List<V>> _removeSignal = _signalFactory.createSignal();

	@Override
	public Signal<List<V>> getAddSignal()
	{
		return _addSignal;
	}

	@Override
	public Signal<List<V>> getRemoveSignal()
	{
		return _removeSignal;
	}

	@Override
	public V put(K key, V value)
	{
		Map<K, V> single = Collections.singletonMap(key, value);
		List<V> removed = new ArrayList<V>();
		List<V> added = new ArrayList<V>();
		// For one entry, the value returned is that key's previous value, or null when the key was
		// new or mapped to null.
		V old = putTracked(single, removed, added);
		dispatch(removed, added);
		return old;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map)
	{
		List<V> removed = new ArrayList<V>();
		List<V> added = new ArrayList<V>();
		putTracked(map, removed, added);
		dispatch(removed, added);
	}

	@Override
	public V remove(Object key)
	{
		// Checked before removing, so a key mapped to null is still reported, and a missing key
		// reports nothing.
		boolean present = containsKey(key);
		V old = super.remove(key);
		if (present)
			dispatch(Collections.singletonList(old), Collections.<V>emptyList());
		return old;
	}

	public void removeAll(Collection<K> keys)
	{
		List<V> removed = new ArrayList<V>();
		for (K key : keys)
		{
			if (containsKey(key))
				removed.add(super.remove(key));
		}
		// Keys not present are skipped; when none were present, nothing is sent.
		dispatch(removed, Collections.<V>emptyList());
	}

	@Override
	public Map<K, V> clone()
	{
		// Builds a plain HashMap, so listeners on this map's signals are not carried over to the
		// copy.
		return new HashMap<K, V>(this);
	}

	private V putTracked(Map<? extends K, ? extends V> map, List<V> removed, List<V> added)
	{
		V old = null;
		for (Map.Entry<? extends K, ? extends V> entry : map.entrySet())
		{
			// Checked first because super.put returns null both for a new key and for a key mapped
			// to null.
			boolean present = containsKey(entry.getKey());
			old = super.put(entry.getKey(), entry.getValue());
			// Uses == rather than equals. With "a" mapped to x, put("a", x) sends nothing, while
			// put("a", y) sends removed [x], then added [y], even when y equals x.
			if (present && old == entry.getValue())
				continue;
			if (present)
				removed.add(old);
			added.add(entry.getValue());
		}
		// For putAll this is the last entry's old value, and putAll discards it.
		return old;
	}

	private void dispatch(List<V> removed, List<V> added)
	{
		if (!removed.isEmpty())
			_removeSignal.dispatch(removed);
		if (!added.isEmpty())
			_addSignal.dispatch(added);
	}
}
