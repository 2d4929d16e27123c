/*
 * Abstract base for app errors that carry a ViewerExceptionCode and a flag marking the failure as
 * temporary.
 */
package co.za.tortania.supergroupir;

public abstract class ViewerException extends Exception
{
	private static final long serialVersionUID = 1L;
	private final ViewerExceptionCode _errorCode;
	/**
	 * Public and mutable; constructors without a temporary argument leave it false.
	 */
	public boolean temporary = false;
	
	public ViewerException(ViewerExceptionCode errorCode, String detailMessage)
	{
		// The code is appended by its enum name, not its number: a detail of "Timeout" with
		// NETWORK_UNAVAILABLE gives "Timeout (Code NETWORK_UNAVAILABLE)".
		super(detailMessage + " (Code " + errorCode + ")");
		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String detailMessage, Throwable cause) 
	{
		super(detailMessage + " (Code " + errorCode + ")", cause);
		_errorCode = errorCode;
	}
	
	public ViewerException(ViewerExceptionCode errorCode, String detailMessage, Throwable cause, boolean temporary) 
	{
		super(detailMessage + " (Code " + errorCode + ")", cause);
		_errorCode = errorCode;
		this.temporary = temporary;
	}
	
	public ViewerException(ViewerExceptionCode errorCode, String detailMessage, boolean temporary) 
	{
		super(detailMessage + " (Code " + errorCode + ")");
		_errorCode = errorCode;
		this.temporary = temporary;
	}
	
	public ViewerExceptionCode getErrorCode() {
		return _errorCode;
	}
	
	public String getUserFacingErrorMessage() {
		// There is no user-facing message at this level, so callers must handle null.
		return null;
	}
	
}
