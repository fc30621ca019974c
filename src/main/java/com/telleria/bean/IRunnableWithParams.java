/*
 * Listener called by Observer.dispatchEvent with the event name and its params array.
 */
package com.telleria.bean;

public interface IRunnableWithParams{
	
	public void run(String event, Object[] params);
}
