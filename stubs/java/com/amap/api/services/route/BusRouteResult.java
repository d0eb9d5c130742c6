package com.amap.api.services.route;

/**
 * Stand-in for AMap's BusRouteResult: named by RouteSearch.OnRouteSearchListener only; the
 * stand-in plans riding routes alone, so none is ever made.
 */
public class BusRouteResult {
}
