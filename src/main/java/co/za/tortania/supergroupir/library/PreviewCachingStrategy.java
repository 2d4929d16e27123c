/*
 * Scroll listener that warms the preview cache around the visible part of the cover grid. Each
 * time the visible range changes, it walks up to NEARBY_ROWS positions above and below that range.
 * For each position that holds a list of folios, it asks the provider to load every preview with
 * no target view, using priorities from its own NEARBY generator.
 */
package co.za.tortania.supergroupir.library;

import android.widget.AbsListView;

import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;
import co.za.tortania.supergroupir.library.preview.PreviewLoadPriority;
import co.za.tortania.supergroupir.model.Folio;

import java.util.List;

/**
 * The grid's scroll listener: when the visible rows change it fetches the previews of the rows
 * just above and below them into the cache.
 */
public class PreviewCachingStrategy implements AbsListView.OnScrollListener {
	// How many rows on each side of the visible ones are preloaded.
	private static final int NEARBY_ROWS = 2;

	private final CoverGridView _gridView;
	private final FolioPreviewProvider _previewProvider;
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.NEARBY);
	/**
	 * Starting at -1 means the first onScroll call never matches the stored values and always
	 * preloads.
	 */
	private int _firstVisibleItem = -1, _visibleItemCount = -1, _totalItemCount = -1;

	public PreviewCachingStrategy(CoverGridView gridView, FolioPreviewProvider previewProvider) {
		_gridView = gridView;
		_previewProvider = previewProvider;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Called for every scrolled pixel; only a change of the visible rows preloads.
		if (firstVisibleItem == _firstVisibleItem && visibleItemCount == _visibleItemCount && totalItemCount == _totalItemCount) {
			return;
		}
		_firstVisibleItem = firstVisibleItem;
		_visibleItemCount = visibleItemCount;
		_totalItemCount = totalItemCount;

		// end is one past the last visible position.
		int end = firstVisibleItem + visibleItemCount;
		// Example: first visible 1 scans position 0 only, since max(0,-1)=0; first visible 5 scans
		// positions 3 and 4.
		for (int position = Math.max(0, firstVisibleItem - NEARBY_ROWS); position < firstVisibleItem; ++position) {
			preloadRow(position);
		}
		// Clamped to the item count. Example: first 3, count 5 and total 9 give end 8, so only
		// position 8 loads.
		for (int position = end; position < Math.min(totalItemCount, end + NEARBY_ROWS); ++position) {
			preloadRow(position);
		}
	}

	private void preloadRow(int position) {
		// Header positions (banner, spacer) hold no folios.
		Object row = _gridView.getItemAtPosition(position);
		// Each element of a row list is cast to Folio, so rows must hold only folios or the cast
		// throws.
		if (row instanceof List) {
			for (Object folio : (List<?>) row) {
				// A null view means the preview is only fetched for later use, not shown.
				_previewProvider.loadPreview((Folio) folio, null, _loadPriorityGenerator.generate());
			}
		}
	}
}
