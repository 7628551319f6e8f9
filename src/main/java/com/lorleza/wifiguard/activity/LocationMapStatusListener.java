/*
 * Reacts when a map gesture ends. It stores the map's target when the change starts; when it ends
 * at another target, it projects both targets to screen pixels. If they are at least one pixel
 * apart, it takes the coordinate under the map view's centre, plays the jump animation on the
 * location icon and starts a reverse geocode for that coordinate.
 */
package com.lorleza.wifiguard.activity;

import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

final class LocationMapStatusListener implements OnMapStatusChangeListener {


	final LocationActivity activity;
	LatLng startPoint;
	LatLng endPoint;

	LocationMapStatusListener(LocationActivity locationActivity) {
		activity=locationActivity;
	}
	@Override
	public final void onMapStatusChangeStart(MapStatus ms) {	
		// This start target is the reference that onMapStatusChangeFinish compares against.
		startPoint = ms.target;	
	}	
	@Override
	public final void onMapStatusChange(MapStatus status) {
		
	}	
	@Override
	public final void onMapStatusChangeFinish(MapStatus ms) {	
		endPoint = ms.target;	
		if ((startPoint.latitude != endPoint.latitude)||(startPoint.longitude != endPoint.longitude) ) {

			Projection _Projection = null;
			Point startPt = null;
			Point endPt = null;
			int deltaX = 0;
			int deltaY = 0;

			_Projection = activity.map.getProjection ();
			startPt     = _Projection.toScreenLocation (startPoint);
			endPt       = _Projection.toScreenLocation (endPoint);
			// Comparing in pixels screens out moves too small to see: a shift that stays within
			// one pixel gives deltas of 0 and no lookup.
			deltaX =Math.abs( endPt.x - startPt.x);
			deltaY =Math.abs (endPt.y - startPt.y);

			LatLng newpos = null;
			if (deltaX > 0 || deltaY > 0) {
				// Half the measured size; for example, a 1080 by 1920 view gives the centre point
				// (540, 960).
				int _View_CenterX = activity.mapView.getMeasuredWidth () / 2;
				int _View_CenterY = activity.mapView.getMeasuredHeight () / 2;

				if (activity.map != null) {
					Point centerPt = new Point (_View_CenterX, _View_CenterY);					
					// The same projection that measured the move turns the centre pixel back into
					// a LatLng.
					newpos = _Projection.fromScreenLocation (centerPt);
										
					Animation anim = AnimationUtils.loadAnimation(AppContext.getInstance(), R.anim.jump);
					activity.locationIcon.startAnimation(anim);
					activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(newpos));
				}			
			}
		}	
	}
}
