/*
 * After starting the server and the activity, waits for the library model to go idle, lays out the
 * window at a fixed size, then walks the visible view tree depth first and prints one line per
 * view with its text or image state.
 */
package co.za.tortania.supergroupir;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.za.tortania.supergroupir.library.model.LibraryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

import standin.PublisherServer;

/**
 * Starts the program in its host, Robolectric, as the README says: the stand-in publisher server,
 * then MainApplication and LibraryActivity; prints what the screen shows once the library has
 * been updated. Run it with: mvn -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart
{
	@Test
	public void start() throws Exception
	{
		PublisherServer server = new PublisherServer(8765, new File("stubs/standin/data"));
		server.start();
		try
		{
			Activity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
			LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
			// Waits up to about 10 seconds, 100 polls of 100 ms, for the update operation to
			// clear; a timeout is not reported.
			for (int i = 0; i < 100 && model.getCurrentStateChangingOperation() != null; i++)
				Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			// Measures and lays out the decor view exactly as on a 1080 by 1920 screen before the
			// walk.
			root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1080, 1920);
			// A second idle runs main-thread work queued during measure and layout.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
			print(root, "");
		}
		finally
		{
			// The server stops even when startup or printing throws.
			server.stop();
		}
	}

	private static void print(View view, String indent)
	{
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = indent + view.getClass().getSimpleName();
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		if (view instanceof ImageView)
			line += ((ImageView) view).getDrawable() == null ? " (no image)" : " (image)";
		System.out.println(line);
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent + "  ");
		}
	}
}
