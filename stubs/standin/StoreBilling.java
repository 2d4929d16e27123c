package standin;

/**
 * Stand-in for the app store's billing service. No store is reachable here, so every purchase
 * comes back unpaid (no receipt).
 */
public class StoreBilling {
    /**
     * Returns the purchase receipt, or null when the product was not paid for.
     */
    public String purchase(String productId) {
        return null;
    }
}
