/*
 * Runs a WiEngine scene as an OpenGL live wallpaper. Each wallpaper engine attaches the singleton
 * Director as its renderer and sends touches to the engine's event dispatcher. The first engine
 * builds the scene around a BgLayer. The static counter tracks live engines, so only the last
 * engine to be destroyed ends the Director. Saved preferences are re-applied to the layer on each
 * resume, and home-screen scroll offsets are passed on to it.
 */
package liu.niu.soft.ocean_fisher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.events.EventDispatcher;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import net.rbgrn.opengl.GLWallpaperService;

public class WiEngineLiveWallpaperService extends GLWallpaperService  implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	static {
		// The native libraries are loaded once, when the class loads, before any Director call
		// reaches native code.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}
	
	/**
	 * Counts live engines across the whole process; onCreate and onDestroy of WallpaperEngine keep
	 * it in step.
	 */
	static int sRefCount = 0;
	BgLayer bgLayer = null;
	SharedPreferences sp;
	boolean bPresChanged=false;
	@Override
	public void onCreate() {
		
		// getInstance returns null until the first onCreate has run.
		instance=this;
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.registerOnSharedPreferenceChangeListener(this);
		
		super.onCreate();
	}
	@Override
	public void onDestroy() {	
		sp.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	private static WiEngineLiveWallpaperService instance;
	public static WiEngineLiveWallpaperService getInstance(){
		return instance;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperEngine();
	}
	class WallpaperEngine extends GLWallpaperService.GLEngine {		

		private EventDispatcher mDispatcher;
        private GestureDetector mGestureDetector;
		WallpaperEngine() {
			super();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			
			Director d = Director.getInstance();
			// Director is a singleton, so every engine renders the same scene.
			d.attachContext(WiEngineLiveWallpaperService.this);
			setRenderer(d);

            mDispatcher = EventDispatcher.getInstance();
            mGestureDetector = new GestureDetector(WiEngineLiveWallpaperService.this, mDispatcher);
            mGestureDetector.setIsLongpressEnabled(true);
            setTouchEventsEnabled(true);
			// only the first engine builds the scene; later engines share it
			if(sRefCount == 0)
			{
				Scene scene = Scene.make();
				bgLayer = BgLayer.makeBgLayer();
				scene.addChild(bgLayer);
				d.runWithScene(scene);				

			}		
			// The counter goes up for every engine, including the first one that built the scene.
			sRefCount++;			
		}

		@Override
		public void onResume() {
			Director.getInstance().resume();
			// Preferences are read fresh on every resume, so changes made while the wallpaper was
			// hidden show up here.
			restore(PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.this));
			super.onResume();
		}

		@Override
		public void onPause() {
			Director.getInstance().pause();
			super.onPause();
		}

		@Override
		public void onDestroy() {			
			// A count of 0 or 1 means this is the last engine, so the Director is ended and the
			// count is reset rather than left negative.
			if (sRefCount <= 1) {
				Director.getInstance().end();
				sRefCount = 0;
			} else
				--sRefCount;
			super.onDestroy();
		}

		public void restore(SharedPreferences sp) {	
			if(bgLayer!= null)
				bgLayer.onPreferenceChanged(sp);
		}
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
					
			// bgLayer is null for any engine created after the first in a new service instance,
			// and in that case the offsets only reach the superclass.
			if(bgLayer != null)
				bgLayer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

        @Override
        public void onTouchEvent(MotionEvent event) {
        	
            // The gesture detector sees every raw event before the copy below is dispatched.
            mGestureDetector.onTouchEvent(event);
            
            MotionEvent e = MotionEvent.obtain(event);
            switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	
                mDispatcher.touchesBegan(e);                	
                break;
            case MotionEvent.ACTION_UP:
                mDispatcher.touchesEnded(e);
                break;
            case MotionEvent.ACTION_MOVE:
                mDispatcher.touchesMoved(e);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                mDispatcher.touchesCancelled(e);
                break;
            default:
                // Pointer actions carry the pointer index in the upper bits, e.g. a second finger
                // down gives 0x0105, which masks to ACTION_POINTER_DOWN (5).
                switch (e.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:                	
                    mDispatcher.touchesPointerBegan(e);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mDispatcher.touchesPointerEnded(e);
                    break;
                }
            }
        }     
        
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		 // This only sets a flag; the layer gets the new values in onResume through restore.
		 bPresChanged = true;		
	}

}
