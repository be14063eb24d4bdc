/*
 * Builds an endless particle stream that falls down across the full window width, with sizes
 * scaled to the window width. The make factory and constructor set the fall speed, radial
 * acceleration and count; a texture is set only for one type string.
 */
package liu.niu.soft.ocean_fisher;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFall extends QuadParticleSystem {

    public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType) {
        return new ParticleFall(num, fallSpeed, rotateSpeed, strType);
    }

    protected ParticleFall(int num, float fallSpeed, float rotateSpeed, String strType) {
        super(num);

        setDuration(-1);

        setParticleGravity(0, 5);
        setDirectionAngleVariance(-90, 5); //emit downwards
        setSpeedVariance(fallSpeed, -23);
        setRadialAccelerationVariance(rotateSpeed, 1);
        setTangentialAccelerationVariance(0, 1);

        // The emitter is centred at half the window width with a horizontal variance of half the
        // width, so particles spawn anywhere from the left edge to the right edge.
        setParticlePositionVariance(Director.getInstance().getWindowSize().width / 2.0f, 0, Director.getInstance().getWindowSize().width / 2.0f, 0);

        setLifeVariance(8, 5);

        // Sizes scale from a 480-wide base, e.g. a 720-wide window gives a start size of 48 and an
        // end size of 18.
        setStartSizeVariance(32 * Director.getInstance().getWindowSize().width / 480.0f, 2);
        setEndSizeVariance(12 * Director.getInstance().getWindowSize().width / 480.0f, 2);

        setRotationVariance( 0, 180);
        setEndSpinVariance(0, 220);
        // The rate is the particle count divided by the base life of 8, e.g. 100 particles emit
        // 12.5 per second.
        setEmissionRate(getMaxParticleCount()/getLife());

        setStartColorVariance(0.5f, 0.6f, 0.5f, 1, 0.7f, 0.5f, 1, 0.5f);
        setEndColorVariance(1, 0, 1, 1, 0, 1, 0, 1);

        if (strType.equalsIgnoreCase("boob")) {
            setTexture(Texture2D.make("boob.png"));
        }


        setBlendAdditive(true);
    }

}
