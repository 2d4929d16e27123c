/*
 * Builds one horizontal row of the cover grid, creating numColumns CoverView children that share
 * the caller's load-priority generator and preview provider. Callers fill the row afterwards
 * through getCoverView. Zero columns gives an empty row, and a negative count makes the array
 * allocation throw.
 */
package co.za.tortania.supergroupir.library;

import android.app.Activity;
import android.widget.LinearLayout;

import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;
import co.za.tortania.supergroupir.library.preview.PreviewLoadPriority;

/**
 * One row of the grid: numColumns covers of equal width, spaced by the grid's spacing.
 */
public class CoverGroup extends LinearLayout {
	private final CoverView[] _coverViews;

	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
		super(activity);
		setOrientation(HORIZONTAL);
		// The space below a row separates it from the next; the grid's header spacer is above the first.
		setPadding(horizontalSpacing, 0, 0, verticalSpacing);

		_coverViews = new CoverView[numColumns];
		for (int i = 0; i < numColumns; ++i) {
			_coverViews[i] = new CoverView(activity, loadPriorityGenerator, previewProvider);
			// Width 0 with weight 1 splits the row evenly. Example: a 1000-pixel row with spacing
			// 10 and 3 columns leaves 1000-10-30=960 pixels, so each cover is 320 wide.
			LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			// A right margin on every cover, plus the row's left padding, puts one spacing before,
			// between and after the covers.
			layoutParams.rightMargin = horizontalSpacing;
			addView(_coverViews[i], layoutParams);
		}
	}

	public int getNumColumns() {
		return _coverViews.length;
	}

	/**
	 * There is no bounds check: index must be below getNumColumns, or the array access throws.
	 */
	public CoverView getCoverView(int index) {
		return _coverViews[index];
	}
}
