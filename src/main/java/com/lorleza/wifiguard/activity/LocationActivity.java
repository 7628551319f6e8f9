/*
 * Lets the user pick a place on a Baidu map and hands its reverse-geocoded address back to the
 * calling activity. onCreate centres the map on coordinates stored in preferences and requests a
 * reverse geocode for that point. Each successful geocode result overwrites the address parts and
 * the picked coordinates, and shows the full address in the text box. LocationMapStatusListener
 * receives map status changes. The locate button pans back to the stored point, and confirm
 * returns the last geocoded fields with RESULT_OK.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

public class LocationActivity extends Activity implements View.OnClickListener,
        OnGetGeoCoderResultListener {
    MapView mapView;
    private ImageView locateButton;
    private TextView confirmButton;
    private EditText addressInput;
    /**
     * Stored position read from preferences; it is the initial map centre and the target of the
     * locate button, and it is never changed afterwards.
     */
    private double longitude;
    private double latitude;
    private String address;
    BaiduMap map;
    GeoCoder geoCoder;
    ImageView locationIcon;

    private String city;
    private String province;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * Coordinates of the last successful reverse geocode; they stay 0.0 until one arrives, and
     * confirm sends them either way.
     */
    private double pickedLongitude;
    private double pickedLatitude;

    /**
     * Request code 100 is what the caller must match in onActivityResult to read the extras set on
     * confirm.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context,
                LocationActivity.class), 100);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_loaction);

        mapView = (MapView) findViewById(R.id.add_location_map);
        locateButton = (ImageView) findViewById(R.id.add_location_imageview_location);
        locationIcon = (ImageView) findViewById(R.id.add_location_imageview_location_icon);
        addressInput = (EditText) findViewById(R.id.add_location_edittext_address);
        confirmButton = (TextView) findViewById(R.id.add_location_textview_confirm);

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        map = mapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        map.setMyLocationEnabled(true);
        // 取消指南针
        UiSettings setting = map.getUiSettings();
        setting.setCompassEnabled(false);
        setting.setRotateGesturesEnabled(false);
        setting.setOverlookingGesturesEnabled(false);

        geoCoder = GeoCoder.newInstance();

        longitude = PrefsUtils.getDouble(AppContext.getInstance(), "bdlongitude");
        latitude = PrefsUtils.getDouble(AppContext.getInstance(), "bdlatitude");

        // Zoom 18 and a slight tilt are applied first; the later centre-only update moves the map
        // without resetting this zoom.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(18).overlook(-10).build());
        map.setMapStatus(u);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100).latitude(latitude).longitude(longitude)
                .build();
        // 设置定位数据
        map.setMyLocationData(locData);
        // 设置默认中心位置
        LatLng p = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(p);
        map.setMapStatus(mapStatusUpdate);
        ReverseGeoCodeOption reoption = new ReverseGeoCodeOption();
        reoption.location(p);
        // The geocode for the starting point fills the address fields through
        // onGetReverseGeoCodeResult, so confirm can return a result without the map being moved.
        geoCoder.reverseGeoCode(reoption);
        locateButton.setOnClickListener(this);
        geoCoder.setOnGetGeoCodeResultListener(this);
        confirmButton.setOnClickListener(this);
        // The listener is given this activity, so map status changes can reach the geocoder and
        // fields held here.
        map.setOnMapStatusChangeListener(new LocationMapStatusListener(this));

    }

    /**
     * The MapView lifecycle calls are forwarded so the map pauses, resumes and frees its resources
     * along with the activity; the geocoder is freed with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        geoCoder.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The map animates back to the stored preference coordinates, not to the last picked
            // point; the address fields are not touched here.
            case R.id.add_location_imageview_location:
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                        .newLatLng(new LatLng(latitude, longitude));
                map.animateMapStatus(mapStatusUpdate);
                break;
            // Only fields filled by a geocode result are returned; text typed into the address box
            // is never read. Before any successful result the strings are null and the coordinates
            // are 0.0.
            case R.id.add_location_textview_confirm:
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putString("district", district);
                bundle.putString("street", street);
                bundle.putString("streetNumber", streetNumber);
                bundle.putDouble("lng", pickedLongitude);
                bundle.putDouble("lat", pickedLatitude);
                i.putExtras(bundle);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    /**
     * Forward geocoding is not used; the empty body is there only because the listener interface
     * requires it.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result only shows a toast and leaves the earlier fields in place, so
        // confirm still returns the last good address.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(AppContext.getInstance()
                    .getResources().getString(R.string.wrong_not_find_address),
                    AppContext.getInstance());
        } else {
            address = result.getAddress();
            province = result.getAddressDetail().province;
            city = result.getAddressDetail().city;
            district = result.getAddressDetail().district;
            street = result.getAddressDetail().street;
            streetNumber = result.getAddressDetail().streetNumber;

            // These coordinates come from the geocode result, that is the point that was looked
            // up, which can differ from the stored device position.
            pickedLongitude = result.getLocation().longitude;
            pickedLatitude = result.getLocation().latitude;
            addressInput.setText(address);
        }
    }
}
