package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.persistence.PersistenceManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * The stored record of a folio whose content has been archived.
 */
@DatabaseTable
public class FolioArchive
{
	@Inject static PersistenceManager _persistenceManager;

	/**
	 * Filled in by ORMLite on first insert, so a new record leaves it unset.
	 */
	@DatabaseField(generatedId = true)
	private int _id;
	@DatabaseField
	private String _folioId;

	public void persist() throws SQLException
	{
		_persistenceManager.persist(this);
	}
}
