/*
 * Turns folio overlay models into IOverlayView instances for one orientation. contentForOverlay
 * dispatches on the overlay's runtime type and hands each view the services it needs from the
 * injected fields. Image overlays may be wrapped in a crossfade of thumbnail, main and viewport
 * views, and hyperlink overlays are rewritten as button overlays that reuse the button path. The
 * factory passes itself to multi-state, state and audio views. All service fields are filled by
 * injection, so an instance made with new and never injected has them null.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.analytics.overlays.OverlayTracker;
import co.za.tortania.supergroupir.content.LoadPriority;
import co.za.tortania.supergroupir.content.MediaPlaybackManager;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.content.overlays.web.WebOverlayView;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.foliomodel.Asset;
import co.za.tortania.supergroupir.foliomodel.AudioOverlay;
import co.za.tortania.supergroupir.foliomodel.ButtonOverlay;
import co.za.tortania.supergroupir.foliomodel.Dimension;
import co.za.tortania.supergroupir.foliomodel.HyperlinkOverlay;
import co.za.tortania.supergroupir.foliomodel.ImageOverlay;
import co.za.tortania.supergroupir.foliomodel.ImagePanOverlay;
import co.za.tortania.supergroupir.foliomodel.ImageSequenceOverlay;
import co.za.tortania.supergroupir.foliomodel.MultiStateOverlay;
import co.za.tortania.supergroupir.foliomodel.OnEventOverlayBinding;
import co.za.tortania.supergroupir.foliomodel.OpenLinkAction;
import co.za.tortania.supergroupir.foliomodel.Overlay;
import co.za.tortania.supergroupir.foliomodel.PdfAsset;
import co.za.tortania.supergroupir.foliomodel.RasterAsset;
import co.za.tortania.supergroupir.foliomodel.ScrollableFrameOverlay;
import co.za.tortania.supergroupir.foliomodel.VideoOverlay;
import co.za.tortania.supergroupir.foliomodel.WebviewOverlay;
import co.za.tortania.supergroupir.folioview.controller.FolioViewUtils;
import co.za.tortania.supergroupir.folioview.model.FolioViewModel;
import co.za.tortania.supergroupir.folioview.model.VideoOverlayViewModel;
import co.za.tortania.supergroupir.image.BitmapFactory;
import co.za.tortania.supergroupir.instantviewing.InstantViewingUtils;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.pdf.PdfManager;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.BitmapUtils;
import co.za.tortania.supergroupir.utils.MediaUtils;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates overlay views based on the model.
 */
@Singleton
public class OverlayFactory {
    /**
     * Creates the view for the overlay
     *
     * @param context required to instantiate the view
     * @param article the article
     * @param overlay the overlay
     * @param dataStore data bindings variables
     * @param orientation orientation
     * @return an IOverlayView, or null if overlay content type is unknown
     */
    public IOverlayView contentForOverlay(
        Context context, Article article, Overlay overlay, IOverlayDataStore dataStore, Orientation orientation) {
        // The checks run in a fixed order and the first matching type wins. A model type that
        // matches none of them yields null, so callers must handle a missing view.
        if (overlay instanceof ImageOverlay) {
            return contentForImageOverlay(context, article, (ImageOverlay) overlay, orientation);
        } else if (overlay instanceof HyperlinkOverlay) {
            return contentForHyperlinkOverlay(
                context, article, (HyperlinkOverlay) overlay, dataStore, orientation);
        } else if (overlay instanceof MultiStateOverlay) {
            return contentForContainerOverlay(
                context, article, (MultiStateOverlay) overlay, dataStore, orientation);
        } else if (overlay instanceof ButtonOverlay) {
            return contentForButtonOverlay(
                context, article, (ButtonOverlay) overlay, dataStore, orientation);
        } else if (overlay instanceof WebviewOverlay) {
            // Web overlays are built directly here, and unlike the other types they receive no
            // orientation argument.
            return new WebOverlayView(context, article, (WebviewOverlay) overlay, dataStore,
                _activityLifecycleService, _signalFactory);
        } else if (overlay instanceof VideoOverlay) {
            VideoOverlay video = (VideoOverlay) overlay;
            // The video view is built from the view model that the FolioViewModel holds for this
            // overlay and article, not from the overlay itself.
            VideoOverlayViewModel videoModel = _folioViewModel.getOverlay(video, article);
            return new VideoOverlayView(context, article, videoModel, orientation, _bindingService,
                _activityLifecycleService, _signalFactory);
        } else if (overlay instanceof ScrollableFrameOverlay) {
            ScrollableFrameOverlay frame = (ScrollableFrameOverlay) overlay;
            return new ScrollableFrameOverlayView(context, article, frame, orientation, _signalFactory);
        } else if (overlay instanceof ImageSequenceOverlay) {
            ImageSequenceOverlay seqOverlay = (ImageSequenceOverlay)overlay;
            return new ImageSequenceOverlayView(
                article, seqOverlay, context, orientation, _bitmapUtils, _activityLifecycleService);
        } else if (overlay instanceof ImagePanOverlay) {
            return new ImagePanOverlayView(context, article, (ImagePanOverlay) overlay, orientation, _signalFactory);
        } else if (overlay instanceof AudioOverlay) {
            // The audio view receives most of the injected services, plus this factory itself as
            // the last argument.
            return new AudioOverlayView(context, article, (AudioOverlay) overlay, orientation, _bindingService,
                _executor, _activityLifecycleService, _threadUtils, _mediaUtils, _mediaManager, _instantViewingUtils, _bitmapFactory, _bitmapUtils,
                _signalFactory, this);
        } else {
            return null;
        }
    }

    /**
     * Builds the view for an image overlay from the assets of the requested orientation. Any
     * orientation other than PORTRAIT reads the landscape fields.
     */
    private IOverlayView contentForImageOverlay(final Context context, final Article article,
        final ImageOverlay overlay, final Orientation orientation) {
        // Get either the portrait or landscape asset.
        Asset asset = null;
        Asset pdfThumbnail = null;
        if (orientation == Orientation.PORTRAIT) {
            asset = overlay.portraitAsset;
            pdfThumbnail = overlay.portraitPdfThumbnail;
        } else {
            asset = overlay.landscapeAsset;
            pdfThumbnail = overlay.landscapePdfThumbnail;
        }

        // If we don't have one, just return null.
        if (asset == null) {
            // A missing main asset only logs a warning and yields null. The thumbnail is not used
            // as a fallback even when present.
            DpsLog.w(DpsLogCategory.OVERLAYS, "OverlayFactory.contentForImageOverlay asset is NULL for %s", orientation);
            return null;
        }

        // PDF assets take a separate rendering path below. The last constructor argument of every
        // ImageOverlayView is !isPdf, so it is false for all views of a PDF and true otherwise.
        boolean isPdf = asset instanceof PdfAsset;

        ImageOverlayView thumbnailView = null;
        // Go look for a thumbnail. 
        if (pdfThumbnail != null) {
          // The thumbnail view shows pdfThumbnail, but its renderer is built from the thumbnail
          // only when the main asset is a PDF. For a non-PDF asset the thumbnail view gets the
          // main asset's renderer instead, at the OVERLAY_BACKGROUND load priority.
          thumbnailView = new ImageOverlayView(
              context,
              article,
              overlay,
              pdfThumbnail,
              orientation,
              isPdf ? _rendererFactory.rendererForAsset(article, pdfThumbnail)
                : _rendererFactory.rendererForAsset(article, asset),
              LoadPriority.ContentType.OVERLAY_BACKGROUND, _signalFactory, !isPdf);
        }

        IOverlayView view = new ImageOverlayView(
            context,
            article,
            overlay,
            asset,
            orientation,
            isPdf ? _rendererFactory.rendererForPdfAsset(article, (PdfAsset) asset, true, false) : _rendererFactory.rendererForAsset(article, asset),
            LoadPriority.ContentType.OVERLAY, _signalFactory, !isPdf);

        ImageOverlayView viewportAwareView = null;
        // Only a PDF gets this third view. It uses the same asset with the last renderer flag true
        // instead of false, at OVERLAY_VIEWPORT priority.
        if (isPdf) {
          // Add viewport wrapper for the full view.
          viewportAwareView = new ImageOverlayView(
              context,
              article,
              overlay,
              asset,
              orientation,
              _rendererFactory.rendererForPdfAsset(article, (PdfAsset) asset, true, true),
              LoadPriority.ContentType.OVERLAY_VIEWPORT, _signalFactory, !isPdf);
        }

        // A wrapper is used only when there is a thumbnail or a viewport view. For example, a
        // raster image without a thumbnail stays a bare ImageOverlayView. A PDF always ends up in
        // a CrossfadeOverlayView, with null passed for the thumbnail if none exists.
        if ((viewportAwareView != null) || (thumbnailView != null)) {
          view = new CrossfadeOverlayView(
              context,
              LoadPriority.ContentType.OVERLAY,
              thumbnailView,
              view,
              viewportAwareView,
              _signalFactory,
              article, overlay, -1);
        }

        if (overlay.contentDescriptionForAutomation != null) {
          // The description is set on the outermost view, which is the crossfade wrapper when one
          // was created, not the inner image view.
          view.getView().setContentDescription(overlay.contentDescriptionForAutomation);
        }

        return view;
    }

    /**
     * Builds a clickable hyperlink view by describing it as a button overlay and reusing
     * contentForButtonOverlay.
     */
    private ButtonOverlayView contentForHyperlinkOverlay(final Context context,
        final Article article, final HyperlinkOverlay overlay, final IOverlayDataStore dataStore, final Orientation orientation) {
        Rect bounds = null;
        if (orientation == Orientation.PORTRAIT) {
            bounds = overlay.portraitBounds;
        } else {
            bounds = overlay.landscapeBounds;
        }

        // Without bounds for the current orientation no view is made, even if the other
        // orientation has bounds. The null return passes straight out of contentForOverlay.
        if (bounds == null) {
            return null;
        }

        // The synthetic button keeps the hyperlink's id and the bounds for both orientations. Its
        // single CLICK binding opens the hyperlink's uri with the same confirmation and
        // open-in-application settings.
        ButtonOverlay buttonOverlay = new ButtonOverlay(overlay.id);
        buttonOverlay.portraitBounds = overlay.portraitBounds;
        buttonOverlay.landscapeBounds = overlay.landscapeBounds;
        buttonOverlay.contentDescriptionForAutomation = overlay.contentDescriptionForAutomation;
        OnEventOverlayBinding binding = new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK);
        binding.action = new OpenLinkAction(overlay.uri, overlay.requestNavigationConfirmation, overlay.openInApplication);
        buttonOverlay.bindings.add(binding);

        // Convert the asset uri to an asset, if available.
        if (overlay.upStateAssetUri != null) {
            // The state images are sized from the current orientation's bounds but stored in both
            // the portrait and landscape slots. For example, landscape bounds Rect(0, 0, 200, 50)
            // give a 200 by 50 RasterAsset for both normal slots, even if the portrait bounds
            // differ.
            buttonOverlay.portraitNormalAsset = buttonOverlay.landscapeNormalAsset = 
                new RasterAsset(overlay.upStateAssetUri, new Dimension(bounds.width(), bounds.height()));
        }

        if (overlay.downStateAssetUri != null) {
            buttonOverlay.portraitDownAsset = buttonOverlay.landscapeDownAsset = 
                new RasterAsset(overlay.downStateAssetUri, new Dimension(bounds.width(), bounds.height()));
        }

        ButtonOverlayView buttonView = contentForButtonOverlay(context, article, buttonOverlay, dataStore, orientation);
        // The view's own tracking is switched off right after creation. contentForButtonOverlay
        // always returns a new object, so there is no null to guard against here.
        buttonView.getTracker().setOwnTrackingEnabled(false); // Disable the button's own tracking.

        return buttonView;
    }

    private ButtonOverlayView contentForButtonOverlay(final Context context, final Article article,
        final ButtonOverlay overlay, final IOverlayDataStore dataStore, final Orientation orientation) {
        // Hyperlink overlays also pass through here, carrying their synthetic button model.
        return new ButtonOverlayView(
            article,
            overlay,
            dataStore,
            context,
            orientation,
            _bindingService,
            _rendererFactory,
            _signalFactory,
            _threadUtils,
            _bitmapUtils);
    }

    private MultiStateOverlayView contentForContainerOverlay(Context context, Article article, MultiStateOverlay overlay,
        IOverlayDataStore dataStore, final Orientation orientation) {
        // Each container view gets a new PlaySlideshowTaskFactory, this factory itself and the
        // same data store that was passed in.
        return new MultiStateOverlayView(article, overlay, dataStore, context, orientation, this,
            _activityLifecycleService, new MultiStateOverlayView.PlaySlideshowTaskFactory(), _signalFactory, _threadUtils, _bindingService);
    }

    /**
     * Creates the view for a state of a container overlay.
     *
     * @param context a context
     * @param article an article
     * @param state state of container
     * @param dataStore data bindings variables
     * @param orientation current device orientation
     * @param parentTracker tracker of the container overlay
     */
    StateView createStateView(
      Context context,
      Article article,
      MultiStateOverlay.State state,
      IOverlayDataStore dataStore,
      final Orientation orientation,
      OverlayTracker parentTracker) {
        // Each state view also gets this factory, along with the container's tracker as
        // parentTracker.
        return new StateView(
          context,
          article,
          state,
          dataStore,
          orientation, this, _folioViewUtils,
          _threadUtils,
          parentTracker,
          _signalFactory);
    }

    RemoteViews getViewForAudioNotification() {
        // The package name comes from the application context held by MainApplication, so this
        // method needs no Context parameter.
        return new RemoteViews(MainApplication.getAppContext().getPackageName(), R.layout.audio_notification);
    }

     NotificationCompat.Builder getBuilderForAudioNotification(Context context) {
            return new NotificationCompat.Builder(context);
    }

    /**
     * These fields are package-private so the generated adapter in this package can assign them.
     * They stay null until injectMembers has run.
     */
    @Inject
    RendererFactory _rendererFactory;

    @Inject
    FolioViewUtils _folioViewUtils;

    @Inject
    BitmapFactory _bitmapFactory;

    @Inject
    PdfManager _pdfManager;

    @Inject
    FolioViewModel _folioViewModel;

    @Inject
    ThreadUtils _threadUtils;

    @Inject
    SignalFactory _signalFactory;

    @Inject
    ActivityLifecycleService _activityLifecycleService;

    @Inject
    OverlayBindingActionService _bindingService;

    @Inject
    BitmapUtils _bitmapUtils;

    @Inject
    BackgroundExecutor _executor;

    @Inject
    MediaPlaybackManager _mediaManager;

    @Inject
    MediaUtils _mediaUtils;

    @Inject
    InstantViewingUtils _instantViewingUtils;
}
