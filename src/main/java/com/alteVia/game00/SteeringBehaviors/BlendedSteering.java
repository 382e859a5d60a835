/*
 * Sums its behaviors' outputs, each scaled by its weight, then limits the total linear
 * acceleration to maxAcceleration and caps angular at maxRotation.
 */
package com.alteVia.game00.SteeringBehaviors;

import java.util.ArrayList;

public class BlendedSteering {

	ArrayList<BehaviorAndWeight> behaviors = new ArrayList<BehaviorAndWeight>();
	float maxAcceleration 		= 10f;
	float maxRotation 				= 0f;
	
	public void addBehavior(SteeringBehavior sb, float weight){
		behaviors.add(new BehaviorAndWeight(sb, weight));
	}
	public SteeringOutput GetSteering(){
		SteeringOutput steering = new SteeringOutput();
		
		for(int i=0; i<behaviors.size(); i++){
			SteeringOutput so = behaviors.get(i).behavior.GetSteering();
			// A behavior returning null adds nothing to the sum.
			if(so != null){
				steering.Add(SteeringOutput.ScalarMultiplication(so, behaviors.get(i).weight));	
			}
		}
		
		// Crop the result and return.
		if (steering.linear.Magnitude() > maxAcceleration) {
			steering.linear.Normalize();
			steering.linear.Multiply(maxAcceleration);	
		}
		// Math.min caps only from above: with maxRotation 0, positive angular becomes 0 and
		// negative values pass unchanged.
		steering.angular = Math.min(steering.angular, maxRotation);
		return steering;
	}

}
