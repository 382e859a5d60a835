package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

/**
 * needToBeDestroyed makes CollisionAvoidance drop this object from its target list.
 */
public class Kinematic {

	// Holds the position of the character.
	public Vector position;
	// Holds the orientation of the character.
	public float orientation;
	// Holds the velocity of the character.
	public Vector velocity;
	// Holds the rotation of the character.
	public float rotation;
	// Check needed to destroy.
	public boolean needToBeDestroyed;

	public Kinematic() {
		this.position 							= new Vector();
		this.orientation 					= 0;
		this.velocity 						= new Vector();
		this.rotation 						= 0;
		this.needToBeDestroyed 	= false;
	}
	
	/**
	 * The given vectors are stored by reference, so the caller and this Kinematic share them.
	 */
	public Kinematic(Vector position, float orientation, Vector velocity, float rotation) {
		this.position 							= position;
		this.orientation 					= orientation;
		this.velocity 						= velocity;
		this.rotation 						= rotation;
		this.needToBeDestroyed 	= false;
	}
	
	/**
	 * Copies component by component into this object's own vectors, so no vector from c is shared.
	 */
	public void set(Kinematic c) {
		this.position.x					= c.position.x;
		this.position.y					= c.position.y;
		this.position.z					= c.position.z;
		this.orientation 				= c.orientation;
		this.velocity.x 				= c.velocity.x;
		this.velocity.y 				= c.velocity.y;
		this.velocity.z 				= c.velocity.z;
		this.rotation 					= c.rotation;
		this.needToBeDestroyed 	= c.needToBeDestroyed;
	}
	
	// Updates the kinematic position and orientation
	// using the given steering data.
	public void update(SteeringOutput steering, float maxSpeed, float time){
		// Update the position and orientation.
		position.Add(Vector.ScalarMultiplication(velocity, time));
		orientation 					+= rotation * time;
		// Update the velocity and rotation.
		velocity.Add(Vector.ScalarMultiplication(steering.linear,time));
		rotation 							+= steering.angular * time;
		// Check for speeding
		if(velocity.Magnitude() > maxSpeed){
			velocity.Normalize();
			velocity.Multiply(maxSpeed);
		}
		
	}
	
}
