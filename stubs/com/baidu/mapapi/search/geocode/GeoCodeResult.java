package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's forward geocode result (not asked for here). See README.md. */
public class GeoCodeResult extends SearchResult {
}
