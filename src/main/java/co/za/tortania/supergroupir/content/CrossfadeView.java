package co.za.tortania.supergroupir.content;

/**
 * An empty class: it declares no fields, constructors or methods.
 */
public class CrossfadeView
{
}
