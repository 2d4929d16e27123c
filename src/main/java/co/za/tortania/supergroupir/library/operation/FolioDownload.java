package co.za.tortania.supergroupir.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored record of a folio's first download.
 */
@DatabaseTable
public class FolioDownload extends BaseFolioDownload
{
}
