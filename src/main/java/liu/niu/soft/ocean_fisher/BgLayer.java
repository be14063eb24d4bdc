/*
 * Builds and animates a layered wallpaper scene. The scene has a background stretched to the
 * wallpaper's desired size with twinkling stars, a rotating light sprite, a foreground sprite,
 * eight frame-animated swimmers that cross the scene repeatedly, optional falling particles and an
 * optional touch-following particle emitter. Sizes come from the wallpaper service while fields
 * initialize. makeBgLayer constructs the layer and then calls init, which builds the children and
 * applies the stored preferences. Later, onPreferenceChanged re-applies those preferences, touch
 * callbacks move the emitter, and offset callbacks shift three container layers for parallax.
 */
package liu.niu.soft.ocean_fisher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Place;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class BgLayer extends Layer {
	/**
	 * Field initializers run in textual order, so these three must stay above every field that
	 * reads desiredWidth or desiredHeight. The service instance must already exist when a BgLayer
	 * is constructed.
	 */
	WiEngineLiveWallpaperService wallpaperService = WiEngineLiveWallpaperService.getInstance();
	float desiredWidth = wallpaperService.getWallpaperDesiredMinimumWidth();
	float desiredHeight = wallpaperService.getWallpaperDesiredMinimumHeight();

	/**
	 * The background texture is loaded as a field so the scale fields below can read its size
	 * during construction.
	 */
	private Sprite  spBg = Sprite.make(Texture2D.make("bg.jpg")); 
	private WYPoint posBg =WYPoint.make(desiredWidth / 2,desiredHeight / 2);
	private float ratioBg = 0.8f;
	/**
	 * Ratios that map the texture onto the desired size. For example, a 480x800 texture on a
	 * 960x800 wallpaper gives scaleX 2 and scaleY 1, so scaleMax is 2 and scaleMin is 1.
	 */
	private float scaleX = desiredWidth / spBg.getWidth();
	private float scaleY = desiredHeight / spBg.getHeight();
	private float scaleMax = scaleX > scaleY ? scaleX : scaleY;
	private float scaleMin = scaleX > scaleY ? scaleY : scaleX;
	private float scale = scaleMin;
	private WYPoint scaleBg = WYPoint.make(desiredWidth / spBg.getWidth() ,scaleY); 

	private Sprite  spMoon = Sprite.make(Texture2D.make("light.png"));//月亮
	/**
	 * With the bottom-centre anchor set in init, the unrotated sprite lies wholly above the top
	 * edge at 1.2 times the height. Only the rotation can swing part of it down into view,
	 * pivoting on that point.
	 */
	private WYPoint posMoon = WYPoint.make(desiredWidth / 2,desiredHeight * 1.2f);
	private float ratioMoon = 0.9f;
	private int indexMoon = 2;
	private WYPoint scaleMoon = WYPoint.make(1,1);
	private Sprite  spPre = Sprite.make(Texture2D.make("pre.png")); 
	private WYPoint posPre = WYPoint.make(desiredWidth / 2,0);
	private float ratioPre = 1.0f;
	private int indexPre = 2;
	private WYPoint scalePre = WYPoint.make(desiredWidth/spPre.getWidth(),desiredHeight/spPre.getWidth()); 
	private Sprite  spLight = null; 
	private int indexEmitter=7;
	/**
	 * Z order the touch emitter is added with, which puts it above the fall particles at 1 and the
	 * containers at 2.
	 */
	private int indexClickEmitter=7;
	/**
	 * layerBg, layerMoon and layerPre are the containers that init fills and adds and that
	 * onOffsetsChanged shifts. They are null until init runs.
	 */
	Layer layerAnim = null,layerBg=null,layerMoon=null,layerCloud1=null,layerCloud2=null,layerCloud3=null,layerCloud4=null,layerPre=null;
	
	/**
	 * Returns the same fully initialised layer as makeBgLayer, typed as the engine's Layer.
	 */
	public static Layer make(){
		return makeBgLayer();
	}
	
	/**
	 * Construction only sets fields. The children, actions and preference state are all built by
	 * init, which runs before autoRelease and before the layer is handed back.
	 */
	public static BgLayer makeBgLayer(){
		BgLayer mainLayer = new BgLayer();
		mainLayer.init();
		mainLayer.autoRelease();
		return mainLayer;
	}

	/**
	 * Builds the scene in z order: layerBg at the default z, fall particles at 1, layerMoon and
	 * layerPre at 2 and the touch emitter at 7. It then starts all eight swimmers and always
	 * returns true.
	 */
	public boolean init(){

		setTouchEnabled(true);
		
		layerBg = Layer.make();
		layerCloud1 = Layer.make();
		layerCloud2 = Layer.make();
		layerCloud3 = Layer.make();
		layerCloud4 = Layer.make();
		layerPre = Layer.make();

		 
		spBg.setPosition(posBg);
		// Scales the background so its texture fills the desired wallpaper width and height. A
		// 480-wide texture on a 960 desired width gets scaleX 2.
		spBg.setScaleX(scaleBg.x);
		spBg.setScaleY(scaleBg.y);
		layerBg.addChild(spBg);
		
		addChild(layerBg);
		
		// Ten stars go at random points in the upper half, with x in [0, desiredWidth) and y in
		// [desiredHeight/2, desiredHeight), for example y from 400 to 800 when the height is 800.
		for (int i = 0; i < 10; i++) {
			Sprite spStar = Sprite.make(Texture2D.make("star.png"));
			spStar.setPosition((float)(desiredWidth * Math.random()),(float)(desiredHeight / 2 * Math.random() + desiredHeight / 2));
			// Each star gets its own fade time in [0.3, 1.3) seconds and both fades use it. A
			// random 0.5 gives dt 0.8 and a 1.6 second cycle, and the differing times keep the
			// stars out of step.
			float dt = (float) Math.random() + 0.3f;
			RepeatForever rep = RepeatForever.make(Sequence.make(FadeTo.make(dt , 0xff, 20), FadeTo.make(dt, 0,0xff)));
			spStar.runAction(rep);
			layerBg.addChild(spStar);
		}
		

		layerMoon = Layer.make();
		// The bottom-centre anchor makes the rotation below pivot on the sprite's bottom edge at
		// posMoon.
		spMoon.setAnchor(0.5f, 0.0f);
		spMoon.setPosition(posMoon);
		spMoon.scale(1.2f);
		layerMoon.addChild(spMoon);
		// Turns the sprite forward through 360 degrees in 12 seconds and back in another 12, a 24
		// second loop.
		Action repeat =(Action)RepeatForever.make(Sequence.make(
			    RotateTo.make(12,0,360), RotateTo.make(12, 360,0))).autoRelease();
		spMoon.runAction(repeat);
		addChild(layerMoon,indexMoon);
		

		spPre.setPosition(posPre);
		// The bottom-centre anchor at posPre (x at half the width, y at 0) rests the sprite's
		// bottom edge on the wallpaper's bottom, centred horizontally.
		spPre.setAnchor(0.5f, 0);
		layerPre.addChild(spPre);
		addChild(layerPre,indexPre);

		
		// Applies the stored settings once at startup. onPreferenceChanged re-applies them later
		// through the same setters.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.getInstance());
		setHasTouchEffect(sp);
			setFall(sp);
			setHasMoon(sp);
		
		// All eight swimmers start here whatever anim_type holds. initFish1 and initFish3 attach
		// to spPre and the rest attach to spBg. Each call overwrites spAnim, which ends up holding
		// the sprite from initFish8.
		initFish1();
		initFish2();
		initFish3();
		initFish4();
		initFish5();
		initFish6();
		initFish7();
		initFish8();
		
		return true;
	}
	
	/**
	 * Stretches a sprite to exactly the desired wallpaper size, each axis separately, so the
	 * aspect ratio is not kept. A 480x400 sprite on 960x800 gets 2 and 2, and on 960x600 it gets 2
	 * and 1.5.
	 */
	private void scaleSprite(Sprite sp){
		sp.setScaleX(desiredWidth/sp.getWidth());
		sp.setScaleY(desiredHeight/sp.getHeight());
	}
	
	public void setBGPic(String bgPic){
	}
	
	/**
	 * Re-reads the touch, moon and fall settings; anim_type is not re-read here. The touch and
	 * moon setters act only on a change, while setFall rebuilds its particles on every call.
	 */
	public void onPreferenceChanged(SharedPreferences sp){
		setHasTouchEffect(sp);
		setHasMoon(sp);
		setFall(sp);
	}

	/**
	 * Rebuilds the swimmers when anim_type changes. fish1 starts the first six, fish2 starts all
	 * eight, and none or any other value starts none.
	 */
	public void setAnim(SharedPreferences sp) {
		String animType = sp.getString("anim_type", "none");
		// strAnimType starts null and equalsIgnoreCase(null) is false, so the first call always
		// proceeds.
		if(!animType.equalsIgnoreCase(strAnimType)){
			strAnimType = animType;
			// spAnim refers to the most recently created swimmer, which may be a child of either
			// spBg or spPre. Its actions are stopped and removal is then requested from both
			// parents.
			if(spAnim != null){
				spAnim.stopAllActions();
				spBg.removeChild(spAnim, true);
				spPre.removeChild(spAnim, true);
				spAnim = null;
			}
			if(!animType.equalsIgnoreCase("none")){
				
				if(animType.equalsIgnoreCase("fish1")){
					initFish1();
					initFish2();
					initFish3();
					initFish4();
					initFish5();
					initFish6();
				}else if(animType.equalsIgnoreCase("fish2")){
					initFish1();
					initFish2();
					initFish3();
					initFish4();
					initFish5();
					initFish6();
					initFish7();
					initFish8();
				}
			}
		}
	}
	/**
	 * particleFall and particleFall1 are created and removed together by setFall.
	 */
	private ParticleSystem particleFall,particleFall1,particleyanhua;
	public void setFall(SharedPreferences sp){
		String strFall = sp.getString("fall_type", "none");
		// Both systems always exist together, so checking particleFall alone decides whether both
		// are removed. Old ones are removed before new ones are made, so repeated calls do not
		// stack systems.
		if(particleFall != null){
			removeChild(particleFall,true);
			particleFall = null;
			removeChild(particleFall1,true);
			particleFall1 = null;
		}
		// Any value other than none, case ignored, is passed through to both particle classes, and
		// both are added at z 1 from the origin.
		if(!strFall.equalsIgnoreCase("none")){
			particleFall1 = ParticleFall1.make(25,-130,0,strFall);
			particleFall1.setPosition(0,0);
			addChild(particleFall1,1);
			particleFall = ParticleFall.make(15,-90,0,strFall);
			particleFall.setPosition(0,0);
			addChild(particleFall,1);
		}
	}
	
	private boolean bHasMoon = true;
	public void setHasMoon(SharedPreferences sp) {
		boolean hasMoon = sp.getBoolean("has_moon", true);
		// Only a change from the cached flag is applied. bHasMoon starts true, as the moon sprite
		// starts visible, so a stored false makes the first call hide the moon.
		if(hasMoon != bHasMoon){
			bHasMoon = hasMoon;
			// Hiding first and re-showing only when enabled leaves visibility equal to the new
			// flag.
			spMoon.setVisible(false);
			if( bHasMoon)
				spMoon.setVisible(true);
		}
	}
	
	/**
	 * Starts false while the preference defaults to true, so with no stored value the first
	 * setHasTouchEffect call creates the emitter.
	 */
	private boolean bHasTouchEffect = false;
	private ParticleSystem clickEmitter;
	private ParticleSystem emitter;
	public void setHasTouchEffect(SharedPreferences sp) {
		boolean hasTouchEffect = sp.getBoolean("touch_effect", true);
		// Only a change is applied, and the old emitter is dropped before any new one is added, so
		// at most one exists.
		if(hasTouchEffect != bHasTouchEffect){
			bHasTouchEffect = hasTouchEffect;
			if(clickEmitter != null){
				removeChild(clickEmitter,true);
				clickEmitter = null;
			}
			if(bHasTouchEffect){
				clickEmitter = ParticleFlower.make();
				// Stopped right after creation so nothing is emitted until a touch calls
				// resetSystem. It is still added so touches can place it.
				clickEmitter.stopSystem();
				addChild(clickEmitter,indexClickEmitter);
			}
		}
	}
	
	/**
	 * spAnim holds only the last sprite an initFish method made. strAnimType is the last anim_type
	 * value setAnim acted on.
	 */
	private Sprite spAnim  ;
	private String strAnimType;
	
	/**
	 * Adds one swimmer under spPre that plays ten frames forever and, in parallel, crosses right
	 * to left forever. A 0.2 second delay over ten frames makes a 2 second frame loop.
	 */
	private void initFish1() {
		
		spAnim = Sprite.make(Texture2D.make("fish01_01.png"));
		spPre.addChild(spAnim,1);
		
		Animation anim = new Animation(1,timeSwimLeftFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish01_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		
		spAnim.runAction(repeat);
		
		// Place jumps to x equal to spBg's getWidth at pointfish1's row, then MoveBy shifts left
		// by that width over fish1Move seconds. With a width of 480 that is 480 units in 16
		// seconds, 30 per second, ending at x 0 before the jump back.
		Sequence seq = Sequence.make(Place.make(spBg.getWidth(), pointfish1.y), MoveBy.make(fish1Move,-spBg.getWidth(),0));
		seq.autoRelease();

		
		// Runs alongside the frame loop on the same sprite, since both are started with runAction.
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		
	}
	/**
	 * Follows the initFish1 pattern but attaches to spBg, so its position and travel are in spBg's
	 * local space and get spBg's scale. It crosses leftward in fish2Move, 9 seconds.
	 */
	private void initFish2() {
		
		spAnim = Sprite.make(Texture2D.make("fish02_01.png"));
		spBg.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimLeftFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimLeftFrame,Texture2D.make("fish02_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		
		spAnim.runAction(repeat);
		
		Sequence seq = Sequence.make(Place.make(spBg.getWidth(), pointfish2.y), MoveBy.make(fish2Move,-spBg.getWidth(),0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		
	}
	/**
	 * A swimmer under spPre that travels rightward instead. It starts at x -320 and moves by the
	 * width plus 320 over fish3Move seconds.
	 */
	private void initFish3() {
		
		spAnim = Sprite.make(Texture2D.make("fish03_01.png"));
		spPre.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimRightFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish03_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		animate.setTag(1);
		spAnim.runAction(repeat);
		
		// With a 480-wide spBg it runs from -320 to 480, 800 units in 13 seconds or about 61.5 per
		// second, then Place resets it to -320.
		Sequence seq = Sequence.make(Place.make(-320, pointfish3.y), MoveBy.make(fish3Move,spBg.getWidth()+320,0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		// Mirrors the sprite horizontally, unlike the leftward swimmers of initFish1 and
		// initFish2, which are not flipped.
		spAnim.setFlipX(true);
		
	}
	/**
	 * A rightward swimmer under spBg using the fish05 frames, crossing in fish4Move, 20 seconds,
	 * at pointfish4's row.
	 */
	private void initFish4() {
		
		spAnim = Sprite.make(Texture2D.make("fish05_01.png"));
		spBg.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimRightFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		animate.setTag(1);
		spAnim.runAction(repeat);
		
		Sequence seq = Sequence.make(Place.make(-320, pointfish4.y), MoveBy.make(fish4Move,spBg.getWidth()+320,0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		spAnim.setFlipX(true);
		
	}
	/**
	 * A rightward swimmer under spBg with the fish06 frames, taking 22 seconds per crossing.
	 */
	private void initFish5() {
		
		spAnim = Sprite.make(Texture2D.make("fish06_01.png"));
		spBg.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimRightFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish06_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		animate.setTag(1);
		spAnim.runAction(repeat);
		
		Sequence seq = Sequence.make(Place.make(-320, pointfish5.y), MoveBy.make(fish5Move,spBg.getWidth()+320,0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		spAnim.setFlipX(true);
		
	}
	/**
	 * A rightward swimmer with the fish07 frames, taking 17 seconds per crossing, on the
	 * quarter-height pointfish6 band.
	 */
	private void initFish6() {
		
		spAnim = Sprite.make(Texture2D.make("fish07_01.png"));
		spBg.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimRightFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish07_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		animate.setTag(1);
		spAnim.runAction(repeat);
		
		Sequence seq = Sequence.make(Place.make(-320, pointfish6.y), MoveBy.make(fish6Move,spBg.getWidth()+320,0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		spAnim.setFlipX(true);
		
	}
	/**
	 * Sixteen frames at 0.2 seconds make a 3.2 second loop here, and the swimmer crosses in 13
	 * seconds.
	 */
	private void initFish7() {
		
		spAnim = Sprite.make(Texture2D.make("fish08_01.png"));
		spBg.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimRightFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_10.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_11.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_12.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_13.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_14.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_15.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish08_16.png")));
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		animate.setTag(1);
		spAnim.runAction(repeat);
		
		Sequence seq = Sequence.make(Place.make(-320, pointfish7.y), MoveBy.make(fish7Move,spBg.getWidth()+320,0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		spAnim.setFlipX(true);
		
	}
	/**
	 * Reuses the fish05 frames of initFish4 but on pointfish8's row with a 24 second crossing.
	 * Both copies start at -320, and their different durations separate them over time.
	 */
	private void initFish8() {
		
		spAnim = Sprite.make(Texture2D.make("fish05_01.png"));
		spBg.addChild(spAnim,1);
		
		Animation anim = new Animation(0,timeSwimRightFrame,null);
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_01.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_02.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_03.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_04.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_05.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_06.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_07.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_08.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_09.png")));
		anim.addFrame(SpriteFrame.make(timeSwimRightFrame,Texture2D.make("fish05_10.png")));
		
		
		Animate animate = (Animate)Animate.make(anim).autoRelease();
		Action repeat = (Action)RepeatForever.make(animate).autoRelease();
		animate.setTag(1);
		spAnim.runAction(repeat);
		
		Sequence seq = Sequence.make(Place.make(-320, pointfish8.y), MoveBy.make(fish8Move,spBg.getWidth()+320,0));
		seq.autoRelease();

		
		Action repeat1 = (Action)RepeatForever.make(seq).autoRelease();
		spAnim.runAction(repeat1);
		spAnim.setFlipX(true);
		
	}
	
	/**
	 * Moves the touch emitter to the touch point and restarts its emission. It returns false in
	 * both branches.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// convertToGL turns the MotionEvent's screen coordinates into the engine's GL space, whose
		// y axis points up, before the emitter is placed.
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (clickEmitter != null) {
			clickEmitter.setPosition(loc);
			clickEmitter.resetSystem();
			return false;
		}
		return false;
	}

	/**
	 * Drags the emitter with the finger and returns true when one exists. Without an emitter it
	 * defers to Layer's own handling.
	 */
	@Override
	public  boolean wyTouchesMoved(MotionEvent event) {
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (clickEmitter != null) {
			clickEmitter.setPosition(loc);
			return true;
		}
		return super.wyTouchesMoved(event);
	}
	
	/**
	 * Each container moves by the pixel offset times its ratio. With xPixelOffset -240, layerBg
	 * goes to -192, layerMoon to -216 and layerPre to -240, and y is always 0. init must have
	 * created the layers first.
	 */
	public void onOffsetsChanged(float xOffset,float yOffset,float xOffsetStep,float yOffsetStep,int xPixelOffset,int yPixelOffset){
		layerBg.setPosition(xPixelOffset*ratioBg,0);
		layerMoon.setPosition(xPixelOffset*ratioMoon,0);
		layerPre.setPosition(xPixelOffset*ratioPre,0);
	}

	//初始化演员相关
	private WYPoint pointfish1 = WYPoint.make(0,(float)(desiredHeight/3*Math.random())+desiredHeight*0.24f);
	private WYPoint pointfish2 = WYPoint.make(0,(float)(desiredHeight/3*Math.random())+desiredHeight*0.26f);
	private WYPoint pointfish3 = WYPoint.make(0,(float)(desiredHeight/3*Math.random())+desiredHeight*0.28f);
	private WYPoint pointfish4 = WYPoint.make(0,(float)(desiredHeight/3*Math.random())+desiredHeight*0.30f);
	private WYPoint pointfish5 = WYPoint.make(0,(float)(desiredHeight/3*Math.random())+desiredHeight*0.32f);
	/**
	 * pointfish6 and pointfish8 use a quarter-height band. For pointfish6 that is [0.40, 0.65) of
	 * the height.
	 */
	private WYPoint pointfish6 = WYPoint.make(0,(float)(desiredHeight/4*Math.random())+desiredHeight*0.40f);
	private WYPoint pointfish7 = WYPoint.make(0,(float)(desiredHeight/3*Math.random())+desiredHeight*0.35f);
	private WYPoint pointfish8 = WYPoint.make(0,(float)(desiredHeight/4*Math.random())+desiredHeight*0.37f);
	
	/**
	 * Seconds per animation frame for the leftward and the rightward swimmers.
	 */
	private float timeSwimLeftFrame = 0.2f;
	private float timeSwimRightFrame = 0.2f;
	
	
	
	/**
	 * Seconds each swimmer takes for one crossing, so a larger value means a slower swimmer.
	 */
	private float fish1Move = 16;
	private float fish2Move = 9;
	private float fish3Move = 13;
	private float fish4Move = 20;
	private float fish5Move = 22;
	private float fish6Move = 17;
	private float fish7Move = 13;
	private float fish8Move = 24;
	
	private boolean bHasSnow = false;
	
	private float durTime = 2;
	private float pastTime = 0;
	
	/**
	 * Read once at construction from the Director, so a later window size change is not reflected
	 * here.
	 */
	WYSize windowSize = Director.getInstance().getWindowSize(); 
}
