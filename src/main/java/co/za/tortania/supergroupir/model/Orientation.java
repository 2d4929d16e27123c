/*
 * Two screen orientations, portrait and landscape, as enum constants.
 */
package co.za.tortania.supergroupir.model;

public enum Orientation
{
	PORTRAIT,
	LANDSCAPE
}
