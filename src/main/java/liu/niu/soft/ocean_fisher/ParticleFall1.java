/*
 * Builds an endless particle stream that falls down from a point one third across the window. It
 * matches ParticleFall apart from a smaller start size, no horizontal spawn spread and a different
 * texture file.
 */
package liu.niu.soft.ocean_fisher;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFall1 extends QuadParticleSystem {

    public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType) {
        return new ParticleFall1(num, fallSpeed, rotateSpeed, strType);
    }

    protected ParticleFall1(int num, float fallSpeed, float rotateSpeed, String strType) {
        super(num);

        setDuration(-1);

        setParticleGravity(0, 5);
        setDirectionAngleVariance(-90, 5); //emit downwards
        setSpeedVariance(fallSpeed, -23);
        setRadialAccelerationVariance(rotateSpeed, 1);
        setTangentialAccelerationVariance(0, 1);

        // The x variance is zero, so every particle starts at the same point, at width/3.
        setParticlePositionVariance(Director.getInstance().getWindowSize().width / 3.0f, 0, 0, 0);

        setLifeVariance(8, 5);

        // On a 480-wide window this gives a start size of 28 and an end size of 12.
        setStartSizeVariance(28 * Director.getInstance().getWindowSize().width / 480.0f, 2);
        setEndSizeVariance(12 * Director.getInstance().getWindowSize().width / 480.0f, 2);

        setRotationVariance( 0, 180);
        setEndSpinVariance(0, 220);
        // Emission is spread over the base life of 8, e.g. 80 particles emit 10 per second.
        setEmissionRate(getMaxParticleCount()/getLife());

        setStartColorVariance(0.5f, 0.6f, 0.5f, 1, 0.7f, 0.5f, 1, 0.5f);
        setEndColorVariance(1, 0, 1, 1, 0, 1, 0, 1);

        if (strType.equalsIgnoreCase("boob")) {
            setTexture(Texture2D.make("boob1.png"));
        }

        setBlendAdditive(true);
    }

}
