/*
 * Turns an article's asset into a bitmap by resolving the asset's uri against the article's
 * content folder and asking BitmapUtils to decode that file at the asset's declared width and
 * height.
 */
package co.za.tortania.supergroupir.image;

import android.graphics.Bitmap;

import co.za.tortania.supergroupir.foliomodel.Asset;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.utils.BitmapUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes an article's raster assets.
 */
@Singleton
public class BitmapFactory {
    /**
     * Static injection: decodeAsset throws a NullPointerException if this has not been set.
     */
    @Inject
    static BitmapUtils _bitmapUtils;

    @Inject
    public BitmapFactory() {
    }

    /**
     * @return the asset's image, no smaller than the asset's size needs; null if it cannot be read
     */
    public Bitmap decodeAsset(Article article, Asset asset) {
        // The uri is relative to the content path: content path /x and uri img/a.png give the file
        // /x/img/a.png.
        return _bitmapUtils.decodeFile(
            new File(article.getContentPath(), asset.uri), asset.size.width, asset.size.height);
    }
}
