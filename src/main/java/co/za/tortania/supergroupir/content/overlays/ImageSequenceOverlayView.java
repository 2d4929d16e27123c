/*
 * Plays an image-sequence overlay as a looping frame animation. The constructor decodes every
 * frame file from the article's content folder at the frame's declared size, giving each frame a
 * fixed display time. It then starts the AnimationDrawable at once, so all decoded frames are held
 * in memory together.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import co.za.tortania.supergroupir.foliomodel.ImageSequenceOverlay;
import co.za.tortania.supergroupir.foliomodel.RasterAsset;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.BitmapUtils;

import java.io.File;

/**
 * Shows the frames of an image sequence one after the other, over and over.
 */
public class ImageSequenceOverlayView extends ImageView implements IOverlayView {
    /**
     * This is the number of milliseconds each frame is shown, so a 20-frame sequence repeats every
     * 2 seconds.
     */
    static final int FRAME_DURATION = 100;

    public ImageSequenceOverlayView(Article article, ImageSequenceOverlay overlay, Context context,
        Orientation orientation, BitmapUtils bitmapUtils, ActivityLifecycleService activityLifecycleService) {
        super(context);
        AnimationDrawable frames = new AnimationDrawable();
        for (RasterAsset frame : overlay.frames) {
            File file = new File(article.getContentPath(), frame.uri);
            frames.addFrame(new BitmapDrawable(getResources(),
                bitmapUtils.decodeFile(file, frame.size.width, frame.size.height)), FRAME_DURATION);
        }
        setImageDrawable(frames);
        // The animation starts before the view is attached, and it loops because AnimationDrawable
        // is not one-shot by default.
        frames.start();
    }

    @Override
    public View getView() {
        return this;
    }
}
