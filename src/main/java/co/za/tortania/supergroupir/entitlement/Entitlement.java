/*
 * Value holder for one entitlement with four nullable public string fields. equals, hashCode and
 * toString all use those same four fields, so two instances whose fields match compare equal and
 * hash alike, with null matching null. Because the fields are mutable, changing one after use as a
 * map or set key changes its hash.
 */
package co.za.tortania.supergroupir.entitlement;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class Entitlement {
	public String productId = null;
	public String type = null;
	public String subscriberId = null;
	public String subscriberType = null;

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("productId", productId).add("type", type).add("subscriberId", subscriberId).add("subscriberType", subscriberType).toString();
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(productId, type, subscriberId, subscriberType);
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;

		// Null or any non-Entitlement object gives false; a subclass instance with matching fields
		// compares equal.
		if (o instanceof Entitlement) {
			Entitlement e = (Entitlement) o;

			result = Objects.equal(productId, e.productId) && Objects.equal(type, e.type) && Objects.equal(subscriberId, e.subscriberId) && Objects.equal(subscriberType, e.subscriberType);
		}

		return result;
	}
}
