// Stand-in for Baidu Map's overlay (com.baidu.mapapi.map.Overlay): what BaiduMap.addOverlay returns.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
