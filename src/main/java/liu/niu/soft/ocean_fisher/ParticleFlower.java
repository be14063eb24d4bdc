/*
 * Builds a short upward burst of spinning, textured particles with fixed pixel sizes. The
 * no-argument factory uses a pool of 50 particles.
 */
package liu.niu.soft.ocean_fisher;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {

    public static ParticleSystem make() {
        return new ParticleFlower();
    }

    protected ParticleFlower() {
        this(50);
    }

    protected ParticleFlower(int num) {
        super(num);

        // Emission stops after 2 seconds, but particles already emitted keep living for 12±4
        // seconds.
        setDuration(2.0f);

        setParticleGravity(0, 5);
        setDirectionAngleVariance(90, 15); //emit upwards
        setSpeedVariance(80, 40);
        setRadialAccelerationVariance(0,0);
        setTangentialAccelerationVariance(0, 0);

        setLifeVariance(12, 4);

        setRotationVariance( 0, 0);
        setStartSpinVariance(360, 240);

        setStartSizeVariance(48, 20);
        setEndSizeVariance(16, 12);

        // The fixed rate of 40 per second over 2 seconds asks for about 80 particles, more than
        // the default pool of 50.
        setEmissionRate(40);

        setStartColorVariance(0.5f, 0.6f, 0.5f, 1, 0.7f, 0.5f, 1, 0.5f);
        setEndColorVariance(1, 0, 1, 1, 0, 1, 0, 1);

        setTexture(Texture2D.make("boob.png"));


        setBlendAdditive(true);
    }

}
