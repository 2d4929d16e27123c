/*
 * Declares the single method every overlay view implements, returning its Android view.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.view.View;

/**
 * The view that shows an overlay.
 */
public interface IOverlayView {
    View getView();
}
