/*
 * Wraps the application's ORMLite open helper. It hands out typed DAOs, and it saves any mapped
 * record through the DAO of that record's class.
 */
package co.za.tortania.supergroupir.persistence;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands out the DAOs of the application's database.
 */
@Singleton
public class PersistenceManager
{
	private final ApplicationOpenHelper _openHelper;

	@Inject
	public PersistenceManager(ApplicationOpenHelper openHelper)
	{
		_openHelper = openHelper;
	}

	public <D extends Dao<T, ?>, T> D getDao(Class<T> dataClass) throws SQLException
	{
		return _openHelper.getDao(dataClass);
	}

	/**
	 * Inserts the record, or updates the row with its id.
	 */
	@SuppressWarnings("unchecked")
	public <T> void persist(T record) throws SQLException
	{
		// The DAO is looked up from the record's runtime class, so a subclass instance uses the
		// subclass's DAO; the cast is unchecked.
		Dao<T, ?> dao = getDao((Class<T>) record.getClass());
		dao.createOrUpdate(record);
	}
}
