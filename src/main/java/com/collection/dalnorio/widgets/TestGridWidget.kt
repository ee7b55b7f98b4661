/*
 * Declares an empty class with no members or behavior.
 */
package com.collection.dalnorio.widgets

class TestGridWidget
