/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telleria.activity.logistics.adapter;

class EmptyHolder {
	
}
