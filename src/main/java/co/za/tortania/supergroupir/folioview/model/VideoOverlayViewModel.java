/*
 * Immutable pairing of a video overlay with the article it belongs to. FolioViewModel.getOverlay
 * builds one per overlay and hands out that same instance afterwards.
 */
package co.za.tortania.supergroupir.folioview.model;

import co.za.tortania.supergroupir.foliomodel.VideoOverlay;
import co.za.tortania.supergroupir.model.Article;

/**
 * A video overlay of an article, as the folio view holds it.
 */
public class VideoOverlayViewModel {
    private final VideoOverlay _overlay;
    private final Article _article;

    public VideoOverlayViewModel(VideoOverlay overlay, Article article) {
        _overlay = overlay;
        _article = article;
    }

    public VideoOverlay getOverlay() {
        return _overlay;
    }

    public Article getArticle() {
        return _article;
    }
}
