/*
 * Requests the linear acceleration that would close the velocity gap to the target within
 * timeToTarget, clamped to maxAcceleration, and never asks to turn.
 */
package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

public class VelocityMatch implements SteeringBehavior {

	Kinematic character, target;
	float maxAcceleration = 10.f;
	float timeToTarget = 0.1f;

	public VelocityMatch (Kinematic character, Kinematic target) {
		this.target = target;
		this.character = character;
	}

	public SteeringOutput GetSteering () {
		SteeringOutput steering = new SteeringOutput();

		steering.linear = Vector.Subtraction(target.velocity, character.velocity);
		// Example: a gap of 0.5 divided by 0.1 gives 5, under the cap; a gap of 2 gives 20 and is
		// rescaled to length 10.
		steering.linear.Divide(timeToTarget);
		if (steering.linear.Magnitude() > maxAcceleration) {
			steering.linear.Normalize();
			steering.linear.Multiply(maxAcceleration);
		}

		steering.angular = 0f;

		return steering;
	}

}
