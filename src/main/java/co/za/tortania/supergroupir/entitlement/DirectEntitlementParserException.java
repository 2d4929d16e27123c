/*
 * Checked exception that wraps a DirectEntitlementParser failure, keeping the original as its
 * cause.
 */
package co.za.tortania.supergroupir.entitlement;

public class DirectEntitlementParserException extends Exception {
	private static final long serialVersionUID = 1L;

	public DirectEntitlementParserException(Throwable throwable) {
		super(throwable);
	}
}
