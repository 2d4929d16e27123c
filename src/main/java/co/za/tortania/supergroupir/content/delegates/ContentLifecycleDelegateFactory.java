package co.za.tortania.supergroupir.content.delegates;

/**
 * An empty class: it declares no fields, constructors or methods.
 */
public class ContentLifecycleDelegateFactory
{
}
