/*
 * Holds a linear acceleration vector and an angular value. Add accumulates another output into
 * this one in place, while ScalarMultiplication builds a new scaled output.
 */
package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

public class SteeringOutput {

	Vector linear;
	float angular;

	public SteeringOutput () {
		linear = new Vector();
		angular = 0f;
	}

	public SteeringOutput (Vector linear, float angular) {
		this.linear = linear;
		this.angular = angular;
	}

	public void Add (SteeringOutput so) {
		linear.Add(so.linear);
		angular += so.angular;
	}

	public static SteeringOutput ScalarMultiplication (SteeringOutput so, float s) {
		return new SteeringOutput(Vector.ScalarMultiplication(so.linear, s), so.angular * s);
	}

}
