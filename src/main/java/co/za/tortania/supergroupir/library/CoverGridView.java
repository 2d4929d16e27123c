/*
 * ListView that shows the library as a grid by delegating rows to CoverAdapter. Each constructor
 * injects its fields from the application graph, reads spacing attributes, and adds header views:
 * an optional entitlement banner followed by a spacer. onMeasure converts the measured width to
 * density-independent units and, together with orientation, picks the adapter's column count. The
 * banner follows sign-in state through LibraryModel's changed signal; the view subscribes in the
 * constructor and on attach, and unsubscribes on detach.
 */
package co.za.tortania.supergroupir.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.configuration.SettingsService;
import co.za.tortania.supergroupir.library.model.LibraryModel;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.utils.AssetUtils;
import co.za.tortania.supergroupir.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView {
	@Inject
	DeviceUtils _deviceUtils;
	@Inject
	SettingsService _settingsService;
	@Inject
	LibraryModel _libraryModel;
	@Inject
	AssetUtils _assetUtils;

	private Context _context;
	private AttributeSet _attrs;
	/**
	 * xdpi divided by 160; a 320 xdpi screen gives 2, so an 800-pixel width is measured as 400
	 * units.
	 */
	private float _dpiMultiplier;
	private int _verticalSpacing = 0, _horizontalSpacing = 0;
	private CoverAdapter _adapter;

	/**
	 * Boxed value from the settings; null counts the same as false when deciding visibility.
	 */
	private Boolean _bannerAutoHide;
	private EntitlementBannerView _entitlementBanner;
	private boolean _bannerAvailable = false;

	public CoverGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		MainApplication application = (MainApplication) context.getApplicationContext();
		// Injection has to come first, because processAttributes and the signal subscription below
		// use the injected services.
		application.getApplicationGraph().inject(this);

		this._context = context;
		this._attrs = attrs;

		this.processAttributes();
		this._dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		// _changeHandler is a field initializer, so it is already set when this line runs after
		// super().
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		MainApplication application = (MainApplication) context.getApplicationContext();
		application.getApplicationGraph().inject(this);

		this._context = context;
		this._attrs = attrs;

		this.processAttributes();
		this._dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	private void processAttributes() {
		_bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
		_bannerAvailable = _assetUtils.evaluateBannerAvailability();

		// Both spacings default to 0 when the attribute is absent.
		TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
		this._horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
		this._verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);
        // Headers are built after the spacing is read, since the spacer's height depends on it.
        addHeaders();
        a.recycle();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Only a CoverAdapter is accepted; any other adapter, including null, is dropped and never
		// reaches the ListView.
		if (adapter instanceof CoverAdapter) {
			((CoverAdapter) adapter).setSpacing(this._horizontalSpacing, this._verticalSpacing);
			super.setAdapter(adapter);
			this._adapter = (CoverAdapter) adapter;
		}
	}

	// Fetches/calculates the number of columns in the grid depending on the available width
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first so getMeasuredWidth is valid; the column count is set
		// afterwards and notifies the adapter only when it changes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float measureWidth = getMeasuredWidth() / this._dpiMultiplier;

		if (this._adapter != null) {
			if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
				// Portrait thresholds, for example 400 units gives 2 columns and 600 gives 3.
				if (measureWidth < 300)
					this._adapter.setNumColumns(1);
				else if (measureWidth < 512)
					this._adapter.setNumColumns(2);
				else if (measureWidth < 1024)
					this._adapter.setNumColumns(3);
				else
					this._adapter.setNumColumns(4);
			} else {
				// Landscape starts at 2 columns and packs more per width; 400 units gives 3 here
				// against 2 in portrait.
				if (measureWidth < 400)
					this._adapter.setNumColumns(2);
				else if (measureWidth < 500)
					this._adapter.setNumColumns(3);
				else if (measureWidth < 700)
					this._adapter.setNumColumns(4);
				else if (measureWidth < 1024)
					this._adapter.setNumColumns(5);
				else
					this._adapter.setNumColumns(6);
			}
		}
	}

	private void addHeaders() {
        addEntitlementBanner();

        View headerView = new View(getContext());
        // An empty spacer whose height equals the vertical spacing, so the first cover row is
        // offset from the top.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, _verticalSpacing);
        headerView.setLayoutParams(layoutParams);

        addHeaderView(headerView);
	}

    private void addEntitlementBanner() {
        if (entitlementBannerConfigured()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, because addHeaderView attaches it to the list.
            View headerView = inflater.inflate(R.layout.entitlement_banner, null);
            _entitlementBanner = (EntitlementBannerView) headerView.findViewById(R.id.entitlement_banner);
            // Hidden first, then shown only if the current state allows it.
            _entitlementBanner.setVisibility(View.GONE);

            addHeaderView(headerView);
            if (canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean canShowEntitlementBanner() {
        // Hidden only when the banner is configured, the user is signed in and auto-hide is
        // explicitly true; a signed-out user always sees it.
        return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
    }

    private boolean entitlementBannerConfigured() {
        // _entitlementBanner is only inflated when this holds, so callers check it before touching
        // the banner.
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

	private boolean isShowingEntitlementBanner() {
		// Counts anything except GONE as showing, so INVISIBLE also reads as showing.
		return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-subscribes so a detached and re-attached view resumes following sign-in changes.
		_libraryModel.getChangedSignal().add(_changeHandler);
		// Catches up with sign-in changes made while the view was detached.
		if (entitlementBannerConfigured()) {
			_entitlementBanner.setVisibility(canShowEntitlementBanner() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The model is a singleton: its signal would otherwise keep this view and its context.
		_libraryModel.getChangedSignal().remove(_changeHandler);
		super.onDetachedFromWindow();
	}

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler  = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> propertyChanges) {
			for (final PropertyChange<LibraryModel> propertyChange : propertyChanges) {
				// Only sign-in changes matter; other property changes are skipped.
				if (propertyChange.getPropertyName().equals("isSignedIn")) {
					// Acts only when the wanted and actual visibility differ. The posted runnable
					// sets the visibility that the sign-in state wants at run time.
					if (canShowEntitlementBanner() != isShowingEntitlementBanner()) {
						// post runs the update on the view's UI thread, whatever thread dispatched
						// the signal.
						post(new Runnable() {
							@Override
							public void run() {
								_entitlementBanner.setVisibility(canShowEntitlementBanner() ? View.VISIBLE : View.GONE);
							}
						});
					}
				}
			}
		}
	};
}
