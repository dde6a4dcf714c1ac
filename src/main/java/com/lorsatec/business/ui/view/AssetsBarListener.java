package com.lorsatec.business.ui.view;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface ViewMarker {
}
