/*
 * Singleton that builds one PurchasingService over a new StoreBilling when the factory is
 * constructed. Every call returns that same service.
 */
package co.za.tortania.supergroupir.purchasing;

import standin.StoreBilling;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands out the one purchasing service, which talks to the store's billing.
 */
@Singleton
public class PurchasingServiceFactory {
    private final PurchasingService _purchasingService = new PurchasingService(new StoreBilling());

    @Inject
    public PurchasingServiceFactory() {}

    public PurchasingService getPurchasingService() {
        return _purchasingService;
    }
}
