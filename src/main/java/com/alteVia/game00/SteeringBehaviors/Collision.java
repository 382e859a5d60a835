/*
 * Holds the point where a move meets a screen edge and that edge's normal.
 */
package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.Vector;

class Collision {

	Vector position;
	Vector normal;
	
	Collision(Vector _position, Vector _normal){
		position = _position;
		normal = _normal;
	}
}
