package co.za.tortania.supergroupir.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored record of a section's first download.
 */
@DatabaseTable
public class SectionDownload extends BaseSectionDownload
{
}
