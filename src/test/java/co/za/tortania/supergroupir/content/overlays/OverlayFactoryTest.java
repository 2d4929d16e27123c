/*
 * Exercises OverlayFactory.contentForOverlay on real files in a temporary folder. Setup writes a
 * 40 by 30 PNG and several one-byte files, and fills the factory's injected fields by hand from
 * the application graph. The tests then check the view built for each overlay type, the cases that
 * yield no content, and the two paths a link click can take.
 */
package co.za.tortania.supergroupir.content.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import co.za.tortania.supergroupir.InAppBrowserActivity;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.content.MediaPlaybackManager;
import co.za.tortania.supergroupir.content.overlays.web.WebOverlayView;
import co.za.tortania.supergroupir.foliomodel.*;
import co.za.tortania.supergroupir.jsapi.ReadingApiMediator;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;

import dagger.ObjectGraph;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.inject.Inject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OverlayFactoryTest {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /**
     * The store answers "second" for the key "states" and null for any other key, which picks the
     * shown state of a multi-state overlay by its id.
     */
    private final IOverlayDataStore _store = Collections.singletonMap("states", "second")::get;
    /**
     * Declares the image at 40 by 30, matching the bitmap written in setUp.
     */
    private final RasterAsset _image = new RasterAsset("img.png", new Dimension(40, 30));
    private ObjectGraph _graph;
    private OverlayFactory _factory;
    private Activity _activity;
    private Article _article;

    @Before
    public void setUp() throws Exception {
        File dir = _folder.getRoot();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "img.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // These files only need to exist; each holds a single byte.
        for (String name : new String[] { "doc.pdf", "page.html", "sound.mp3", "clip.mp4" }) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(1);
            }
        }
        // The temporary folder is the article's content path, so overlay file names resolve under
        // it.
        _article = new Article("article", "folio", dir.getPath());
        _activity = Robolectric.buildActivity(Activity.class).setup().get();
        // OverlayFactory is no entry point of the module: its fields are filled as its adapter does.
        _graph = MainApplication.getApplication().getApplicationGraph();
        _factory = new OverlayFactory();
        // Every field carrying @Inject gets the graph's binding for its declared type.
        for (Field field : OverlayFactory.class.getDeclaredFields()) {
            if (field.isAnnotationPresent(Inject.class)) {
                field.set(_factory, _graph.get(field.getType()));
            }
        }
    }

    /**
     * Dereferences the result, so cases where the factory returns null call contentForOverlay
     * directly instead.
     */
    private View view(Overlay overlay, Orientation orientation) {
        return _factory.contentForOverlay(_activity, _article, overlay, _store, orientation).getView();
    }

    private static Bitmap bitmap(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private String path(String name) {
        return new File(_folder.getRoot(), name).getPath();
    }

    @Test
    public void contentForEachOverlayType() {
        ImageOverlay image = new ImageOverlay("image");
        image.portraitAsset = _image;
        // The image overlay alone yields an ImageView holding the 40-pixel-wide bitmap.
        assertEquals(40, bitmap(view(image, Orientation.PORTRAIT)).getWidth());
        // Adding a PDF thumbnail turns the view into a crossfade with two children.
        image.portraitPdfThumbnail = _image;
        assertEquals(2, ((CrossfadeOverlayView) view(image, Orientation.PORTRAIT)).getChildCount());
        ImageOverlay pdf = new ImageOverlay("pdf");
        pdf.landscapeAsset = new PdfAsset("doc.pdf", new Dimension(50, 60));
        // For a landscape PDF asset declared 50 by 60, the first child's bitmap is 60 high and the
        // second is 120, twice as high.
        ViewGroup pdfView = (CrossfadeOverlayView) view(pdf, Orientation.LANDSCAPE);
        assertEquals(60, bitmap(pdfView.getChildAt(0)).getHeight());
        assertEquals(120, bitmap(pdfView.getChildAt(1)).getHeight());

        MultiStateOverlay states = new MultiStateOverlay("states");
        states.states.add(new MultiStateOverlay.State("first"));
        states.states.add(new MultiStateOverlay.State("second"));
        // State "first" holds the image overlay, which by now also has the thumbnail; state
        // "second" holds an image pan.
        states.states.get(0).overlays.add(image);
        ImagePanOverlay pan = new ImagePanOverlay("pan");
        pan.asset = _image;
        states.states.get(1).overlays.add(pan);
        // The store returns "second", so the shown view, the first child of the first child, is
        // the pan view with the 40-wide image.
        View shown = ((ViewGroup) ((ViewGroup) view(states, Orientation.PORTRAIT)).getChildAt(0)).getChildAt(0);
        assertEquals(40, bitmap(shown).getWidth());
        assertTrue(shown instanceof ImagePanOverlayView);
        // With id "unset" the store returns null and the first state is shown, which is the image
        // overlay's crossfade.
        states.id = "unset";
        shown = ((ViewGroup) ((ViewGroup) view(states, Orientation.PORTRAIT)).getChildAt(0)).getChildAt(0);
        assertTrue(shown instanceof CrossfadeOverlayView);

        WebviewOverlay web = new WebviewOverlay("web");
        web.url = "page.html";
        WebOverlayView webView = (WebOverlayView) view(web, Orientation.PORTRAIT);
        // The relative url becomes a file uri under the article folder, and the view exposes a
        // reading API mediator under ReadingAPIBridge.
        assertEquals(Uri.fromFile(new File(path("page.html"))).toString(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("ReadingAPIBridge") instanceof ReadingApiMediator);

        VideoOverlay video = new VideoOverlay("video");
        video.uri = "clip.mp4";
        ShadowVideoView videoView = shadowOf((VideoView) view(video, Orientation.PORTRAIT));
        assertEquals(path("clip.mp4"), videoView.getVideoPath());
        // The video path resolves to the file under the article folder, and playback has been
        // started.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        ScrollableFrameOverlay frame = new ScrollableFrameOverlay("frame");
        frame.contentAsset = _image;
        // The frame's first child shows the 30-pixel-high content image.
        assertEquals(30, bitmap(((ViewGroup) view(frame, Orientation.PORTRAIT)).getChildAt(0)).getHeight());

        ImageSequenceOverlay sequence = new ImageSequenceOverlay("sequence");
        sequence.frames.add(_image);
        sequence.frames.add(_image);
        ImageView sequenceView = (ImageView) view(sequence, Orientation.PORTRAIT);
        // Both frames, even though they are the same asset, become frames of one
        // AnimationDrawable.
        assertEquals(2, ((AnimationDrawable) sequenceView.getDrawable()).getNumberOfFrames());

        AudioOverlay audio = new AudioOverlay("audio");
        audio.uri = "sound.mp3";
        // Registers the sound file with a 1000 ms duration and no preparation delay, so the shadow
        // media player accepts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path("sound.mp3")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlaybackManager player = _graph.get(MediaPlaybackManager.class);
        NotificationManager notifications = (NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE);
        View audioView = view(audio, Orientation.PORTRAIT);
        // The first click starts playback and posts one notification; the second stops it and
        // removes the notification.
        audioView.performClick();
        assertTrue(player.isPlaying(path("sound.mp3")));
        assertEquals(1, shadowOf(notifications).size());
        audioView.performClick();
        assertFalse(player.isPlaying(path("sound.mp3")));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void noViewWithoutAssetOrBoundsOrForUnknownType() {
        ImageOverlay image = new ImageOverlay("image");
        image.portraitAsset = _image;
        // The image has only a portrait asset, so a landscape request yields no content.
        assertNull(_factory.contentForOverlay(_activity, _article, image, _store, Orientation.LANDSCAPE));
        HyperlinkOverlay link = new HyperlinkOverlay("link");
        link.portraitBounds = new Rect(0, 0, 20, 10);
        // Bounds set only for portrait give no hyperlink view in landscape.
        assertNull(_factory.contentForOverlay(_activity, _article, link, _store, Orientation.LANDSCAPE));
        // An anonymous Overlay subclass is a type the factory does not know, so it returns null.
        assertNull(_factory.contentForOverlay(_activity, _article, new Overlay("unknown") { }, _store, Orientation.PORTRAIT));
    }

    @Test
    public void clickOpensLinkInAppOrOutsideAfterConfirmation() {
        HyperlinkOverlay link = new HyperlinkOverlay("link");
        link.landscapeBounds = new Rect(0, 0, 20, 10);
        link.uri = "http://localhost/in";
        // With openInApplication, the click starts InAppBrowserActivity with the uri as intent
        // data and logs no analytics.
        link.openInApplication = true;
        view(link, Orientation.LANDSCAPE).performClick();
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/in", intent.getDataString());
        assertTrue(ShadowLog.getLogsForTag("ANALYTICS").isEmpty());

        ButtonOverlay button = new ButtonOverlay("button");
        OnEventOverlayBinding binding = new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK);
        // A click on this button logs one analytics entry but starts nothing until the
        // confirmation dialog's positive button is pressed; then an ACTION_VIEW intent for the url
        // starts.
        binding.action = new OpenLinkAction("http://localhost/out", true, false);
        button.bindings.add(binding);
        view(button, Orientation.PORTRAIT).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("ANALYTICS").size());
        assertNull(shadowOf(_activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/out", intent.getDataString());
    }
}
