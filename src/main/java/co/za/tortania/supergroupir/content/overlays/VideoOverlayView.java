/*
 * Plays a video overlay's file in an Android VideoView with a standard MediaController attached.
 * The constructor injects MediaUtils and resolves the file path from the article and the overlay's
 * uri. It then starts playback straight away.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.folioview.model.VideoOverlayViewModel;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.MediaUtils;

import javax.inject.Inject;

/**
 * Plays the video file of a video overlay, with the standard playback controls.
 */
public class VideoOverlayView extends VideoView implements IOverlayView {
    @Inject
    MediaUtils _mediaUtils;

    public VideoOverlayView(Context context, Article article, VideoOverlayViewModel model, Orientation orientation,
        OverlayBindingActionService bindingService, ActivityLifecycleService activityLifecycleService,
        SignalFactory signalFactory) {
        super(context);
        // Injection must come before getMediaPath below, which uses the injected field.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setMediaController(new MediaController(context));
        setVideoPath(_mediaUtils.getMediaPath(article, model.getOverlay().uri));
        // start is called before layout. VideoView only records the request and begins playing
        // once its surface and the media are prepared.
        start();
    }

    @Override
    public View getView() {
        return this;
    }
}
