/*
 * Scroller that runs every scroll over the one fixed duration held in its field, so callers can
 * set how long pager transitions take.
 */
package com.telleria.activity;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class DurationScroller extends Scroller {
	
	final MainActivity mainActivity;
	
	private int duration = 0;
	
	public DurationScroller(MainActivity mainActivity, Context context){
		super(context);
		this.mainActivity = mainActivity;
	}
	
	public DurationScroller(MainActivity mainActivity, Context context, Interpolator interpolator, int duration){
		super(context, interpolator);
		this.mainActivity = mainActivity;
		this.duration = duration;
	}
	
	public int getmDuration(){
		return this.duration;
	}
	
	public void setmDuration(int duration){
		this.duration = duration;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy){
		super.startScroll(startX, startY, dx, dy, duration);
	}
	
	/**
	 * The caller's duration is ignored and the stored one used instead, so both overloads always
	 * take the configured time.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration){
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
