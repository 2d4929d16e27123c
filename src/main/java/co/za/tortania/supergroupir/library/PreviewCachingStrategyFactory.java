/*
 * Builds one PreviewCachingStrategy per CoverGridView, handing each the FolioPreviewProvider that
 * is injected into the field after construction, so create only works once injection has run.
 */
package co.za.tortania.supergroupir.library;

import co.za.tortania.supergroupir.library.preview.FolioPreviewProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreviewCachingStrategyFactory {
    @Inject
    FolioPreviewProvider _folioPreviewProvider;

    @Inject
    public PreviewCachingStrategyFactory(){}

    public PreviewCachingStrategy create(CoverGridView view)
    {
        return new PreviewCachingStrategy(view, _folioPreviewProvider);
    }
}
