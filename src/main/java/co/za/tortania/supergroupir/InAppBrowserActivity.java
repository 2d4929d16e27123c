/*
 * Hosts an in-app browser fragment and keeps a reference to it across recreation by storing it in
 * the saved state under the same key it uses as its tag.
 */
package co.za.tortania.supergroupir;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import co.za.tortania.supergroupir.utils.DpsFragmentActivity;
import co.za.tortania.supergroupir.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity 
{	
	private Fragment _fragment = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_app_browser_activity);
		
		// On a fresh start there is nothing to restore, so a new browser fragment is added.
		if (savedInstanceState == null)
				addFragment();
		else
		{
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
			// If the saved reference cannot be resolved, a new fragment is added rather than
			// leaving the container empty.
			if (_fragment == null)
				addFragment();
		}
	}
	
	private void addFragment()
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();							
		
		_fragment = new InAppBrowserFragment();								
		_fragment.setRetainInstance(true);
		transaction.add(R.id.in_app_browser_container, _fragment, "browser_fragment");
		transaction.commit();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) 
	{
        super.onSaveInstanceState(outState);
        if (_fragment != null)
        	getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
    }
}
