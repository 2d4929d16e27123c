/*
 * Sign-in outcome where -1 and null mark fields the reply never set.
 */
package co.za.tortania.supergroupir.entitlement;

public class DirectEntitlementResponse {
	public int httpResponseCode = -1;

	public String token = null;

	public String errorCode = null;
}
