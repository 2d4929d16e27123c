package co.za.tortania.supergroupir.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored record of a download of a newer version of a folio.
 */
@DatabaseTable
public class FolioUpdate extends BaseFolioDownload
{
}
