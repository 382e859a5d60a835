/*
 * Pushes the character away from each registered target nearer than threshold and sums one
 * repulsion per nearby target into the linear part of a single steering result. Targets flagged
 * needToBeDestroyed are dropped from the list at the start of every call.
 */
package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

import java.util.ArrayList;

public class Separation implements SteeringBehavior {

	protected Kinematic character;
	protected ArrayList<Kinematic> targetL = new ArrayList<Kinematic>();

	float threshold = 30f;
	final float decayCoefficient = 20.f;
	final float maxAcceleration = 5.f;

	public Separation (Kinematic character) {
		this.character = character;
	}

	public void addTarget (Kinematic character) {
		targetL.add(character);
	}

	public SteeringOutput GetSteering () {

		// remove destroyed targets
		for (int i = 0; i < targetL.size(); i++)
			if (targetL.get(i).needToBeDestroyed)
				targetL.remove(i--);

		// start with the main algorithme
		SteeringOutput steering = new SteeringOutput();
		for (int i = 0; i < targetL.size(); i++) {
			Vector direction = Vector.Subtraction(targetL.get(i).position, character.position);
			float distance = direction.Magnitude();

			// Example: a target 10 away gives 20/100 = 0.2, while one 2 away gives 20/4 = 5,
			// already at the cap. Targets 30 or more away add nothing.
			if (distance < threshold) {
				// inverse-square repulsion, capped at maxAcceleration
				float strength = Math.min(decayCoefficient / (distance * distance), maxAcceleration);
				direction.Normalize();
				// direction runs from the character to the target, so negating it points the push
				// away.
				direction.Multiply(-1);
				steering.linear.Add(Vector.ScalarMultiplication(direction, strength));
			}
		}

		return steering;
	}
}
