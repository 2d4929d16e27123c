/*
 * Abstract ORMLite-mapped record with a generated id and a section id. persist passes the object
 * to the statically injected PersistenceManager, so that injection must happen before any persist
 * call.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.persistence.PersistenceManager;

import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * The stored record of a download of one section of a folio.
 */
public abstract class BaseSectionDownload
{
	@Inject static PersistenceManager _persistenceManager;

	/**
	 * Filled in by the database on insert; the code never sets it.
	 */
	@DatabaseField(generatedId = true)
	private int _id;
	@DatabaseField
	private String _sectionId;

	public void persist() throws SQLException
	{
		_persistenceManager.persist(this);
	}
}
