// Stand-in for Baidu Map's point of interest (com.baidu.mapapi.map.MapPoi); the plain map has none.
package com.baidu.mapapi.map;

public class MapPoi {
}
