/*
 * An ORMLite entity with an id and a folio id; as with Article, persist relies on the static
 * PersistenceManager having been injected beforehand.
 */
package co.za.tortania.supergroupir.model;

import co.za.tortania.supergroupir.persistence.PersistenceManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A section of a folio, the unit that a section download fetches.
 */
@DatabaseTable
public class Section
{
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _folioId;

	public void persist() throws SQLException
	{
		_persistenceManager.persist(this);
	}
}
