// Stand-in for WiEngine's ParticleSystem: a node that keeps every setting it is given and
// whether it emits. No particle is simulated or drawn.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private boolean active = true, blendAdditive;
	private float duration, emissionRate, gravityX, gravityY, directionAngle, directionAngleVariance;
	private float speed, speedVariance, radialAcceleration, radialAccelerationVariance;
	private float tangentialAcceleration, tangentialAccelerationVariance;
	private float positionX, positionY, positionVarianceX, positionVarianceY, life, lifeVariance;
	private float startSize, startSizeVariance, endSize, endSizeVariance, rotation, rotationVariance;
	private float startSpin, startSpinVariance, endSpin, endSpinVariance;
	private float[] startColor, startColorVariance, endColor, endColorVariance;
	private Texture2D texture;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return life;
	}

	public boolean isActive() {
		return active;
	}

	public void stopSystem() {
		active = false;
	}

	/**
	 * Here this only sets the active flag back, while WiEngine's resetSystem also restarts the
	 * system's elapsed time and clears its live particles.
	 */
	public void resetSystem() {
		active = true;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setEmissionRate(float emissionRate) {
		this.emissionRate = emissionRate;
	}

	public void setParticleGravity(float x, float y) {
		gravityX = x;
		gravityY = y;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		directionAngle = angle;
		directionAngleVariance = variance;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		speedVariance = variance;
	}

	public void setRadialAccelerationVariance(float acceleration, float variance) {
		radialAcceleration = acceleration;
		radialAccelerationVariance = variance;
	}

	public void setTangentialAccelerationVariance(float acceleration, float variance) {
		tangentialAcceleration = acceleration;
		tangentialAccelerationVariance = variance;
	}

	public void setParticlePositionVariance(float x, float y, float varianceX, float varianceY) {
		positionX = x;
		positionY = y;
		positionVarianceX = varianceX;
		positionVarianceY = varianceY;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		lifeVariance = variance;
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = size;
		startSizeVariance = variance;
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = size;
		endSizeVariance = variance;
	}

	public void setRotationVariance(float rotation, float variance) {
		this.rotation = rotation;
		rotationVariance = variance;
	}

	public void setStartSpinVariance(float spin, float variance) {
		startSpin = spin;
		startSpinVariance = variance;
	}

	public void setEndSpinVariance(float spin, float variance) {
		endSpin = spin;
		endSpinVariance = variance;
	}

	public void setStartColorVariance(float r, float g, float b, float a, float varR, float varG, float varB, float varA) {
		startColor = new float[] { r, g, b, a };
		startColorVariance = new float[] { varR, varG, varB, varA };
	}

	public void setEndColorVariance(float r, float g, float b, float a, float varR, float varG, float varB, float varA) {
		endColor = new float[] { r, g, b, a };
		endColorVariance = new float[] { varR, varG, varB, varA };
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean blendAdditive) {
		this.blendAdditive = blendAdditive;
	}
}
