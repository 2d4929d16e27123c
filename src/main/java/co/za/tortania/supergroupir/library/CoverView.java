/*
 * Shows one folio as a cover: a center-cropped preview image, with a height derived from the
 * view's width, above a single-line title. setFolio fills both and asks the preview provider to
 * load the image into the image view. A handler on the folio's changed signal reruns setFolio, so
 * changes appear. The handler is attached only while a folio is set and the view is attached, and
 * each folio switch removes it from the previous folio first.
 */
package co.za.tortania.supergroupir.library;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;
import co.za.tortania.supergroupir.library.preview.PreviewLoadPriority;
import co.za.tortania.supergroupir.model.Folio;
import co.za.tortania.supergroupir.model.PropertyChange;
import co.za.tortania.supergroupir.signal.Signal;

import java.util.List;

/**
 * One cover of the grid: the folio's preview image above its title.
 */
public class CoverView extends LinearLayout {
	private final ImageView _preview;
	private final TextView _title;
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
	private final FolioPreviewProvider _previewProvider;
	/**
	 * The folio currently shown; when it is null the view is invisible and followFolio does
	 * nothing.
	 */
	private Folio _folio;

	// A change to the shown folio, such as a new title or preview, shows at once.
	private final Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
		@Override
		public void onDispatch(List<PropertyChange<Folio>> changes) {
			// post runs the refresh on the UI thread whatever thread dispatched the change. It
			// rereads _folio when it runs, so it shows whichever folio is current by then.
			post(new Runnable() {
				@Override
				public void run() {
					setFolio(_folio);
				}
			});
		}
	};

	public CoverView(Context context, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider) {
		super(context);
		_loadPriorityGenerator = loadPriorityGenerator;
		_previewProvider = previewProvider;
		setOrientation(VERTICAL);

		_preview = new ImageView(context);
		_preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A plain block shows until the preview has loaded.
		_preview.setBackgroundColor(getResources().getColor(R.color.cover_placeholder));
		// Height 0 is only a starting value; onMeasure replaces it on every measure pass.
		addView(_preview, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		_title = new TextView(context);
		_title.setSingleLine(true);
		_title.setEllipsize(TextUtils.TruncateAt.END);
		addView(_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * A null folio leaves an empty slot.
	 */
	public void setFolio(Folio folio) {
		// Unfollow the previous folio before replacing it, or its changes would keep refreshing
		// this view.
		followFolio(false);
		_folio = folio;
		if (folio == null) {
			// INVISIBLE, not GONE, keeps the slot's space, so the other covers in the row keep
			// their widths.
			setVisibility(INVISIBLE);
			return;
		}
		// Follows the new folio only if the view is already attached; otherwise onAttachedToWindow
		// adds the handler later. Calling again with the same folio removes the handler, then adds
		// it again.
		followFolio(isAttachedToWindow());
		setVisibility(VISIBLE);
		_title.setText(folio.getTitle());
		// Each call, including each refresh caused by a folio change, draws a fresh priority from
		// the shared generator and loads the preview again.
		_previewProvider.loadPreview(folio, _preview, _loadPriorityGenerator.generate());
	}

	/**
	 * Folios outlive the screen, so a cover follows its folio only while it is shown: a list also
	 * builds covers that it only measures, and drops covers from its scrap heap unannounced.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		followFolio(true);
	}

	@Override
	public void onFinishTemporaryDetach() {
		super.onFinishTemporaryDetach();
		// Ending a temporary detach resumes following, just as a full attach does.
		followFolio(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops following before super detaches, the reverse of the attach path.
		followFolio(false);
		super.onDetachedFromWindow();
	}

	@Override
	public void onStartTemporaryDetach() {
		followFolio(false);
		super.onStartTemporaryDetach();
	}

	/**
	 * Adds or removes the one handler instance on the current folio's signal; using the same
	 * instance lets a removal undo an earlier add.
	 */
	private void followFolio(boolean follow) {
		// With no folio there is no signal to attach to or detach from.
		if (_folio == null) {
			return;
		}
		if (follow) {
			_folio.getChangedSignal().add(_folioChangedHandler);
		} else {
			_folio.getChangedSignal().remove(_folioChangedHandler);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Covers are portrait pages: 3 wide by 4 high.
		_preview.getLayoutParams().height = MeasureSpec.getSize(widthMeasureSpec) * 4 / 3;
		// Runs after the preview height is set, so this pass measures with it. Example: width 300
		// gives height 300*4/3=400, and integer division rounds down, so 301 gives 401.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
