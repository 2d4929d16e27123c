/*
 * Declares a public class with no fields, constructors or methods.
 */
package co.za.tortania.supergroupir.folioview.view;

public class ArticleInfoView
{
}
