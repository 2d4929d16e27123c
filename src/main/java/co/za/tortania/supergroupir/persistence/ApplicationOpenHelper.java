/*
 * Opens viewer.db at schema version 1 through ORMLite's SQLite open helper, passing the raw config
 * resource to the superclass. When the database is first created, onCreate reads that resource as
 * UTF-8, loads every table config in it and creates a table for each. Any failure is logged and
 * rethrown. onUpgrade leaves the tables unchanged.
 */
package co.za.tortania.supergroupir.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The application's database. The table configs come from res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes; OpenHelperManager creates the single instance.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this makes the platform call onUpgrade for existing databases, and onUpgrade changes
	 * no tables.
	 */
	private static final int DATABASE_VERSION = 1;

	private final Context _context;

	public ApplicationOpenHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
		_context = context;
	}

	/**
	 * Creates one table for each class in the config file.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		try
		{
			// Read as UTF-8. The reader is closed in the finally block even when loading or a
			// table creation throws.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					_context.getResources().openRawResource(R.raw.ormlite_config), "UTF-8"));
			try
			{
				// Tables are created in the order the file lists them.
				for (DatabaseTableConfig<?> config : DatabaseTableConfigLoader.loadDatabaseConfigFromReader(reader))
					TableUtils.createTable(connectionSource, config);
			}
			finally
			{
				reader.close();
			}
		}
		catch (Exception e)
		{
			// Thrown on, so the creation is rolled back and tried again on the next open.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Could not create the database tables");
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		// There is only one version of the schema so far.
	}
}
