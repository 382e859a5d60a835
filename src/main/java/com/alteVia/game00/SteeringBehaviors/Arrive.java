package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

/**
 * Accelerates toward the target, slowing inside slowRadius and giving no steering inside
 * targetRadius.
 */
public class Arrive implements SteeringBehavior{

	Kinematic target;
	Kinematic character;
	float maxAcceleration = 5f;
	float maxSpeed = 1000f;
	// The satisfaction radius.
	float targetRadius = 10f;
	// The radius for beginning to slow down.
	float slowRadius = 100f;
	// The time over which to achieve target speed. 
	float timeToTarget = 0.1f;
	
	public Arrive(Kinematic characterKinematic, Kinematic targetKinematic) {
		target = targetKinematic;
		character = characterKinematic;
	}
	
	@Override
	public SteeringOutput GetSteering() {
		SteeringOutput steering 				= new SteeringOutput();
		// Get the direction and distance to the target
		Vector direction						= Vector.Subtraction(target.position, character.position);
		float distance								= direction.Magnitude();
		// Check if we are there, return no steering
		if(distance < targetRadius){
			// Returns null, not zero steering, so callers must check for null.
			return null;
		}
		// If we are outside the slow Radius, then go
		// at maximum speed
		float targetSpeed				 ;
		// Speed scales linearly inside slowRadius. For example, distance 50 gives 1000 * (50 /
		// 100) = 500.
		if(distance > slowRadius)
			targetSpeed								= maxSpeed;
		// Otherwise calculate a scaled speed
		else
			targetSpeed								= maxSpeed * (distance / slowRadius);
		// The target velocity combines speed and direction
		Vector targetVelocity					= direction;
		targetVelocity.Normalize();
		targetVelocity.Multiply(targetSpeed);
	
		// Acceleration tries to get to the target velocity
		steering.linear 						= Vector.Subtraction(targetVelocity, character.velocity);
		// Dividing by timeToTarget 0.1 multiplies the velocity gap by 10 before the cap of 5 is
		// applied.
		steering.linear.Divide(timeToTarget);
		
		// Check if the acceleration is too fast
		if(steering.linear.Magnitude() > maxAcceleration){
			steering.linear.Normalize();
			steering.linear.Multiply(maxAcceleration);
		}
	
		steering.angular 						= 0f;
		return steering;
	}
}
