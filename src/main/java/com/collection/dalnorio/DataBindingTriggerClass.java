/*
 * Declares an empty public class with no fields or methods.
 */
package com.collection.dalnorio;

public class DataBindingTriggerClass { }
