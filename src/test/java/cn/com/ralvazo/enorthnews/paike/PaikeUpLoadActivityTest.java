/*
 * Drives the paike upload screen and the "my uploads" list end to end against a stub HTTP server.
 * Each test starts with a saved signed-in user and mounted external storage. It reaches the upload
 * screen the way a user does, from the paike tab of the main activity. Network failure is produced
 * by pointing the proxy port at a port with nothing listening. The first test follows one upload
 * all the way: the form is filled and sent, the new row shows in my uploads, and its detail page
 * carries the same picture bytes that were sent.
 */
package cn.com.ralvazo.enorthnews.paike;

import static cn.com.ralvazo.enorthnews.Screens.drag;
import static cn.com.ralvazo.enorthnews.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.com.ralvazo.enorthnews.Screens.MediaScan;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;

import com.handmark.pulltorefresh.library.LoadMoreListView;
import com.velsania.android.library.zq.Object_Operation;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaikeUpLoadActivityTest {
	/**
	 * A fresh server is started before each test and stopped after it, so each test sees only the
	 * seeded uploads.
	 */
	private StubServer server;

	@Before
	public void signedInWithStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The user file's directory is created before saving, because the save writes a file
		// inside it.
		new File(Constant.USERFILE).mkdirs();
		Object_Operation.save(Constant.USERFILE + "/user.obj", new User_Model("7", "T7", "津门读者"));
		server = StubServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anUploadWithTitleTextAndPictureReachesTheServerAndShowsInMyUploads() throws Exception {
		PaikeUpLoadActivity upload = filledWithAPicturePicked();
		assertEquals(View.GONE, upload.findViewById(R.id.paike_upload_back).getVisibility()); // the picture shows in its place
		upload.findViewById(R.id.paike_upload_fast_reply_btn).performClick();
		server.settle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// A result code of 100 is what the screen reports once the upload succeeds.
		assertEquals(100, shadowOf(upload).getResultCode());

		MyPaikeActivity mine = Robolectric.buildActivity(MyPaikeActivity.class).setup().get();
		server.settle();
		ListView rows = ((LoadMoreListView) mine.findViewById(R.id.mypaike_listview)).getRefreshableView();
		// Row child 1 is the new upload, shown with "(未被采用)" appended to its title; child 0 is
		// taken by the list's header.
		assertEquals("桥下的涂鸦(未被采用)", ((TextView) rows.getChildAt(1).findViewById(R.id.mypaike_item_name)).getText());
		// The seeded upload now sits at position 2, so the new upload was listed before it.
		assertEquals("小区门前的积水", ((MyPaikeModel) rows.getItemAtPosition(2)).getSubject());
		rows.performItemClick(null, 1, 0);
		MyPaikeDetail detail = Robolectric.buildActivity(MyPaikeDetail.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		WebView web = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
		// The detail page is fetched again over HTTP from the URL the web view loaded, so its HTML
		// can be read here.
		String page = read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
		assertTrue(page, page.contains("桥下的涂鸦") && page.contains("今早路过时看到的。"));
		Matcher img = Pattern.compile("<img src=\"([^\"]*)\"").matcher(page);
		assertTrue(img.find());
		// Both sides are read as ISO-8859-1, which maps each byte to one character and back
		// unchanged, so the byte arrays compare exactly. The file under TmpCameraPhoto is what the
		// screen sent, even though this picture came from the album.
		byte[] sent = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "TmpCameraPhoto/tmpCameraPhoto.jpg").toPath());
		assertArrayEquals(sent, new Scanner(new URL(img.group(1)).openStream(), "ISO-8859-1").useDelimiter("\\A").next().getBytes("ISO-8859-1"));

		mine.findViewById(R.id.mypaike_camera).performClick(); // my uploads' own camera button: the same upload screen
		assertEquals(PaikeUpLoadActivity.class.getName(), shadowOf(mine).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** The upload screen opened from the paike tab, its title and text filled and a picture picked from the album. */
	private PaikeUpLoadActivity filledWithAPicturePicked() throws Exception {
		PaikeUpLoadActivity upload = openUploadFromThePaikeTab();
		((EditText) upload.findViewById(R.id.paike_upload_fast_replay_title)).setText("桥下的涂鸦");
		((EditText) upload.findViewById(R.id.paike_upload_fast_replay_content)).setText("今早路过时看到的。");
		// The picked picture is 640 by 480, written into the cache directory, and returned through
		// a file URI as the album's result data.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
		picture(picture, 640, 480);
		// Tag 1 is the sheet's album item.
		ShadowActivity.IntentForResult gallery = choose(upload, 1);
		shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		return upload;
	}

	@Test
	public void anUploadWithAnEmptyTitleIsRefusedByTheScreen() throws Exception {
		PaikeUpLoadActivity upload = openUploadFromThePaikeTab();
		((EditText) upload.findViewById(R.id.paike_upload_fast_replay_content)).setText("只有内容");
		upload.findViewById(R.id.paike_upload_fast_reply_btn).performClick();
		server.settle();
		assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
		// The seeded upload is the only entry in the server's list, so the refused form was never
		// sent.
		assertEquals(1, server.store().list("paike_uploads").length()); // the seeded one only
		assertFalse(upload.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aCancelledCaptureLeavesTheScreenWithoutAPictureATakenOneShows() throws Exception {
		// What an earlier capture left behind:
		picture(new File(Environment.getExternalStorageDirectory(), "TmpCameraPhoto/tmpCameraPhoto.jpg"), 500, 375);
		// Registers the test's MediaScan provider under MediaStore's authority, so any media-store
		// call on the capture path reaches a provider in the test.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		PaikeUpLoadActivity upload = openUploadFromThePaikeTab();
		// Tag 0 is the sheet's camera item, as the action asserted next shows.
		ShadowActivity.IntentForResult camera = choose(upload, 0);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		// Cancelling with no data must leave the add-picture button showing, even though a photo
		// from an earlier capture is still on disk.
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.VISIBLE, upload.findViewById(R.id.paike_upload_back).getVisibility());
		camera = choose(upload, 0);
		// What the camera does: writes its photo to the request's output file.
		picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 1000, 750);
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(View.GONE, upload.findViewById(R.id.paike_upload_back).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anUploadThatCannotReachTheServerSaysSoAndStopsItsProgress() throws Exception {
		PaikeUpLoadActivity upload = filledWithAPicturePicked();
		// The proxy port is closed only after the picture is picked, so only the upload request
		// fails.
		closedPort();
		upload.findViewById(R.id.paike_upload_fast_reply_btn).performClick();
		server.settle();
		assertEquals("上传失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		// The progress bar must be hidden again after the failure, not left spinning.
		assertEquals(View.GONE, upload.findViewById(R.id.paike_upload_progressBar).getVisibility());
		assertFalse(upload.isFinishing());
	}

	@Test
	public void myUploadsEndTheirRefreshWhenTheListComesBackEmptyOrCannotBeFetched() throws Exception {
		MyPaikeActivity mine = Robolectric.buildActivity(MyPaikeActivity.class).setup().get();
		server.settle();
		ListView rows = ((LoadMoreListView) mine.findViewById(R.id.mypaike_listview)).getRefreshableView();
		// Emptying the server's list makes the next refresh return no rows.
		server.store().list("paike_uploads").remove(0); // the one upload is taken down on the forum
		// Drags row child 1 down by 160 to start a pull-to-refresh, and settles the server once
		// the drag ends.
		drag(mine, rows.getChildAt(1), 160);
		server.settle();
		List<String> shown = texts(mine.getWindow().getDecorView());
		// The empty-list message must show and the "正在刷新..." refresh text must be gone, so an
		// empty answer still ends the refresh.
		assertTrue(shown.toString(), shown.contains("您还没有上传过拍客") && !shown.contains("正在刷新..."));

		closedPort();
		// A new activity is built after the port is closed, so its first load is the one that
		// fails.
		mine = Robolectric.buildActivity(MyPaikeActivity.class).setup().get();
		server.settle();
		assertEquals("获取数据失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, mine.findViewById(R.id.mypaike_pro).getVisibility());
		assertFalse(texts(mine.getWindow().getDecorView()).contains("正在刷新..."));
	}

	/**
	 * Binds port 0 to get a free port from the system, then closes it so nothing listens there.
	 * Setting http.proxyPort to that port makes requests that follow the JVM's proxy settings fail
	 * to connect.
	 */
	private static void closedPort() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
	}

	private PaikeUpLoadActivity openUploadFromThePaikeTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Taps the main screen's third bottom tab, the one holding the paike list and its camera
		// button, and settles the server so the tab's first load is answered.
		main.findViewById(R.id.menu_checkview_three).performClick();
		server.settle();
		main.findViewById(R.id.paike_camera).performClick();
		// The upload activity is built from the intent that the camera button started, so it gets
		// whatever extras the tab passes.
		PaikeUpLoadActivity upload = Robolectric.buildActivity(PaikeUpLoadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The title field has the focus at start (target 17); Robolectric's getCurrentFocus reports only what is set here.
		shadowOf(upload).setCurrentFocus(upload.findViewById(R.id.paike_upload_fast_replay_title));
		return upload;
	}

	/** Taps the add-picture button and then the sheet's item of that tag; returns the request it starts. */
	private static ShadowActivity.IntentForResult choose(PaikeUpLoadActivity upload, int tag) {
		upload.findViewById(R.id.paike_upload_back).performClick();
		// The sheet is found as the latest popup window the application showed. Its items are
		// looked up by an Integer tag, so the tag must equal the one set on that item view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(tag).performClick();
		return shadowOf(upload).getNextStartedActivityForResult();
	}

	/**
	 * Parent directories are created first so the stream can be opened. The bitmap is new and
	 * untouched, and it is written as a PNG, whose quality argument has no effect.
	 */
	private static void picture(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static String read(InputStream in) {
		// The "\\A" delimiter makes the whole stream a single token. An empty stream has no token,
		// and next() then throws NoSuchElementException.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
