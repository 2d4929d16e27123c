package co.za.tortania.supergroupir.analytics.overlays;

/**
 * An empty class: it declares no fields, constructors or methods.
 */
public class OverlayStartTracker
{
}
