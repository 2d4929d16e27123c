/*
 * Names how a purchase was entitled, and fromString maps page text onto one of the constants.
 */
package co.za.tortania.supergroupir.analytics;

/**
 * How a purchase was entitled, as the page names it in "entitlementCategory".
 */
public enum PurchaseType {
    SINGLE,
    SUBSCRIPTION,
    FREE,
    UNKNOWN;

    /**
     * Matches a name case-insensitively; null or any other text gives UNKNOWN.
     */
    public static PurchaseType fromString(String value) {
        for (PurchaseType type : values()) {
            // equalsIgnoreCase is false for null, so a null value passes every constant;
            // "subscription" matches SUBSCRIPTION.
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
