/*
 * Map interface that exposes separate signals for the lists of values added and removed. It
 * redeclares clone so callers can copy the map without a cast.
 */
package co.za.tortania.supergroupir.signal.collection;

import co.za.tortania.supergroupir.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that signals the values added to it and removed from it.
 */
public interface SignalingMap<K, V> extends Map<K, V>
{
	Signal<List<V>> getAddSignal();

	Signal<List<V>> getRemoveSignal();

	/**
	 * A plain copy of the current entries, which no later change reaches.
	 */
	Map<K, V> clone();
}
