package com.alteVia.game00.SteeringBehaviors;

import java.util.ArrayList;

public class PrioritySteering {

	ArrayList<BlendedSteering> groups = new ArrayList<BlendedSteering>();
	final float epsilon							= 0.01f;
	
	public PrioritySteering(){
		
	}
	
	public void addGroup(BlendedSteering group){
		groups.add(group);
	}
	
	/**
	 * Returns the first group whose linear or angular output exceeds epsilon. If none does, the
	 * last group's output is returned. With no groups, an empty SteeringOutput is returned.
	 */
	public SteeringOutput GetSteering(){
		SteeringOutput steering = new SteeringOutput();
		
		for(int i=0; i<groups.size(); i++){
			steering = groups.get(i).GetSteering();
			// Check if the steering is too small then drop to next group.
			// Otherwise return and use it.
			if(steering.linear.Magnitude() > epsilon || Math.abs(steering.angular) > epsilon)
				break;
		}
		return steering;
	}
}
