/*
 * Declares an empty public class, holding no state or behaviour.
 */
package co.za.tortania.supergroupir.content.overlays;

public class CustomVideoView
{
}
