/*
 * An ORMLite entity for one issue; FolioFactory creates and updates folios, and LibraryUpdate sets
 * their entitlement and persistence flag. Only the setters report changes, through a signal that
 * belongs to each folio. persist and unpersist write or delete the row through the statically
 * injected PersistenceManager.
 */
package co.za.tortania.supergroupir.model;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.persistence.PersistenceManager;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ModificationKey;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * One issue of the publication. Each setter that changes a value dispatches getChangedSignal()
 * with the property's name and its old and new value.
 */
@DatabaseTable
public class Folio
{
	/**
	 * Both static fields must be injected before any Folio exists. The field initialiser of
	 * _changedSignal calls _signalFactory in every constructor, and persist and getDao use
	 * _persistenceManager.
	 */
	@Inject static PersistenceManager _persistenceManager;
	@Inject static SignalFactory _signalFactory;

	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _productId;
	@DatabaseField
	private String _title;
	@DatabaseField
	private Date _publicationDate;
	@DatabaseField
	private String _previewUrl;
	@DatabaseField
	private boolean _entitled;
	@DatabaseField
	private boolean _shouldPersist;
	/**
	 * Starts at -1 in both constructors, while a row loaded through ORMLite gets its stored value.
	 */
	@DatabaseField
	private int _installedVersion = -1;

	/**
	 * No method here returns this key, and validateKey accepts only this exact instance.
	 */
	private final ModificationKey _modificationKey = new ModificationKey();
	private final SignalFactory.SignalImpl<List<PropertyChange<Folio>>> _changedSignal = _signalFactory.createSignal();

	/**
	 * For ORMLite, which sets columns directly on the fields, so loading a row dispatches no
	 * change signals.
	 */
	public Folio()
	{
	}

	public Folio(String id)
	{
		_id = id;
	}

	public static Dao<Folio, String> getDao() throws SQLException
	{
		return _persistenceManager.getDao(Folio.class);
	}

	public void persist() throws SQLException
	{
		_persistenceManager.persist(this);
	}

	public void unpersist()
	{
		try
		{
			// A failure here is logged and swallowed, unlike persist, which throws SQLException to
			// the caller.
			getDao().deleteById(_id);
		}
		catch (SQLException e)
		{
			DpsLog.e(DpsLogCategory.DATABASE, e, "Could not unpersist folio %s", _id);
		}
	}

	/**
	 * Only this folio's own key is valid; keys are compared by identity.
	 */
	public boolean validateKey(ModificationKey key)
	{
		return key == _modificationKey;
	}

	public Signal<List<PropertyChange<Folio>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public String getId()
	{
		return _id;
	}

	public String getProductId()
	{
		return _productId;
	}

	public void setProductId(String productId)
	{
		Object old = _productId;
		// Every setter writes its field before calling changed, so the new value is already in
		// place when the signal fires.
		_productId = productId;
		changed("productId", old, productId);
	}

	public String getTitle()
	{
		return _title;
	}

	public void setTitle(String title)
	{
		Object old = _title;
		_title = title;
		changed("title", old, title);
	}

	public Date getPublicationDate()
	{
		return _publicationDate;
	}

	public void setPublicationDate(Date publicationDate)
	{
		Object old = _publicationDate;
		_publicationDate = publicationDate;
		changed("publicationDate", old, publicationDate);
	}

	public String getPreviewUrl()
	{
		return _previewUrl;
	}

	public void setPreviewUrl(String previewUrl)
	{
		Object old = _previewUrl;
		_previewUrl = previewUrl;
		changed("previewUrl", old, previewUrl);
	}

	public boolean isEntitled()
	{
		return _entitled;
	}

	public void setEntitled(boolean entitled)
	{
		boolean old = _entitled;
		_entitled = entitled;
		changed("entitled", old, entitled);
	}

	public boolean shouldPersist()
	{
		return _shouldPersist;
	}

	public void setShouldPersist(boolean shouldPersist)
	{
		boolean old = _shouldPersist;
		_shouldPersist = shouldPersist;
		changed("shouldPersist", old, shouldPersist);
	}

	/**
	 * -1 while the folio is not installed.
	 */
	public int getInstalledVersion()
	{
		return _installedVersion;
	}

	private void changed(String propertyName, Object oldValue, Object newValue)
	{
		// Objects.equals keeps repeated writes silent, and booleans arrive boxed, so false to
		// false is silent too. For example, setTitle("A") on a title of "A" dispatches nothing.
		// setTitle(null) then dispatches one change with old value "A" and new value null.
		if (!Objects.equals(oldValue, newValue))
			_changedSignal.dispatch(PropertyChange.createList(this, propertyName, oldValue, newValue));
	}
}
