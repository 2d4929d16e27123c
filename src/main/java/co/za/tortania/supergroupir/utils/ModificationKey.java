package co.za.tortania.supergroupir.utils;

/**
 * An identity token: whoever holds the instance may modify what it guards.
 */
public final class ModificationKey
{
}
