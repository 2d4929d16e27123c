/*
 * Maps a subscription row to an ORMLite table: a generated id, a product id, a start date and an
 * end date. Listeners can watch the end date change. The persistence manager and signal factory
 * are static fields filled by injection. The factory must be set before any instance is built,
 * because each instance creates its changed signal from it during construction. setEndDate
 * dispatches a change only when the date really changes. persist and getDao both go through the
 * shared persistence manager. SubscriptionHashKey gives a value key, so two objects for the same
 * product and start compare equal.
 */
package co.za.tortania.supergroupir.model;

import co.za.tortania.supergroupir.persistence.PersistenceManager;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * A subscription to the publication's product. It is active while it has no end date.
 */
@DatabaseTable
public class Subscription
{
	@Inject static PersistenceManager _persistenceManager;
	/**
	 * Read by the _changedSignal initializer of every constructor, including the no-argument one
	 * ORMLite uses, so a null factory makes construction throw NullPointerException.
	 */
	@Inject static SignalFactory _signalFactory;

	@DatabaseField(generatedId = true)
	private int _id;
	@DatabaseField
	private String _productId;
	@DatabaseField
	private Date _startDate;
	@DatabaseField
	private Date _endDate;

	/**
	 * Not a database field, so a subscription loaded from the database starts with a fresh signal
	 * and no listeners.
	 */
	private final SignalFactory.SignalImpl<List<PropertyChange<Subscription>>> _changedSignal = _signalFactory.createSignal();

	// for ORMLite
	Subscription()
	{
	}

	public Subscription(String productId, Date startDate, Date endDate)
	{
		_productId = productId;
		_startDate = startDate;
		_endDate = endDate;
	}

	public static Dao<Subscription, Integer> getDao() throws SQLException
	{
		return _persistenceManager.getDao(Subscription.class);
	}

	public void persist() throws SQLException
	{
		_persistenceManager.persist(this);
	}

	public SubscriptionHashKey getHashKey()
	{
		// Leaves out the id and end date, so the key stays the same before the first save and
		// after the subscription ends.
		return new SubscriptionHashKey(_productId, _startDate);
	}

	public Signal<List<PropertyChange<Subscription>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public String getProductId()
	{
		return _productId;
	}

	public Date getStartDate()
	{
		return _startDate;
	}

	/**
	 * Null while the subscription is active.
	 */
	public Date getEndDate()
	{
		return _endDate;
	}

	public void setEndDate(Date endDate)
	{
		Date old = _endDate;
		_endDate = endDate;
		// Setting the same date again, or null over null, dispatches nothing; the field is written
		// either way.
		if (!Objects.equals(old, endDate))
			_changedSignal.dispatch(PropertyChange.createList(this, "endDate", old, endDate));
	}

	/**
	 * Identifies a subscription by its product and start date.
	 */
	public static class SubscriptionHashKey
	{
		private final String _productId;
		private final Date _startDate;

		public SubscriptionHashKey(String productId, Date startDate)
		{
			_productId = productId;
			_startDate = startDate;
		}

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof SubscriptionHashKey))
				return false;
			SubscriptionHashKey other = (SubscriptionHashKey) o;
			return Objects.equals(_productId, other._productId) && Objects.equals(_startDate, other._startDate);
		}

		@Override
		public int hashCode()
		{
			return Objects.hash(_productId, _startDate);
		}
	}
}
