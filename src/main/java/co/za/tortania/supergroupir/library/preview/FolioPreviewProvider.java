/*
 * Chooses between showing a folio's cover and pre-fetching it with the shared ImageLoader, based
 * on the reason carried by a PreviewLoadPriority.
 */
package co.za.tortania.supergroupir.library.preview;

import android.widget.ImageView;

import co.za.tortania.supergroupir.model.Folio;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads folio preview images from their preview URL through the app's ImageLoader, which keeps
 * them in its disc cache.
 */
@Singleton
public class FolioPreviewProvider {
    private final ImageLoader _imageLoader;
    /**
     * A single listener shared by every pre-fetch. As a SimpleImageLoadingListener it ignores all
     * callbacks, so the loaded bitmap is not used here.
     */
    private final SimpleImageLoadingListener _preloadListener = new SimpleImageLoadingListener();

    @Inject
    public FolioPreviewProvider(ImageLoader imageLoader) {
        _imageLoader = imageLoader;
    }

    /**
     * IN_VIEW shows the preview in imageView (a folio without a preview URL clears it); NEARBY only
     * fetches it into the cache, and imageView may be null.
     */
    public void loadPreview(Folio folio, ImageView imageView, PreviewLoadPriority priority) {
        String previewUrl = folio.getPreviewUrl();
        // A null load reason takes the pre-fetch branch, because only IN_VIEW displays.
        if (priority.getLoadReason() == PreviewLoadPriority.LoadReason.IN_VIEW) {
            _imageLoader.displayImage(previewUrl, imageView);
        } else if (previewUrl != null) {
            _imageLoader.loadImage(previewUrl, _preloadListener);
        }
    }
}
