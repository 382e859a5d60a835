package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

import java.util.ArrayList;

/**
 * Steers away from the target whose closest approach comes soonest and falls within avoidDistance.
 */
public class CollisionAvoidance implements SteeringBehavior{

	// The holds the kinematic data for the character whose avoiding collisions.
	Kinematic character;
	// Holds the maximum acceleration of the character.
	final float maxAcceleration = 40f;
	// Holds a list of potential target obstacles.
	ArrayList<Kinematic> targets = new ArrayList<Kinematic>();
	// The collision radius of a character.
	float avoidDistance = 45f;
	
	public CollisionAvoidance(Kinematic characterKinematic){
		character = characterKinematic;
	}
	
	public void addTarget(Kinematic targetKinematic){
		targets.add(targetKinematic);
	}
	
	@Override
	public SteeringOutput GetSteering() {
		// Remove all the objects need to be destroyed.
		for(int i=0; i<targets.size(); i++){
			if(targets.get(i).needToBeDestroyed) {
				targets.remove(i);
				i--;
			}
		}
		
		float shortestTime = Float.POSITIVE_INFINITY;
		// Holds the first target to collide with.
		Kinematic firstTarget 			= null;
		// The minimum separation and distance of the first target.
		float firstMinSeparation 		= 0;
		float firstDistance 				= 0;
		// The relative position and velocity of the first target.
		Vector firstRelativePos 		= null;
		Vector firstRelativeVel 		= null;
		
		// Loop target a target, find the one with the most immediate collision.
		for(int i=0; i<targets.size(); i++){
			// Calculate the time to collision.
			Vector relativePos 				= Vector.Subtraction(targets.get(i).position, character.position);
			float distance						= relativePos.Magnitude();
			// A target already within avoidDistance is chosen at once and ends the search. List
			// order decides among several such targets.
			if(distance < avoidDistance){
				firstTarget 							= targets.get(i);
				firstDistance							= distance;
				break;
			}
			Vector relativeVel 				= Vector.Subtraction(targets.get(i).velocity, character.velocity);
			float relativeSpeed 			= relativeVel.Magnitude();
			// Time of closest approach is t = -(p·v) / |v|². For example, p = (100,0) and v =
			// (-50,0) give t = 2.
			float timeToCollision 		= -(Vector.DotProduct(relativePos,relativeVel) / (relativeSpeed*relativeSpeed));
			
			// Check if it is going to be a collision at all.
			// Find the closest position on each character given their current
			// position and velocity ale and the time to closest approach.
			Vector closestTargetPos						= Vector.Addition(targets.get(i).position, Vector.ScalarMultiplication(targets.get(i).velocity, timeToCollision));
			Vector closestCharacterPos						= Vector.Addition(character.position, Vector.ScalarMultiplication(character.velocity, timeToCollision));
			Vector closestRelPos 	= Vector.Subtraction(closestTargetPos,closestCharacterPos);
			float minSeparation 			= closestRelPos.Magnitude();
			
			
			// Pairs that never come closer than avoidDistance are ignored.
			if(minSeparation >= avoidDistance)
				continue;
			
			// Check if it is the first collision
			if(timeToCollision > 0 && timeToCollision < shortestTime){
				// Store the time, target and other data
				shortestTime 					= timeToCollision;
				firstTarget						= targets.get(i);
				firstMinSeparation		= minSeparation;
				firstDistance					= distance;
				firstRelativePos			= relativePos;
				firstRelativeVel			= relativeVel;
			}
		}
		
		// If have no target, then return
		if(firstTarget == null)
			return null;
		Vector relativePos 					= null;
		// Otherwise calculate the steering.
		// If we're going to be collinding or we're already colliding then
		// steer based on current position.
		if(firstMinSeparation <= 0 || firstDistance < avoidDistance )
			relativePos 							= Vector.Subtraction(firstTarget.position, character.position);
		// Else calculate the future relatice position
		else
			relativePos								= Vector.Addition(firstRelativePos, Vector.ScalarMultiplication(firstRelativeVel, shortestTime));
		// Avoid the target
		relativePos.Normalize();
		// Reversed so the full acceleration of 40 pushes away from the target.
		relativePos.Reverse();
		relativePos.Multiply(maxAcceleration);
		// Return
		return new SteeringOutput(relativePos,0f);
	}

}
