package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

/**
 * Casts a ray 200 long along the velocity. If it hits a screen side, it seeks a point 600 out from
 * the hit along the normal.
 */
public class ObstacleAvoidance extends Seek{

	// The collision detector.
	CollisionDetector collisionDetector = new CollisionDetector();
	float avoidDistance 	= 600;
	float lookahead 			= 200;
	
	public ObstacleAvoidance(Kinematic characterKinematic){
		character = characterKinematic;
	}
	
	@Override
	public SteeringOutput GetSteering() {
		// Calculate the ray vector.
		Vector rayVector 					= new Vector(character.velocity);
		rayVector.Normalize();
		rayVector.Multiply(lookahead);
		
		// Find the collision
		Collision collision 			= collisionDetector.getCollision(character.position, rayVector);
		// Check for no collision
		if(collision == null)
			return null;
		// Otherwise steer to avoid
		target.position 				= Vector.Addition(collision.position, Vector.ScalarMultiplication(collision.normal,avoidDistance));
		return super.GetSteering();
	}

}
