/*
 * Empty class with no fields, constructors or methods declared.
 */
package co.za.tortania.supergroupir.folioview.controller;

public class ArticleContentViewController
{
}
