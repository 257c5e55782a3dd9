/*
 * Holds a value that can only be replaced while enabled. It starts disabled and null, and
 * disabling it later keeps the last value.
 */
package com.selteza.app.data;

public class GatedValue<T> {

	private boolean enabled = false;

	private T value = null;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		if(this.enabled) {
			this.value = value;
		}
	}
	
}
