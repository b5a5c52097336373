/*
 * Declares an empty model class with no fields or methods.
 */
package com.meldatro.meldatro.db.model;

public class AntiLost{
}
