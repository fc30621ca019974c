/*
 * Base class for the observers: keeps, per event name, a list of listener entries and calls them
 * in registration order when dispatchEvent runs. Each instance has its own map.
 */
package com.telleria.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观察者
 */
public class Observer {

	private Map<String, List<RunnableEntry>> eventMap = new HashMap<String, List<RunnableEntry>>();

	public void addObserver(String event, Object holder, IRunnableWithParams runnable){
		// A second add whose entry compares equal (compareTo returns 0) to an existing one is
		// ignored, so a listener is not called twice.
		if (!eventMap.containsKey(event)) eventMap.put(event, new ArrayList<RunnableEntry>());
		List<RunnableEntry> list = eventMap.get(event);
		RunnableEntry runnableEntry = new RunnableEntry(holder, runnable);
		int index = isContainHolder(list, runnableEntry);
		if (index == -1) list.add(runnableEntry);
	}
	public void dispatchEvent(String event, Object... params){
		if(eventMap.containsKey(event)){
			List<RunnableEntry> list = eventMap.get(event);
			for(int i = 0; i < list.size(); i++){
				RunnableEntry runnableEntry = list.get(i);
				// Every listener gets the same params array; the subclasses pass one Bundle, so it
				// arrives as params[0].
				runnableEntry.runnable.run(event, params);
			}
		}
	}

	public int isContainHolder(List<RunnableEntry> list, RunnableEntry runnableEntry){
		for(int i = 0; i < list.size(); i++){
			RunnableEntry entry = list.get(i);
			if (entry.compareTo(runnableEntry) == 0) return i;
		}
		return -1;
	}

	public void removeObserver(String event, Object holder, IRunnableWithParams runnable){
		if(eventMap.containsKey(event)){
			List<RunnableEntry> list = eventMap.get(event);
			RunnableEntry entry = new RunnableEntry(holder, runnable);
			int index = isContainHolder(list, entry);
			if(index != -1)
				list.remove(index);
		}
	}
	
}
