/*
 * Turns a store purchase response into a Subscription. It rejects a missing or unpaid response,
 * then creates a subscription starting at the current time with no end date. It adds that
 * subscription to the model under the operation's key and persists it.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.ViewerExceptionCode;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.model.Subscription;
import co.za.tortania.supergroupir.purchasing.PurchasingService;

import java.util.Collections;
import java.util.Date;

/**
 * Records a subscription the store has been paid for. State-changing, so it holds the library's
 * key while it runs.
 */
public class Subscribe extends Operation<Void> {
    private final LibraryModel _libraryModel;
    private final String _productId;
    private final PurchasingService.PurchaseResponse _purchaseResponse;

    public Subscribe(OperationOwner owner, LibraryModel libraryModel, String productId, PurchasingService.PurchaseResponse purchaseResponse) {
        super(owner, true);
        _libraryModel = libraryModel;
        _productId = productId;
        _purchaseResponse = purchaseResponse;
    }

    @Override
    protected Void work() throws Exception {
        // A null response and an unpaid one fail alike with INVALID_PURCHASE, which reaches
        // getError() unwrapped, and nothing is added.
        if (_purchaseResponse == null || !_purchaseResponse.isPaid()) {
            throw new OperationException(ViewerExceptionCode.INVALID_PURCHASE, "The store did not confirm a payment for " + _productId);
        }
        // The subscription starts now and has no end date, which makes it the active one.
        Subscription subscription = new Subscription(_productId, new Date(), null);
        _libraryModel.addSubscriptions(getKey(), Collections.singletonList(subscription));
        // The subscription is added to the model before it is persisted. A SQLException here
        // leaves the model holding it and surfaces wrapped as UNKNOWN_ERROR.
        subscription.persist();
        DpsLog.d(DpsLogCategory.PURCHASING, "Subscribed to %s", _productId);
        return null;
    }
}
