/*
 * Has no fields or methods; only the implicit no-argument constructor exists.
 */
package co.za.tortania.supergroupir.folioview.model;

public class ContentViewModel
{
}
