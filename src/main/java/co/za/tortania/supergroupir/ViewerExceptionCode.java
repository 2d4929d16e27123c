package co.za.tortania.supergroupir;

/**
 * Each category takes a range of 200, e.g. 1400s for client errors, and codes inside a range step
 * by 10 (1400, 1410, ...).
 */
public enum ViewerExceptionCode
{	
	// Network error (1000s)
	NETWORK_UNAVAILABLE (1000),
	
	//Server error (1200s)
	UNKNOWN_ERROR (1200),
	INVALID_TICKET (1210),

	//Client Error (1400s)
	INVALID_ARGUMENTS (1400),
	NOT_FOUND (1410),
	SERVICE_UNAVAILABLE (1420),
	UNAUTHORIZED (1430),
	INVALID_PURCHASE (1440),
	INVALID_BROKER	(1450),
	STORE_DOWN (1460),
	PUBLICATION_CONFIGURATION (1470),
	VERIFICATION_FAILED (1480),
	INVALID_CREDENTIALS (1490),
	
	//Response error (1600s)
	BAD_RESPONSE (1600),
	UNEXPECTED_CONTENT_TYPE (1610),
	
	//Internal server error (1800s)
	INTERNAL_SERVER_ERROR (1800),
	PARSE_ERROR (1810),
	
	//Operation error (2000s)
	DOUBLE_COMPLETION	(2000),
	INVALID_OPERATION_STATE (2010),
	
	//Download error (2200s)
	APP_VERSION_NOT_SUPPORTED (2200),
	DOWNLOAD_COMPLETE_NOT_ACCEPTED (2210),
	DOWNLOAD_VERIFICATION_FAILED (2220),
	ENTITLEMENT_VERIFICATION_FAILED (2230),
	NOT_ENOUGH_SPACE_TO_DOWNLOAD (2240),
	SD_FILESYSTEM_ERROR	(2250),
	EXTERNAL_STORAGE_ERROR (2260),
	FOLIO_FORMAT_VERSION_NOT_SUPPORTED (2270),
	DOWNLOAD_ARTICLE_ASSETS_FAILED (2280),
	
	//external error (2400s)
	NO_FREE_DISK_SPACE	(2400),
	FULFILLMENT_ERROR (2410),
	ENTITLEMENT_ERROR (2420),
	
	// Filesystem exception (2600s)
	INTERNAL_FILESYSTEM_EXCEPTION (2600),
	EXTRACTION_EXCEPTION (2610),
	INVALID_MD5	(2620), 
	
	// Store Exception (2800s)
	PURCHASING_EXCEPTION (2800)
	
	;
	
	/**
	 * Numeric value available through getCode(); ViewerException's message uses the enum name
	 * instead.
	 */
	private final int _code;
	ViewerExceptionCode(int code) 
	{
		_code = code;
	}
	public int getCode() 
	{
		return _code;
	}
}
