/*
 * Declares the ModelObjectCache class, which has no fields or methods.
 */
package co.za.tortania.supergroupir.persistence;

public class ModelObjectCache
{
}
