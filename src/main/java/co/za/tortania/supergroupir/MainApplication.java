/*
 * Application entry point that holds process-wide statics: the application instance, its context,
 * the current activity and the Dagger object graph. onCreate records the statics, then builds the
 * graph and runs the viewer upgrade. Code that injects itself through getApplication therefore
 * works only after onCreate has run.
 */
package co.za.tortania.supergroupir;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.persistence.UpgradeHelper;
import co.za.tortania.supergroupir.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application
{
	public static final Version VIEWER_VERSION = new Version(32, 1, 0);
	
	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);
	
	private ObjectGraph _graph;
	private static Activity _currentActivity;
	private static Context _context;
	private static MainApplication _application;	
		
	@Override
	public void onCreate()
	{		
		// These are assigned before init so that code run during graph creation or the upgrade can
		// already call getAppContext and getApplication.
		MainApplication._context = this.getApplicationContext();	
		MainApplication._application = this;		
		this.init();
		super.onCreate();
	}
	
	protected void init()
	{
		_graph = ObjectGraph.create(getModules().toArray());
        // Fills the static @Inject fields of the classes the modules list for static injection.
        _graph.injectStatics();
		
		this.getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();			
	}
		
	/**
	 * Subclasses can override this to supply a different module list for the graph.
	 */
	protected List<Object> getModules()
	{
		return Arrays.asList(new ApplicationModule(this));
	}
	
    public static Context getAppContext() {
        return MainApplication._context;
    }
	
	public static Activity getCurrentActivity()
	{
		return _currentActivity;
	}
	
	public static void setCurrentActivity(Activity activity)
	{
		DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}
	
	//Global App instance used to statically get other global app classes
	public static MainApplication getApplication()
	{
		return _application;		
	}
	
	public static String getResourceString(int resourceId)
	{
		return MainApplication.getAppContext().getResources().getString(resourceId);		
	}
	
	public ObjectGraph getApplicationGraph()
	{
		return _graph;
	}
}
