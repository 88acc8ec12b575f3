/*
 * Turns the device's reported rotation into requested screen orientations for the given Activity,
 * ignoring unknown readings (-1).
 */
package com.android.decoding;

import android.app.Activity;
import android.view.OrientationEventListener;

public class MyOrientationDetector extends OrientationEventListener {
	
	public Activity context;
	
	public MyOrientationDetector (Activity context){
		super(context);
		this.context=context; 
	}
	
	 public void onOrientationChanged (int orientation) 
	    { 
		 	
	    	if (orientation!=-1){ 
	 
	    		// Angles near 0°, 90° and 270° request 1 (portrait), and 171-189° requests 9
	    		// (reverse portrait); other angles keep the current request.
	    		if (orientation<=350 && orientation>= 10){ 
	    			if(orientation >80 && orientation <100){ 
	    				context.setRequestedOrientation(1); 
	    			} 
	 
	    			else if(orientation >170 && orientation <190){ 
	    				context.setRequestedOrientation(9); 
	    			} 
	 
	    			else if(orientation >260 && orientation <280){ 
	    				context.setRequestedOrientation(1); 
	    			} 
	    		} 
	 
	    		else { 
	    			context.setRequestedOrientation(1); 
	    		} 
	    	} 
	 
	    } 
	}
