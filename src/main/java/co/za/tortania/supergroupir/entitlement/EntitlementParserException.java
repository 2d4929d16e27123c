/*
 * Checked exception that only wraps another throwable as its cause, with no message of its own.
 */
package co.za.tortania.supergroupir.entitlement;

public class EntitlementParserException extends Exception {
	private static final long serialVersionUID = 1L;

	public EntitlementParserException(Throwable throwable) {
		super(throwable);
	}
}
