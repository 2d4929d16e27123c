/*
 * Joins a media uri to an article's content folder to form a file path, without checking that the
 * file exists.
 */
package co.za.tortania.supergroupir.utils;

import co.za.tortania.supergroupir.model.Article;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaUtils {
    @Inject
    public MediaUtils() {
    }

    /**
     * @return the path of a media file of the article, given its uri relative to the content folder
     */
    public String getMediaPath(Article article, String uri) {
        return new File(article.getContentPath(), uri).getPath();
    }
}
