// The start of the program in its host (stubs/server, test code; README: mvn -q test -Dtest=Start):
// starts the replacement server, points the proxy at it, launches main.MainActivity under Robolectric,
// lets the network work settle, prints the texts on the screen and writes screen.png into the build dir.
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.com.ralvazo.enorthnews.Screens;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		try {
			Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			server.settle();
			View screen = activity.getWindow().getDecorView();
			System.out.println("Texts on the screen:");
			for (String text : Screens.texts(screen)) {
				System.out.println("  " + text);
			}
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// Beside test-classes, in the build dir (target unless -Dbuild.dir says otherwise).
			File png = new File(new File(ClassLoader.getSystemResource("Start.class").toURI()).getParentFile()
					.getParentFile(), "screen.png");
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen written to " + png);
		} finally {
			server.stop();
		}
	}
}
