/*
 * Two image buttons that zoom a Baidu map in or out by one level with animation. setMapView must
 * be called before any click, since a click with no map view throws NullPointerException. The map
 * is read once from the map view and cached for the clicks.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.jallevio.client.R;

public class ZoomControlView extends RelativeLayout implements View.OnClickListener
{
    private BaiduMap baiduMap;

    private MapView mapView;

    private ImageButton zoomInButton;

    private ImageButton zoomOutButton;

    public ZoomControlView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Inflating with a null parent means the layout_ attributes of the inflated root are not
        // applied; addView then gives it default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zoom_btn, null);
        zoomInButton = view.findViewById(R.id.zoonInBtn);
        zoomOutButton = view.findViewById(R.id.zoonOutBtn);

        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        addView(view);
    }

    public ZoomControlView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void setMapView(MapView mapView)
    {
        this.mapView = mapView;
        // The map is cached here; a MapView set later replaces both fields together.
        baiduMap = mapView.getMap();
    }

    @Override
    public void onClick(View view)
    {
        MapStatusUpdate mapStatusUpdate;

        if (mapView == null)
        {
            throw new NullPointerException("you can call setMapView(MapView mapView) at first");
        }

        switch (view.getId())
        {
            case R.id.zoonInBtn:
                // zoomIn and zoomOut each change the zoom by one level, and animateMapStatus plays
                // the change smoothly.
                mapStatusUpdate = MapStatusUpdateFactory.zoomIn();
                baiduMap.animateMapStatus(mapStatusUpdate);
                break;

            case R.id.zoonOutBtn:
                mapStatusUpdate = MapStatusUpdateFactory.zoomOut();
                baiduMap.animateMapStatus(mapStatusUpdate);
                break;

            default:
                break;
        }
    }
}
