/*
 * Lists the persisted model and operation classes and, when run as a standalone program, has
 * OrmLite generate a table configuration file for them, which OrmLite can read in place of
 * scanning annotations.
 */
import co.za.tortania.supergroupir.library.operation.FolioArchive;
import co.za.tortania.supergroupir.library.operation.FolioDownload;
import co.za.tortania.supergroupir.library.operation.FolioUpdate;
import co.za.tortania.supergroupir.library.operation.SectionDownload;
import co.za.tortania.supergroupir.library.operation.SectionUpdate;
import co.za.tortania.supergroupir.library.preview.FolioPreviewRecord;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.OtherFolioPart;
import co.za.tortania.supergroupir.model.Section;
import co.za.tortania.supergroupir.model.Subscription;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil
{	
	/**
	 * A class left out of this array gets no entry in the generated configuration file.
	 */
	private static final Class<?>[] CLASSES = new Class[]
	{
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class
	};
	
	public static void main(String[] args) throws Exception
	{ 
		// OrmLite writes this file into a res/raw directory it finds by searching from the working
		// directory, so the program has to be run from inside the project.
		OrmLiteConfigUtil.writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
