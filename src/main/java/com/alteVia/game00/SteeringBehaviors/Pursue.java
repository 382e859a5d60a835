package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

public class Pursue extends Seek{

	/**
	 * This field hides Seek.target. It holds the pursued object, while Seek's target receives the
	 * predicted position.
	 */
	Kinematic target;
	//The look ahead time. The large this is, more predictive the
	//pursuit will be. A large value can lead to bizzare behavior
	//either unnecessary waiting, or wild oscillations.
	final float maxPrediction = 0.1f;
	
	public Pursue(Kinematic characterKinematic, Kinematic targetKinematic) {
		target 								= targetKinematic;
		character							= characterKinematic;
	}
	
	@Override
	public SteeringOutput GetSteering() {
		// Work out the distance to target.
		Vector direction 			=Vector.Subtraction(target.position, character.position);
		float distance 				= direction.Magnitude();
		// Work out our current speed.
		float speed 					= character.velocity.Magnitude();
		// Check if speed is too small to give a reasonable
		// prediction time.
		float prediction;
		// Prediction is min(distance / speed, maxPrediction). For example, distance 50 at speed
		// 1000 gives 0.05, and at speed 100 it is capped at 0.1.
		if(speed <= distance / maxPrediction)
			prediction 					= maxPrediction;
		// Otherwise calculate the prediction time.
		else
			prediction 					= distance / speed;
		
		// Put the target together
		super.target.set(target);
		
		super.target.position.Add(Vector.ScalarMultiplication(target.velocity, prediction));
		
		// Seek the target.
		return super.GetSteering();
	}
}
