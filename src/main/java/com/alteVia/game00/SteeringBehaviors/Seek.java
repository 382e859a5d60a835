/*
 * Steers at full maxAcceleration straight toward target.position, ignoring distance and current
 * velocity; Pursue and ObstacleAvoidance move the target before calling this GetSteering.
 */
package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

class Seek implements SteeringBehavior{
	
	protected Kinematic character;
	protected Kinematic target;
	protected final float maxAcceleration;
	
	/**
	 * Both kinematics start as fresh objects, so subclasses can write into target in place.
	 */
	Seek(){
		character						= new Kinematic();
		target							= new Kinematic();
		maxAcceleration 		= 10f;
	}

	@Override
	public SteeringOutput GetSteering() {
		SteeringOutput	steering				= new SteeringOutput();
		// get the direction to the target.
		steering.linear 						= Vector.Subtraction(target.position, character.position);
		// Accelerate along this direction.
		steering.linear.Normalize();
		steering.linear.Multiply(maxAcceleration);
		steering.angular						= 0f;
		return steering;
	}
	
}
