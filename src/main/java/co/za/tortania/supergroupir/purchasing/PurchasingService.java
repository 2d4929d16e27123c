/*
 * Buys a product through StoreBilling and wraps what comes back in an immutable PurchaseResponse:
 * the product id, a paid flag and the receipt.
 */
package co.za.tortania.supergroupir.purchasing;

import standin.StoreBilling;

/**
 * Asks the store's billing to buy a product and hands back what the store answered.
 */
public class PurchasingService {
    private final StoreBilling _billing;

    public PurchasingService(StoreBilling billing) {
        _billing = billing;
    }

    /**
     * The purchase counts as paid only when the store hands back a receipt.
     */
    public PurchaseResponse purchase(String productId) {
        String receipt = _billing.purchase(productId);
        // A null receipt gives paid false. Any non-null receipt counts as paid and is passed back
        // unchanged.
        return new PurchaseResponse(productId, receipt != null, receipt);
    }

    /**
     * What the store answered for one product.
     */
    public static class PurchaseResponse {
        private final String _productId;
        private final boolean _paid;
        private final String _receipt;

        /**
         * paid is stored as given, so a response built directly need not agree with its receipt.
         */
        public PurchaseResponse(String productId, boolean paid, String receipt) {
            _productId = productId;
            _paid = paid;
            _receipt = receipt;
        }

        public String getProductId() {
            return _productId;
        }

        public boolean isPaid() {
            return _paid;
        }

        public String getReceipt() {
            return _receipt;
        }
    }
}
