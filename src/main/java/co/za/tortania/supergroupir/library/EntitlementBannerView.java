/*
 * Text banner that, when tapped, calls showAuthentication on its hosting LibraryActivity. Its only
 * constructor takes attributes, as layout inflation needs.
 */
package co.za.tortania.supergroupir.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import co.za.tortania.supergroupir.LibraryActivity;

/**
 * The sign-in banner above the covers. Tapping it opens the library's sign-in dialog.
 */
public class EntitlementBannerView extends TextView {
	public EntitlementBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With any other context, a tap does nothing.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The banner is inflated with the activity as its context.
				if (getContext() instanceof LibraryActivity) {
					((LibraryActivity) getContext()).showAuthentication();
				}
			}
		});
	}
}
