/*
 * Adapter that lays folios out in rows for a ListView: each list item is one row, a CoverGroup
 * holding _numColumns CoverViews. The folio list comes from LibraryViewModel's displayable folios.
 * The model's changed signal triggers setFolioList, which swaps the list on the UI thread and
 * notifies the list. Filtering only asks the model to recompute, and the new list arrives through
 * that same signal. The signal subscription follows data-set observer registration, so a list that
 * stops observing no longer receives updates.
 */
package co.za.tortania.supergroupir.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import co.za.tortania.supergroupir.library.model.LibraryViewModel;
import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;
import co.za.tortania.supergroupir.library.preview.PreviewLoadPriority;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.signal.Signal;

import java.util.List;

public class CoverAdapter extends BaseAdapter implements Filterable {
	FolioPreviewProvider _previewProvider;
    private CoverFilter _coverFilter = null;
	private LibraryViewModel _libraryViewModel;
    private List<Folio> _folioList = null;
    private int _verticalSpacing, _horizontalSpacing;
    private int _numColumns = 1;
	/**
	 * Refreshes from the model whenever the model signals a change; the same instance is used for
	 * the add and remove calls, so removal matches it.
	 */
	private final Signal.Handler<Void> _changeHandler;
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
	private final Activity _activity;

	public CoverAdapter(final Activity activity, LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList) {
		_previewProvider = previewProvider;
		_activity = activity;
		_folioList = folioList;
		_libraryViewModel = libraryViewModel;
		_changeHandler = new Signal.Handler<Void>() {
			@Override
			public void onDispatch(Void objectDispatch) {
				setFolioList(_libraryViewModel.getDisplayableFolios());
			}
		};

		// The constructor subscribes as well, so the adapter follows the model even before any
		// list registers.
		_libraryViewModel.getChangedSignal().add(_changeHandler);
		_loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
	}

	/**
	 * The view model is a singleton, so the adapter follows it only while a list observes it; a
	 * list that observes it again first gets the folios that changed in between.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		_libraryViewModel.getChangedSignal().add(_changeHandler);
		setFolioList(_libraryViewModel.getDisplayableFolios());
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		_libraryViewModel.getChangedSignal().remove(_changeHandler);
		super.unregisterDataSetObserver(observer);
	}

	public void setNumColumns(int numColumns) {
		// Non-positive and unchanged values are ignored, which keeps getCount from dividing by
		// zero. A real change notifies so rows are rebuilt with the new width.
		if (numColumns > 0 && _numColumns != numColumns) {
			this._numColumns = numColumns;
			notifyDataSetChanged();
		}
	}

	/**
	 * Spacing is not re-applied to existing rows and triggers no notify; only CoverGroups created
	 * afterwards use it.
	 */
	public void setSpacing(int horizontalSpacing, int verticalSpacing) {
		this._verticalSpacing = verticalSpacing;
		this._horizontalSpacing = horizontalSpacing;
	}

	@Override
	public int getCount() {
		// Counts rows, not folios: 7 folios in 3 columns give ceil(7/3.0) = 3 rows, the last one
		// partly filled.
		return (int) (_folioList == null ? 0 : Math.ceil((double)_folioList.size() / _numColumns));
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public Object getItem(int index) {
		// The row's slice is [start, end) clipped to the list size, for example row 2 of 7 folios
		// in 3 columns gives start 6 and end min(9, 7) = 7, a single folio.
		int start = index * _numColumns;
		int end = Math.min((index * _numColumns) + _numColumns, _folioList.size());
		return _folioList == null ? null : _folioList.subList(start, end);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	// get a filled coverview, either use one provided to this method, or create a new instance to be filled
	@Override
	public View getView(int itemIndex, View convertView, ViewGroup parent) {
		CoverGroup coverGroup;

		// A recycled row is reused only when it has the current column count; after a column
		// change, old rows are replaced instead of refilled.
		if (convertView instanceof CoverGroup && ((CoverGroup)convertView).getNumColumns() == _numColumns) {
			coverGroup = (CoverGroup)convertView;
		} else {
            coverGroup = new CoverGroup(_activity, _numColumns, this._horizontalSpacing, this._verticalSpacing, _loadPriorityGenerator, _previewProvider);
		}

		for (int i = 0; i < _numColumns; ++i) {
			// With 3 columns, row 2 column 1 maps to folio 7; if only 7 folios exist, that cover
			// is cleared with null.
			int folioIndex = i + _numColumns * itemIndex;
            CoverView cover = coverGroup.getCoverView(i);
			if (folioIndex < _folioList.size()) {
				cover.setFolio(_folioList == null ? null : _folioList.get(folioIndex));
			} else {
				cover.setFolio(null);
			}
        }

		return coverGroup;
	}

	private void setFolioList(final List<Folio> newList) {
        // The model's signal may fire off the UI thread, so the list swap and notify are moved
        // onto the activity's UI thread.
        _activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null list is ignored, and a list equal to the current one by List.equals
				// causes no notify, which avoids needless redraws.
				if (null != newList && !newList.equals(_folioList)) {
					_folioList = newList;
					notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public Filter getFilter() {
		if (_coverFilter == null) {
			_coverFilter = new CoverFilter();
		}

		return _coverFilter;
	}

	private class CoverFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Filter runs performFiltering on a worker thread; the constraint is ignored and null
			// is returned, because results come back through the model signal rather than
			// publishResults.
			_libraryViewModel.updateDisplayableFolios();
			return null;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// no op - 'setFolioList' called from _changeHandler
		}
	}
}
