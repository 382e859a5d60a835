/*
 * Common contract: each behavior returns its steering request on demand.
 */
package com.alteVia.game00.SteeringBehaviors;

public interface SteeringBehavior {

	public SteeringOutput GetSteering ();

}
