package com.lorsatec.business.ui.view;

/**
 * Set on an AssetsBar by its screen; it declares no methods, so the bar never calls it.
 */
public interface ViewMarker {
}
