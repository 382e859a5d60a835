/*
 * Pairs a steering behavior with the weight BlendedSteering scales its output by.
 */
package com.alteVia.game00.SteeringBehaviors;

class BehaviorAndWeight{
	SteeringBehavior behavior;
	float weight;
	
	BehaviorAndWeight (SteeringBehavior _behavior, float _weight){
		behavior 	= _behavior;
		weight 		= _weight;
	}
}
