/*
 * Toggles playback of one overlay's audio file through the shared MediaPlaybackManager and shows
 * the state in its icon and a notification. A tap pauses when this file is playing, or else asks
 * the manager to play it with this view as listener. On success the icon turns to pause and an
 * ongoing notification titled with the file name is posted. When the manager reports a stop, the
 * icon returns to play and the notification is cancelled.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.content.MediaPlaybackManager;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.foliomodel.AudioOverlay;
import co.za.tortania.supergroupir.image.BitmapFactory;
import co.za.tortania.supergroupir.instantviewing.InstantViewingUtils;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.BitmapUtils;
import co.za.tortania.supergroupir.utils.MediaUtils;
import co.za.tortania.supergroupir.utils.concurrent.BackgroundExecutor;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import java.io.File;

/**
 * A play/pause button for the audio file of an audio overlay. While the file plays, a notification
 * names it.
 */
public class AudioOverlayView extends ImageView implements IOverlayView, View.OnClickListener,
    MediaPlaybackManager.Listener {
    /**
     * One fixed id for every audio overlay, so a new notification replaces the old one and a
     * single cancel clears it.
     */
    static final int NOTIFICATION_ID = 0x0A0D10;

    private final String _path;
    private final MediaPlaybackManager _mediaManager;
    private final OverlayFactory _overlayFactory;

    public AudioOverlayView(Context context, Article article, AudioOverlay overlay, Orientation orientation,
        OverlayBindingActionService bindingService, BackgroundExecutor executor,
        ActivityLifecycleService activityLifecycleService, ThreadUtils threadUtils, MediaUtils mediaUtils,
        MediaPlaybackManager mediaManager, InstantViewingUtils instantViewingUtils, BitmapFactory bitmapFactory,
        BitmapUtils bitmapUtils, SignalFactory signalFactory, OverlayFactory overlayFactory) {
        super(context);
        // Resolved once; isPlaying and play compare against this same path string.
        _path = mediaUtils.getMediaPath(article, overlay.uri);
        _mediaManager = mediaManager;
        _overlayFactory = overlayFactory;
        setImageResource(android.R.drawable.ic_media_play);
        setContentDescription(overlay.contentDescriptionForAutomation);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (_mediaManager.isPlaying(_path)) {
            // pause calls back onPlaybackStopped, which resets the icon and removes the
            // notification.
            _mediaManager.pause();
        } else if (_mediaManager.play(_path, this)) {
            setImageResource(android.R.drawable.ic_media_pause);
            RemoteViews content = _overlayFactory.getViewForAudioNotification();
            content.setTextViewText(R.id.audio_notification_title, new File(_path).getName());
            // The notification is ongoing, so it can't be swiped away while the audio plays.
            getNotificationManager().notify(NOTIFICATION_ID, _overlayFactory.getBuilderForAudioNotification(getContext())
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContent(content)
                .setOngoing(true)
                .getNotification());
        }
    }

    @Override
    public void onPlaybackStopped() {
        setImageResource(android.R.drawable.ic_media_play);
        getNotificationManager().cancel(NOTIFICATION_ID);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public View getView() {
        return this;
    }
}
