/*
 * Robolectric tests of LibraryModel.subscribe. A paid purchase response gives a Subscribe
 * operation that finishes without error, makes the model subscribed, fires the changed signal and
 * stores one subscription row. An unpaid response from the app's purchasing service fails with
 * INVALID_PURCHASE and stores nothing. While a state-changing operation is registered, subscribe
 * returns null. The operation finishes asynchronously, so await polls until it completes.
 */
package co.za.tortania.supergroupir.purchasing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.ViewerExceptionCode;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.library.operation.Operation;
import co.za.tortania.supergroupir.library.operation.Subscribe;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.model.Subscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest
{
	private LibraryModel _model;

	@Before
	public void setUp()
	{
		_model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
	}

	@Test
	public void paidPurchaseAddsAndPersistsAnActiveSubscription() throws Exception
	{
		// The handler writes this list and the test thread reads it. A copy-on-write list
		// tolerates that even if the signal dispatches on another thread.
		final List<String> changed = new CopyOnWriteArrayList<>();
		_model.getChangedSignal().add(changes -> {
			for (PropertyChange<LibraryModel> change : changes)
				changed.add(change.getPropertyName());
		});

		// The response says the product was paid for and carries a receipt.
		Subscribe subscribe = _model.subscribe("monthly", new PurchasingService.PurchaseResponse("monthly", true, "receipt-1"));
		await(subscribe);

		assertNull(subscribe.getError());
		assertTrue(_model.isCurrentlySubscribed());
		assertTrue(changed.contains("isCurrentlySubscribed"));
		List<Subscription> stored = Subscription.getDao().queryForAll();
		assertEquals(1, stored.size());
		assertEquals("monthly", stored.get(0).getProductId());
	}

	@Test
	public void unpaidPurchaseFromTheStoreFailsAndChangesNothing() throws Exception
	{
		// The purchasing service comes from the app graph; the test expects its answer for
		// "monthly" to be unpaid.
		PurchasingService store = MainApplication.getApplication().getApplicationGraph().get(PurchasingServiceFactory.class).getPurchasingService();

		Subscribe subscribe = _model.subscribe("monthly", store.purchase("monthly"));
		await(subscribe);

		assertEquals(ViewerExceptionCode.INVALID_PURCHASE, subscribe.getError().getErrorCode());
		assertFalse(_model.isCurrentlySubscribed());
		assertEquals(0, Subscription.getDao().countOf());
	}

	@Test
	public void subscribeWhileAnotherStateChangingOperationRunsReturnsNull()
	{
		// Registered but never completed, so it stays the model's running state-changing
		// operation.
		Operation<Void> running = new Operation<Void>(_model, true)
		{
			@Override
			protected Void work()
			{
				return null;
			}
		};
		_model.registerOperation(running);

		assertNull(_model.subscribe("monthly", new PurchasingService.PurchaseResponse("monthly", true, "receipt-1")));
	}

	private static void await(Operation<?> operation) throws InterruptedException
	{
		// At most 100 polls 50 ms apart, about five seconds in all.
		for (int i = 0; i < 100 && !operation.isComplete(); i++)
			Thread.sleep(50);
		// An operation that never finishes fails here instead of letting later assertions read
		// partial state.
		assertTrue(operation.isComplete());
	}
}
