// Stand-in for the AMap SDK's Circle: only the type is used by the app (never drawn).
package com.amap.api.maps.model;

/**
 * Has no methods at all, unlike the SDK's Circle, which can be moved, resized and removed.
 */
public final class Circle {
    private Circle() {
    }
}
