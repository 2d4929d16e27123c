/*
 * An ORMLite table row with a database-generated integer id and a folio id string.
 */
package co.za.tortania.supergroupir.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored preview image of a folio.
 */
@DatabaseTable
public class FolioPreviewRecord
{
	@DatabaseField(generatedId = true)
	private int _id;
	@DatabaseField
	private String _folioId;
}
