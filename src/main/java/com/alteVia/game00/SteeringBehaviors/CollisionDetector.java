/*
 * Tests a straight move against the left and right screen edges, returning the crossing point and
 * an inward normal, or null when neither edge is reached.
 */
package com.alteVia.game00.SteeringBehaviors;

import com.alteVia.game00.DrawView;
import com.alteVia.game00.Vector;

class CollisionDetector {

	Collision getCollision(Vector position, Vector moveAmount){
		Vector positionAfterMoveAmount = Vector.Addition(position, moveAmount);
		
		if(positionAfterMoveAmount.x >= DrawView.screenW || positionAfterMoveAmount.x <= 0){
			float dx 						= positionAfterMoveAmount.x - position.x;
			float dy 						= positionAfterMoveAmount.y - position.y;
			float m 						= dy/dx;
			// The line y = m*x + b passes through both points; e.g. from (100,50) to (-100,150), m
			// = -0.5 and b = 100, giving a hit at (0,100).
			float b 						= position.y - position.x*m;
			if(positionAfterMoveAmount.x >= DrawView.screenW)
				return new Collision(new Vector(DrawView.screenW, DrawView.screenW*m + b, 0), new Vector(-1, 0, 0));
			else
				return new Collision(new Vector(0, b, 0), new Vector(1, 0, 0));
		}
		return null;
	}
}
