/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorsatec.business;

public final class Styles
{
}
