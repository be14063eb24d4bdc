/*
 * Drives WiEngineLiveWallpaperService under Robolectric by calling its engine callbacks in the
 * order Android would, then checks the node tree under service.bgLayer and the singleton Director.
 * Each test gets a newly created service, and a 960 desired width is suggested before any engine
 * exists. show() takes an engine through create, surface change and visibility, and records it so
 * the @After step can destroy it. Settings are written to the default SharedPreferences, and
 * hideAndShow makes the service apply them. Engines within one test share the Director's running
 * scene, so their order of destruction matters.
 */
package liu.niu.soft.ocean_fisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.particle.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binds the wallpaper as Android does, with the test as the wallpaper manager and the launcher:
 * a 960 x 800 desired size on a 480 x 800 surface.
 */
@RunWith(RobolectricTestRunner.class)
public class WiEngineLiveWallpaperServiceTest {
	/**
	 * Every engine that show() creates; destroy() takes an engine out first, so onDestroy never
	 * runs twice on it.
	 */
	private final List<WallpaperService.Engine> engines = new ArrayList<WallpaperService.Engine>();
	private Context app;
	private SharedPreferences prefs;
	private WiEngineLiveWallpaperService service;

	@Before
	public void bind() {
		app = RuntimeEnvironment.getApplication();
		// Suggested before any engine exists, as a launcher would, so the 960 width is in place
		// when the scene is built.
		WallpaperManager.getInstance(app).suggestDesiredDimensions(960, 800);
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		service = Robolectric.buildService(WiEngineLiveWallpaperService.class).create().get();
	}

	@After
	public void destroyEngines() {
		// Ends any engine a test left alive.
		for (WallpaperService.Engine engine : engines)
			engine.onDestroy();
	}

	/**
	 * Replays the first calls Android makes on a new engine: create, a 480 x 800 RGBX surface,
	 * then visible. GLEngine's onSurfaceChanged reads only the size, never the null holder.
	 */
	private WallpaperService.Engine show() {
		WallpaperService.Engine engine = service.onCreateEngine();
		engines.add(engine);
		engine.onCreate(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	private void destroy(WallpaperService.Engine engine) {
		engines.remove(engine);
		engine.onDestroy();
	}

	/**
	 * A hide followed by a show; in these tests this is the step on which the service applies
	 * changed settings.
	 */
	private static void hideAndShow(WallpaperService.Engine engine) {
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Searches only the direct children of bgLayer and matches with isInstance, so a node counts
	 * under every type it is an instance of.
	 */
	private List<Node> children(Class<?> type) {
		List<Node> found = new ArrayList<Node>();
		for (Node child : service.bgLayer.getChildren())
			if (type.isInstance(child))
				found.add(child);
		return found;
	}

	private static void assertAt(Node node, float x, float y) {
		assertEquals(x, node.getPositionX(), 0.001f);
		assertEquals(y, node.getPositionY(), 0.001f);
	}

	/**
	 * A show that added falls without removing the old ones fails the counts here. Every other
	 * particle system must be the burst or sit at z-order 1.
	 */
	private void assertFalls(int count) {
		assertEquals(count, children(ParticleFall.class).size());
		assertEquals(count, children(ParticleFall1.class).size());
		for (Node fall : children(ParticleSystem.class))
			assertTrue(fall instanceof ParticleFlower || fall.getZOrder() == 1);
	}

	/**
	 * A single-pointer event in Android view coordinates, with the origin at the top left.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void startBuildsTheScene() {
		show();
		BgLayer layer = service.bgLayer;
		// bgLayer is the first child of the scene the service hands to the Director.
		assertSame(layer, Director.getInstance().getRunningScene().getChildren().get(0));

		List<Node> bgChildren = layer.layerBg.getChildren();
		Node bg = bgChildren.get(0);
		// A scale of 2 by 1 stretches the background from the 480-wide surface to the 960 desired
		// width. Its position 480, 400 is the middle of 960 x 800.
		assertEquals(2f, bg.getScaleX(), 0.001f);
		assertEquals(1f, bg.getScaleY(), 0.001f);
		assertAt(bg, 480, 400);
		// The background plus ten stars, each in the upper half of the 800 height and each running
		// one action.
		assertEquals(11, bgChildren.size());
		for (Node star : bgChildren.subList(1, 11)) {
			assertTrue(star.getPositionY() >= 400 && star.getPositionY() < 800);
			assertEquals(1, star.getActions().size());
		}

		Node moon = layer.layerMoon.getChildren().get(0);
		assertAt(moon, 480, 960);
		assertTrue(moon.isVisible());
		assertEquals(2, layer.layerMoon.getZOrder());
		Node pre = layer.layerPre.getChildren().get(0);
		assertAt(pre, 480, 0);
		assertEquals(2, layer.layerPre.getZOrder());

		// The fish ride on the background and front sprites, so they scroll with their layers:
		// eight in all, each with two actions.
		List<Node> fish = new ArrayList<Node>(bg.getChildren());
		fish.addAll(pre.getChildren());
		assertEquals(8, fish.size());
		for (Node f : fish)
			assertEquals(2, f.getActions().size());

		// The burst sits at z 7, above the z-2 moon and front layers, and stays stopped until a
		// touch.
		ParticleSystem burst = (ParticleSystem) children(ParticleFlower.class).get(0);
		assertEquals(7, burst.getZOrder());
		assertFalse(burst.isActive());
		assertFalls(0);
	}

	@Test
	public void settingsApplyWhenBuiltAndOnEachShow() {
		// commit() writes synchronously, so the values are stored before show() reads them.
		prefs.edit().putString("fall_type", "boob").putBoolean("has_moon", false).commit();
		WallpaperService.Engine engine = show();
		Node moon = service.bgLayer.layerMoon.getChildren().get(0);
		assertFalls(1);
		assertFalse(moon.isVisible());

		// Falls are rebuilt on every show, never doubled.
		hideAndShow(engine);
		hideAndShow(engine);
		assertFalls(1);

		// Turning touch_effect off takes the burst out of bgLayer, rather than only stopping it.
		prefs.edit().putString("fall_type", "none").putBoolean("has_moon", true)
				.putBoolean("touch_effect", false).commit();
		hideAndShow(engine);
		assertFalls(0);
		assertTrue(moon.isVisible());
		assertTrue(children(ParticleFlower.class).isEmpty());
	}

	@Test
	public void anUnchangedSettingKeepsTheBurstAsItIs() {
		WallpaperService.Engine engine = show();
		Node burst = children(ParticleFlower.class).get(0);
		engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
		// A reshow with no setting changed must keep the same burst instance, still emitting from
		// the touch.
		hideAndShow(engine);
		assertEquals(1, children(ParticleFlower.class).size());
		assertSame(burst, children(ParticleFlower.class).get(0));
		assertTrue(((ParticleSystem) burst).isActive());
	}

	@Test
	public void settingsScreenSetsWhatTheWallpaperApplies() throws Exception {
		// Finds the settings activity the way Android does, through the wallpaper service's
		// meta-data. If the manifest or the wallpaper XML names another class, the test fails.
		ResolveInfo info = app.getPackageManager().resolveService(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
				PackageManager.GET_META_DATA);
		String settings = new WallpaperInfo(app, info).getSettingsActivity();
		WallpaperService.Engine engine = show();

		PreferenceActivity activity = (PreferenceActivity) Robolectric
				.buildActivity(Class.forName(settings).asSubclass(Activity.class)).setup().get();
		assertNotNull(activity.findPreference("touch_effect"));
		((CheckBoxPreference) activity.findPreference("has_moon")).setChecked(false);
		((ListPreference) activity.findPreference("fall_type")).setValue("boob");
		// Changes made through the widgets reach the default SharedPreferences, so the next show
		// applies them as a direct edit would.
		hideAndShow(engine);
		assertFalls(1);
		assertFalse(service.bgLayer.layerMoon.getChildren().get(0).isVisible());
	}

	@Test
	public void touchMovesAndRestartsTheBurst() {
		WallpaperService.Engine engine = show();
		ParticleSystem burst = (ParticleSystem) children(ParticleFlower.class).get(0);
		// On the 800-high surface, 100, 300 becomes 100, 800 - 300 = 500, the flip from Android's
		// top-left origin to GL's bottom-left.
		engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
		assertAt(burst, 100, 500);
		assertTrue(burst.isActive());

		MotionEvent drag = touch(MotionEvent.ACTION_MOVE, 150, 320);
		engine.onTouchEvent(drag);
		// Likewise 150, 320 becomes 150, 480.
		assertAt(burst, 150, 480);
		// bgLayer consumes the move while the touch effect is on. EventDispatcher stops at the
		// first layer that consumes a touch.
		assertTrue(service.bgLayer.wyTouchesMoved(drag));

		prefs.edit().putBoolean("touch_effect", false).commit();
		hideAndShow(engine);
		assertFalse(service.bgLayer.wyTouchesMoved(drag));
	}

	@Test
	public void offsetsScrollTheLayersAtTheirRates() {
		// layerPre follows xPixels (-240) at full rate, layerMoon at 0.9 (-216) and layerBg at 0.8
		// (-192). The 960 width overhangs the 480 surface by 480, and the 0.5 offset is half of
		// that, 240.
		show().onOffsetsChanged(0.5f, 0, 0.25f, 0, -240, 0);
		assertEquals(-192f, service.bgLayer.layerBg.getPositionX(), 0.001f);
		assertEquals(-216f, service.bgLayer.layerMoon.getPositionX(), 0.001f);
		assertEquals(-240f, service.bgLayer.layerPre.getPositionX(), 0.001f);
	}

	@Test
	public void laterEnginesShareTheSceneUntilTheLastEnds() {
		WallpaperService.Engine preview = show();
		Scene scene = Director.getInstance().getRunningScene();
		BgLayer layer = service.bgLayer;
		// A second engine, as for a preview and then the home screen, must reuse the running scene
		// and bgLayer rather than add another layer.
		WallpaperService.Engine home = show();
		assertSame(scene, Director.getInstance().getRunningScene());
		assertSame(layer, service.bgLayer);
		assertEquals(1, scene.getChildren().size());

		destroy(preview);
		assertSame(scene, Director.getInstance().getRunningScene());
		// Only the last engine's destroy ends the scene, and a later show builds a new one.
		destroy(home);
		assertNull(Director.getInstance().getRunningScene());

		show();
		assertNotNull(Director.getInstance().getRunningScene());
		assertNotSame(scene, Director.getInstance().getRunningScene());
	}

	@Test
	public void hidingPausesAndShowingResumes() {
		WallpaperService.Engine engine = show();
		// GLEngine turns visibility into onPause and onResume, where the service's engine pauses
		// and resumes the shared Director.
		engine.onVisibilityChanged(false);
		assertTrue(Director.getInstance().isPaused());
		engine.onVisibilityChanged(true);
		assertFalse(Director.getInstance().isPaused());
	}

	@Test
	public void destroyUnregistersThePreferenceListener() {
		// No engine is shown, so creating the service alone must have registered the listener.
		prefs.edit().putBoolean("has_moon", false).commit();
		assertTrue(service.bPresChanged);
		// Cleared by hand, so only a change after onDestroy could set it again.
		service.bPresChanged = false;
		service.onDestroy();
		prefs.edit().putBoolean("has_moon", true).commit();
		assertFalse(service.bPresChanged);
	}
}
