/*
 * An ORMLite entity holding an article's id, folio id and content path; persist hands the instance
 * to the statically injected PersistenceManager.
 */
package co.za.tortania.supergroupir.model;

import co.za.tortania.supergroupir.persistence.PersistenceManager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * One article of a folio. Its asset files lie in the folder getContentPath(); an asset's relative
 * uri resolves against that folder.
 */
@DatabaseTable
public class Article
{
	/**
	 * Static injection must run before persist is called, because otherwise persist dereferences a
	 * null manager.
	 */
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _folioId;
	@DatabaseField
	private String _contentPath;

	/**
	 * A no-argument constructor for ORMLite, which fills in the fields when it loads a row.
	 */
	public Article()
	{
	}

	public Article(String id, String folioId, String contentPath)
	{
		_id = id;
		_folioId = folioId;
		_contentPath = contentPath;
	}

	public void persist() throws SQLException
	{
		_persistenceManager.persist(this);
	}

	public String getId()
	{
		return _id;
	}

	public String getFolioId()
	{
		return _folioId;
	}

	public String getContentPath()
	{
		return _contentPath;
	}
}
